/*
 * Gson target for account JSON, with snake_case keys mapped by SerializedName; Lombok @Data
 * generates accessors, equals, hashCode and toString. packetExpire is read as a long number.
 */
package tv.calsabex.amazontv.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Account {

    private String login;

    @SerializedName("packet_name")
    private String packetName;

    @SerializedName("packet_id")
    private String packetId;

    @SerializedName("packet_expire")
    private long packetExpire;

    @SerializedName("serial")
    private String serial;

    @SerializedName("app_version")
    private String appVersion;

}
