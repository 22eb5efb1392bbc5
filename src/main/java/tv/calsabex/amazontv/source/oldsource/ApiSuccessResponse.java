/*
 * Immutable success result holding one data value, which getData returns unchanged.
 */
package tv.calsabex.amazontv.source.oldsource;

public class ApiSuccessResponse<T> extends ApiResponse<T> {

    private final T data;

    public ApiSuccessResponse(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
