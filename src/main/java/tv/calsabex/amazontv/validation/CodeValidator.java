package tv.calsabex.amazontv.validation;

public class CodeValidator implements Validator {

    private static final int MAX_LENGTH = 8;

    @Override
    public <T> boolean validate(T code) {
        // The argument must be a String, otherwise the cast throws ClassCastException; null throws
        // NullPointerException on trim.
        code = (T) ((String) code).trim();
        // Valid means 1 to 8 characters after trimming; whitespace-only input fails.
        return (((String) code).length() > 0 && ((String) code).length() <= MAX_LENGTH);
    }
}
