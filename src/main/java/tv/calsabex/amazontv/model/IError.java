/*
 * Read-only view of an error's numeric code and message text.
 */
package tv.calsabex.amazontv.model;

public interface IError {

    int getCode();

    String getMessage();
}
