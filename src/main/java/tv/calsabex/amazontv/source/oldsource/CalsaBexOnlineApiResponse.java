/*
 * Turns a Retrofit Response into one of three ApiResponse kinds. A successful reply with no body
 * gives empty. An HTTP failure, or a body whose model carries an error object, gives error.
 * Anything else gives success.
 */
package tv.calsabex.amazontv.source.oldsource;

import java.io.IOException;

import retrofit2.Response;

public class CalsaBexOnlineApiResponse<T> extends ApiResponse<T> {

    public static <T> ApiResponse<T> create(Response<T> response) {
        if (response.isSuccessful()) {
            T body = response.body();
            if (body == null) {
                return new ApiEmptyResponse<>();
            } if (body instanceof CalsaBexOnlineResponseModel) {
                CalsaBexOnlineResponseModel model = (CalsaBexOnlineResponseModel) body;
                if (model.getError() != null) {
                    return new ApiErrorResponse<>(model.getError().getCode(), model.getError().getMessage());
                }
            }

            return new ApiSuccessResponse<>(body);
        } else {
            String errorMessage;
            // For a non-2xx reply, the raw error body text becomes the message, or null if reading
            // it fails. Code 0 marks an HTTP-level failure rather than an API error code.
            try {
                errorMessage = response.errorBody() != null ? response.errorBody().string() : null;
            } catch (IOException e) {
                errorMessage = null;
            }

            return new ApiErrorResponse<>(0, errorMessage);
        }
    }
}
