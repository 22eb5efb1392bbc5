package tv.calsabex.amazontv.data.api;

/**
 * Http success response without body
 *
 * @param <T> Type
 */
public class ApiEmptyResponse<T> extends ApiResponse<T> {
}
