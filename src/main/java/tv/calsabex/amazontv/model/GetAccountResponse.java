/*
 * Wraps a single account object decoded alongside the shared response fields.
 */
package tv.calsabex.amazontv.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class GetAccountResponse extends OnlineCalsaBexResponse {

    private Account account;
}
