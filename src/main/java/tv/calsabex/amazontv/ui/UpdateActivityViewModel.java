/*
 * Holds the update status text as LiveData, so the activity can post strings from callbacks and
 * observe them, and the value outlives activity recreation. The API arrives through the
 * constructor and the preferences manager through a field.
 */
package tv.calsabex.amazontv.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.api.CalsaBexApi;

public class UpdateActivityViewModel extends ViewModel {
    private final CalsaBexApi calsaBexApi;

    private final MutableLiveData<String> status = new MutableLiveData<String>();

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Inject
    public UpdateActivityViewModel(CalsaBexApi calsaBexApi) {
        this.calsaBexApi = calsaBexApi;
    }

    public MutableLiveData<String> getStatus() {
        return status;
    }
}
