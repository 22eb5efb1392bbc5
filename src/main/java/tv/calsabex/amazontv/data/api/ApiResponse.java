package tv.calsabex.amazontv.data.api;

import retrofit2.Response;

/**
 * Common class used by API responses. Wraps the result of a Retrofit call,
 * carrying error information, if any received.
 *
 * @param <T> Type for the Resource data.
 */
public class ApiResponse<T> {

    /**
     * Returns null for every response, so callers need the subclass factory to get a usable
     * result.
     */
    public static <T> ApiResponse<T> create(Response<T> response) {
        return null;
    }

}
