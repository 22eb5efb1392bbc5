/*
 * Closed set of three result states. Only the nested Loading, Success and Error classes can extend
 * it, and each keeps its values in final fields set once.
 */
package tv.calsabex.amazontv.source;

/**
 * State of a loaded value: still loading (with the data known so far), loaded, or failed with the
 * server's code and message.
 */
public abstract class Resource<T> {

    /**
     * Private, so no class outside this file can add a fourth state.
     */
    private Resource() {
    }

    public static final class Loading<T> extends Resource<T> {
        private final T data;

        public Loading(T data) {
            this.data = data;
        }
    }

    public static final class Success<T> extends Resource<T> {
        private final T data;

        public Success(T data) {
            this.data = data;
        }
    }

    public static final class Error<T> extends Resource<T> {
        private final int code;
        private final String message;

        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
