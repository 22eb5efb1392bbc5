/*
 * Holds a user account decoded from JSON by Gson, with @SerializedName mapping snake_case keys
 * such as packet_expire onto camelCase fields, plus plain getters and setters. The packet id is
 * kept as the raw string and turned into an int only when it is read.
 */
package tv.calsabex.amazontv.data.api.entity;

import com.google.gson.annotations.SerializedName;

public class Account {
    public String login;
    @SerializedName("serial")
    public String serial;
    @SerializedName("app_version")
    public String appVersion;
    @SerializedName("packet_name")
    public String packetName;
    @SerializedName("packet_id")
    public String packetId;
    @SerializedName("packet_expire")
    public int packetExpire;


    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSerial() { return serial; }

    public void setSerial(String serial) { this.serial = serial; }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String app_version) {
        this.appVersion = app_version;
    }

    public String getPacketName() {
        return packetName;
    }

    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }

    /**
     * Parses the stored string on every call, so a null or non-numeric value such as "12a" throws
     * NumberFormatException here rather than at decode time; the setter below accepts any string
     * unchecked.
     */
    public int getPacketId() {
        return Integer.parseInt(packetId);
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public int getPacketExpire() {
        return packetExpire;
    }

    public void setPacketExpire(int packetExpire) {
        this.packetExpire = packetExpire;
    }
}
