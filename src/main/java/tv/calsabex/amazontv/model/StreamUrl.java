/*
 * Stream address reply; isProtected is an exact, case-sensitive test for the marker protected and
 * needs url to be non-null.
 */
package tv.calsabex.amazontv.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class StreamUrl extends OnlineCalsaBexResponse {
    private String url;

    public boolean isProtected(){
        return url.equals("protected");
    }
}
