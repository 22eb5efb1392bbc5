/*
 * Result of a settings change, holding a message with its text and numeric code.
 */
package tv.calsabex.amazontv.data.api.entity;

import tv.calsabex.amazontv.data.api.CalsaBexOnlineResponseModel;

public class UpdateSettingsResult extends CalsaBexOnlineResponseModel {

    private Message message;

    public Message getMessage() {
        return message;
    }

    /**
     * Both values are filled by Gson from the message object's "text" and "code" keys.
     */
    public static class Message {
        private String text;
        private int code;

        public String getText() {
            return text;
        }

        public int getCode() {
            return code;
        }
    }
}
