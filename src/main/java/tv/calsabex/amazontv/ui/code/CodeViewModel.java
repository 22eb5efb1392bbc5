/*
 * Holds the code-change logic. It checks the typed codes, sends the change through the UpdateCode
 * use case with the stored session id, and publishes the outcome as an UpdateCodeResult in a
 * LiveData that the fragment observes. On success it also saves the new code in the preferences.
 * The two services are set by field injection after the empty constructor runs, so they are null
 * until then.
 */
package tv.calsabex.amazontv.ui.code;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import lombok.Data;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.UseCaseHandler;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;
import tv.calsabex.amazontv.domain.UpdateCode;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.source.AccountRepository;

public class CodeViewModel extends ViewModel {

    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    OnlineCalsaBexApi onlineCalsaBexApi;
    private boolean loading = false;

    private final MutableLiveData<UpdateCodeResult> result = new MutableLiveData<>();

    @Inject
    public CodeViewModel() {
    }

    /**
     * Both codes must be 1 to 11 characters long, and the new one must also parse as an int. For
     * example, "1234" passes, "99999999999" has 11 characters but is past the int range and fails,
     * and "" or null fails the length check first. The current code is only checked for length.
     */
    public boolean isDataValid(String current, String newPassword) {
        return isValidCode(current) && isValidCode(newPassword) && fitsInt(newPassword);
    }

    private boolean fitsInt(String code) {
        try {
            Integer.parseInt(code);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private boolean isValidCode(String code) {
        // The null check comes first, and && short-circuits, so isDataValid never passes null on
        // to fitsInt.
        return code != null && code.length() >= 1 && code.length() <= 11;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void update(String currentCode, String newCode) {
        UpdateCode.RequestValues request = new UpdateCode.RequestValues(sharedPreferencesManager.getSid(), currentCode, newCode);

        UseCaseHandler.getInstance().execute(new UpdateCode(new AccountRepository(onlineCalsaBexApi)), request,
                new UseCase.UseCaseCallback<UpdateCode.ResponseValue>() {
                    @Override
                    public void onSuccess(UpdateCode.ResponseValue response) {
                        // postValue can be called from any thread, and observers get the value
                        // later on the main thread; a result whose error is null means success.
                        result.postValue(new UpdateCodeResult(null));

                        // Stores the new code as an int. isDataValid rejects codes beyond int
                        // range, such as 99999999999, so parseInt does not throw here.
                        sharedPreferencesManager.setCode(Integer.parseInt(newCode));
                    }

                    @Override
                    public void onError(Object error) {
                        IError error2 = (IError) error;
                        result.postValue(new UpdateCodeResult(error2));
                    }
                });
    }

    public MutableLiveData<UpdateCodeResult> getResult() {
        return result;
    }

    @Data
    public static class UpdateCodeResult {
        private final IError error;
    }

}
