/*
 * Carries device and account details under snake_case JSON keys. Every field is final, so Lombok
 * @Data gives a constructor taking all six values and getters without setters.
 */
package tv.calsabex.amazontv.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ClientData {

    @SerializedName("server_address") private final String serverAddress;
    @SerializedName("account_number") private final String accountNumber;
    @SerializedName("device_type") private final String deviceType;
    @SerializedName("os_version") private final String osVersion;
    @SerializedName("firmware_version") private final String firmwareVersion;
    @SerializedName("device_id") private final String deviceId;
}
