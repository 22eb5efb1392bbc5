/*
 * Gson model of the update-check reply: the shared fields plus a status flag and a response object
 * describing the offered build.
 */
package tv.calsabex.amazontv.source.oldsource;

public class UpdateDetails extends CalsaBexOnlineResponseModel {

    /**
     * Read from the JSON key "response" and returned by getUpdate; it stays null when the reply
     * has no such object.
     */
    private Update response;
    private boolean status;

    public UpdateDetails() {}

    public Update getUpdate() {
        return response;
    }

    public static class Update {
        private String version;
        private String versionCode;
        private String url;
        private String releaseNotes;
        private boolean needUpdate;
        /**
         * Returned by getSize; a caller can pass it to UpdateManager.setUpdateSize to scale
         * progress percentages.
         */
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
