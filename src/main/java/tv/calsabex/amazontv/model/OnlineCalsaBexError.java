/*
 * Error code and message exposed through IError; is() checks the code for equality.
 */
package tv.calsabex.amazontv.model;

import lombok.Data;

@Data
public class OnlineCalsaBexError implements IError {

    private final int code;

    private final String message;

    public boolean is(int code){
        return this.code == code;
    }
}
