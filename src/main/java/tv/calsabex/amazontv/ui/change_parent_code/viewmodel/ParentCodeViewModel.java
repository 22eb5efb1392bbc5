/*
 * Checks the parent code form and forwards the change request. setDateChanged validates the typed
 * old and new codes against the stored code and publishes a ParentCodeFormState; changeParentCode
 * passes the codes to UserRepository and returns its LiveData of the server result. The error
 * LiveData carries messages that the fragment posts and shows.
 */
package tv.calsabex.amazontv.ui.change_parent_code.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.source.Resource;
import tv.calsabex.amazontv.data.repository.UserRepository;
import tv.calsabex.amazontv.ui.change_parent_code.ParentCodeFormState;

public class ParentCodeViewModel extends ViewModel {
    private final MutableLiveData<ParentCodeFormState> formState = new MutableLiveData<>();
    private final MutableLiveData<String> error = new MutableLiveData<>();

    private final UserRepository userRepository;

    @Inject
    public ParentCodeViewModel(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public MutableLiveData<ParentCodeFormState> getFormState() {
        return formState;
    }

    public void setDateChanged(int parentCode, String oldCode, String newCode) {
        // A stored code of -1 means no code is set, so any old code is accepted
        if (isValidCode(oldCode) && (parentCode == -1 || matchesCode(oldCode, parentCode))) {
            if (!isValidCode(newCode)) {
                // The new code is only checked for being non-empty text; its digits are parsed
                // later in the fragment.
                getFormState().setValue(new ParentCodeFormState(null, R.string.invalid_new_code));
            } else {
                getFormState().setValue(new ParentCodeFormState(null, null));
            }
        } else {
            getFormState().setValue(new ParentCodeFormState(R.string.invalid_old_code, null));
        }
    }

    private boolean isValidCode(String oldCode) {
        return oldCode != null && oldCode.length() >= 1;
    }

    private boolean matchesCode(String code, int parentCode) {
        try {
            // Text that is not a whole number in int range throws and counts as no match, so it
            // never passes against a stored code.
            return Integer.parseInt(code) == parentCode;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Forwards all codes unchanged; the caller observes the server's result.
     */
    public LiveData<Resource<Void>> changeParentCode(String sid, int parentCode, int oldCode, int newCode, int confirmCode) {
        return userRepository.changeParentCode(sid, parentCode, oldCode, newCode, confirmCode);
    }

    public MutableLiveData<String> getError() {
        return error;
    }
}
