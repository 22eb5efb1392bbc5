/*
 * Immutable error value: Lombok @Data on final fields gives a constructor taking code and message,
 * plus getters and no setters.
 */
package tv.calsabex.amazontv.model;

import lombok.Data;

/**
 * An error found on this side of the connection: code 0 for an empty or missing reply, -1 for no
 * connection.
 */
@Data
public class Error implements IError {

    private final int code;

    private final String message;
}
