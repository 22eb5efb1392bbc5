/*
 * Error body with no setters and no constructor, so code stays 0 and message stays null unless
 * reflection fills them.
 */
package tv.calsabex.amazontv.source.oldsource;

public class CalsaBexOnlineError {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
