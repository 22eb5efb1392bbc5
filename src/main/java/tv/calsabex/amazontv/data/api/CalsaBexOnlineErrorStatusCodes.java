package tv.calsabex.amazontv.data.api;

/**
 * Error codes returned by the API.
 */
@SuppressWarnings("unused")
public class CalsaBexOnlineErrorStatusCodes {
    /**
     * Values of error.code in the response body; compare against
     * CalsaBexOnlineResponseModel.getError().getCode().
     */
    public static final int ERR_LOGIN_INCORRECT = 4;
    public static final int ERR_BAD_PARAMS = 8;
    public static final int ERR_ACCESS_DENIED = 3;
    public static final int ERR_UNKNOWN_API_FUNCTION = 14;
    public static final int ERR_NO_CHANNEL = 100;
    public static final int ERR_CHANNEL_NOT_FOUND_OR_NOT_ALLOWED = 7;
    public static final int ERR_ANOTHER_CLIENT_LOGGED = 11;
    public static final int ERR_NEED_PARAM = 23;
    public static final int ERR_CURRENT_CODE_IS_WRONG = 19;

}
