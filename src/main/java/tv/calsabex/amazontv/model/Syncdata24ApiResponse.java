/*
 * Gson maps the JSON key server_address onto serverAddress, and the field stays null when the key
 * is absent.
 */
package tv.calsabex.amazontv.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * Reply of the client statistics service; the server address, when present, replaces the API
 * host.
 */
@Data
public class Syncdata24ApiResponse {

    @SerializedName("server_address")
    private String serverAddress;
}
