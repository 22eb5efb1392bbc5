/*
 * Carries the result of checking the parent code form: each field holds a string resource id for
 * that field's error, or null when the field passed.
 */
package tv.calsabex.amazontv.ui.change_parent_code;

/**
 * Validation state of the parent code form.
 */
public class ParentCodeFormState {

    private final Integer oldCodeError;
    private final Integer newCodeError;

    public ParentCodeFormState(Integer oldCodeError, Integer newCodeError) {
        this.oldCodeError = oldCodeError;
        this.newCodeError = newCodeError;
    }

    public Integer getOldCodeError() {
        return oldCodeError;
    }

    public Integer getNewCodeError() {
        return newCodeError;
    }

}
