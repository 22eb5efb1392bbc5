/*
 * Gson-mapped update check reply: a status flag, an optional error and an Update payload holding
 * version, download link, notes, size and payment flags.
 */
package tv.calsabex.amazontv.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CalsaBexUpdate {
    private boolean status;
    private CalsaBexError error;
    private Update response;

    /**
     * Returns the same object as the Lombok getter getResponse.
     */
    public Update getUpdate() {
        return response;
    }

    @Data
    public static class Update {

        private String version;
        private String versionCode;
        private String url;
        private String releaseNotes;
        private boolean needUpdate;
        @SerializedName("filesize")
        private int size;
        @SerializedName("payment")
        private boolean canPayment = false;
        private boolean fullVersion= false;
    }
}
