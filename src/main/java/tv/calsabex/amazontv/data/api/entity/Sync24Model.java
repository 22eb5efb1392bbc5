/*
 * Immutable set of server, account and device values that Gson writes out with snake_case keys
 * such as server_address. It has no accessors, so its values are read only by reflection.
 */
package tv.calsabex.amazontv.data.api.entity;

import com.google.gson.annotations.SerializedName;

public class Sync24Model {
    @SerializedName("server_address")
    private final String serverAddress;
    @SerializedName("account_number")
    private final String accountNumber;
    @SerializedName("device_type")
    private final String deviceType;
    @SerializedName("os_version")
    private final String osVersion;
    @SerializedName("firmware_version")
    private final String firmwareVersion;
    @SerializedName("device_id")
    private final String deviceId;

    /**
     * Stores each argument unchanged; nothing is checked, so null arguments become null fields,
     * which Gson leaves out by default when it serializes.
     */
    public Sync24Model(String serverAddress, String accountNumber, String deviceType, String osVersion,
                       String firmwareVersion, String deviceId) {
        this.serverAddress = serverAddress;
        this.accountNumber = accountNumber;
        this.deviceType = deviceType;
        this.osVersion = osVersion;
        this.firmwareVersion = firmwareVersion;
        this.deviceId = deviceId;
    }
}
