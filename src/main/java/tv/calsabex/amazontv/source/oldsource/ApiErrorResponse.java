/*
 * Immutable failure result carrying the numeric code and the message it was built with, read back
 * through the two getters.
 */
package tv.calsabex.amazontv.source.oldsource;

public class ApiErrorResponse<T> extends ApiResponse<T> {

    private final int code;
    private final String message;

    public ApiErrorResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
