/*
 * Gson model of the fields every reply shares; subclasses such as UpdateDetails add their own
 * payload.
 */
package tv.calsabex.amazontv.source.oldsource;

import com.google.gson.annotations.SerializedName;

public class CalsaBexOnlineResponseModel {

    private CalsaBexOnlineError error;
    @SerializedName("servertime")
    private int serverTime;
    private int messages;

    public CalsaBexOnlineError getError() {
        return error;
    }

    /**
     * A reply counts as OK only when Gson found no error object in it.
     */
    public boolean isOk() {
        return error == null;
    }

    public int getServerTime() {
        return serverTime;
    }

    public int getMessages() {
        return messages;
    }
}
