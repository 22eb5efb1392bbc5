/*
 * Login response carrying the session id and the account details, decoded by Gson on top of the
 * shared response model.
 */
package tv.calsabex.amazontv.data.api.entity;

import com.google.gson.annotations.SerializedName;

import tv.calsabex.amazontv.data.api.CalsaBexOnlineResponseModel;

public class Login extends CalsaBexOnlineResponseModel {
    @SuppressWarnings("unused")
    public String sid;
    @SerializedName("account")
    public Account account;

    public String getSid() {
        return sid;
    }

    public Account getAccount() {
        return account;
    }
}
