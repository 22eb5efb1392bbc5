package tv.calsabex.amazontv.data.api;

import com.google.gson.annotations.SerializedName;

/**
 * Common output for the reply from API
 *
 * - handles error response
 * - content handles by sub class
 *
 */
public class CalsaBexOnlineResponseModel {

    /**
     * Null when the call succeeded; isOk() depends on that alone.
     */
    private CalsaBexOnlineError error;
    /**
     * Server clock as an int from the JSON field servertime.
     */
    @SerializedName("servertime") private int serverTime;
    private int messages;

    public CalsaBexOnlineError getError() {
        return error;
    }

    public boolean isOk() {
        return error == null;
    }

    public int getServerTime(){
        return serverTime;
    }

    public int getMessages() {
        return messages;
    }

}
