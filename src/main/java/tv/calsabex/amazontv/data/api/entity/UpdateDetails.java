/*
 * Update check response whose JSON key "response" holds the update details, read through
 * getUpdate().
 */
package tv.calsabex.amazontv.data.api.entity;

import tv.calsabex.amazontv.data.api.CalsaBexOnlineResponseModel;

public class UpdateDetails extends CalsaBexOnlineResponseModel {
    /**
     * Decoded from the "status" key but not read by any getter here.
     */
    private boolean status;
    private Update response;

    public Update getUpdate() {
        return response;
    }

    public static class Update {

        private boolean needUpdate;
        private String version;
        private String versionCode;
        private String url;
        private String releaseNotes;
        private int filesize;

        public String getVersion() {
            return version;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public String getUrl() {
            return url;
        }

        public String getReleaseNotes() {
            return releaseNotes;
        }

        public boolean isNeedUpdate() {
            return needUpdate;
        }

        public int getSize() {
            return filesize;
        }

    }
}
