/*
 * Turns a Retrofit Response into ApiEmptyResponse, ApiErrorResponse or ApiSuccessResponse,
 * treating an API error object inside an HTTP success as a failure.
 */
package tv.calsabex.amazontv.data.api;

import java.io.IOException;

import retrofit2.Response;

/**
 * Common class used by the online API responses.
 * @param <T> the type of the response object
 */
@SuppressWarnings("unused")
public class CalsaBexOnlineApiResponse<T> extends ApiResponse<T> {

    /**
     * Being static, this hides ApiResponse.create rather than overriding it, so the class named in
     * the call decides which create runs.
     */
    public static <T> ApiResponse<T> create(Response<T> response) {
        if (response.isSuccessful()) {
            T body = response.body();
            if (body == null) {
                return new ApiEmptyResponse<>();
            } else {
                // An HTTP 200 whose CalsaBexOnlineResponseModel carries an error, say code 4,
                // becomes ApiErrorResponse(4, message). Bodies of other types skip this check.
                if (body instanceof CalsaBexOnlineResponseModel && ((CalsaBexOnlineResponseModel) body).getError() != null) {
                    return new ApiErrorResponse<>(((CalsaBexOnlineResponseModel) body).getError().getCode(), ((CalsaBexOnlineResponseModel) body).getError().getMessage());
                }
                return new ApiSuccessResponse<>(body);
            }
        } else {
            String errorMessage = null;
            try {
                errorMessage = response.errorBody() != null ? response.errorBody().string() : null;
            } catch (IOException ignored) {}
            // Non-2xx replies use code 0, which none of the CalsaBexOnlineErrorStatusCodes
            // constants holds; a failed read of the error body leaves the message null.
            return new ApiErrorResponse<>(0, errorMessage);
        }
    }
}
