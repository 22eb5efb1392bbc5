/*
 * Common base for the empty, error and success results of a Retrofit call.
 */
package tv.calsabex.amazontv.source.oldsource;

import retrofit2.Response;

public class ApiResponse<T> {

    public static <T> ApiResponse<T> create(Response<T> response) {
        return null;
    }
}
