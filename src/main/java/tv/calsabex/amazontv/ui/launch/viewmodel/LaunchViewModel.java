/*
 * Gives the launch screen a ViewModel that forwards update checks, account lookup by sid, server
 * time and settings requests to two repositories, returning each repository's LiveData unchanged,
 * and keeps one status string that screens can observe.
 */
package tv.calsabex.amazontv.ui.launch.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import tv.calsabex.amazontv.source.Resource;
import tv.calsabex.amazontv.data.api.entity.Account;
import tv.calsabex.amazontv.data.api.entity.SettingsDetails;
import tv.calsabex.amazontv.data.api.entity.UpdateDetails;
import tv.calsabex.amazontv.data.repository.UpdateRepository;
import tv.calsabex.amazontv.data.repository.UserRepository;

public class LaunchViewModel extends ViewModel {

    private static final String TAG = "LaunchViewModel";
    private static final boolean D = true;

    private final UpdateRepository updateRepository;
    private final UserRepository userRepository;
    /**
     * Holds the latest status text; it has no value until setStatus is first called.
     */
    private final MutableLiveData<String> status = new MutableLiveData<>();

    @Inject
    public LaunchViewModel(UpdateRepository updateRepository, UserRepository userRepository) {
        this.updateRepository = updateRepository;
        this.userRepository = userRepository;
    }

    /**
     * Nothing is cached here; each call goes back to the repository, and the same holds for the
     * three sid-based methods below.
     */
    public LiveData<Resource<UpdateDetails.Update>> update(String model, String serial,
                                                           String appVersion, String appCode,
                                                           String androidVersion, String login) {
        return updateRepository.update(model, serial, appVersion, appCode, androidVersion, login);
    }

    public LiveData<Resource<Account>> loginViaSid(final String sid) {
        return userRepository.getAccountDetails(sid);
    }

    public LiveData<Resource<Integer>> fetchServerTimestamp(final String sid) {
        return userRepository.fetchServerTimestamp(sid);
    }

    public LiveData<Resource<SettingsDetails.Settings>> fetchSettings(final String sid) {
        return userRepository.getSettings(sid);
    }

    public MutableLiveData<String> getStatus() {
        return status;
    }

    /**
     * postValue lets this be called from any thread; the value reaches observers on the main
     * thread, and if several posts land before that, observers see only the last one.
     */
    public void setStatus(String status) {
        this.status.postValue(status);
    }
}
