/*
 * Base reply holding an error and the server time; getError returns the error typed as the IError
 * interface.
 */
package tv.calsabex.amazontv.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class OnlineCalsaBexResponse {

    private OnlineCalsaBexError error;
    @SerializedName("servertime")
    private int serverTime;

    public IError getError() {
        return error;
    }

}
