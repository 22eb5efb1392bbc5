/*
 * Holds an error code and message; is() tests the code for equality.
 */
package tv.calsabex.amazontv.model;

import lombok.Data;

@Data
public class CalsaBexError {

    private final int code;

    private final String message;

    public boolean is(int code){
        return this.code == code;
    }
}
