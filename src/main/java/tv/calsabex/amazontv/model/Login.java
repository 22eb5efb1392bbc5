/*
 * Login reply that adds a session id and an account to the base response's error and server time.
 */
package tv.calsabex.amazontv.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Data
@EqualsAndHashCode(callSuper = true)
public class Login extends OnlineCalsaBexResponse {

    @Getter private String sid;

    @Getter
    @SerializedName("account")
    private Account account;

}
