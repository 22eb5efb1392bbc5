/*
 * Gives the settings screen access to user and cached-data operations: sign-out and setting
 * changes go to UserRepository and return its LiveData of Resource results, while the two delete
 * methods clear local data through the other repositories.
 */
package tv.calsabex.amazontv.ui.settings.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import tv.calsabex.amazontv.source.Resource;
import tv.calsabex.amazontv.data.repository.ChannelRepository;
import tv.calsabex.amazontv.data.repository.EpgRepository;
import tv.calsabex.amazontv.data.repository.TvGroupRepository;
import tv.calsabex.amazontv.data.repository.UserRepository;
import tv.calsabex.amazontv.data.repository.VodFavoriteRepository;

public class SettingsViewModel extends ViewModel {

    private final TvGroupRepository tvGroupRepository;
    private final ChannelRepository channelRepository;
    private final EpgRepository epgRepository;
    private final UserRepository userRepository;
    private final VodFavoriteRepository vodFavoriteRepository;
    /**
     * Mutable only inside the ViewModel; getError hands it out typed as LiveData, so observers can
     * read values but not post them.
     */
    private MutableLiveData<String> error = new MutableLiveData<>();

    @Inject
    public SettingsViewModel(TvGroupRepository tvGroupRepository, ChannelRepository channelRepository,
    EpgRepository epgRepository, UserRepository userRepository, VodFavoriteRepository vodFavoriteRepository) {
        this.tvGroupRepository = tvGroupRepository;
        this.channelRepository = channelRepository;
        this.epgRepository = epgRepository;
        this.userRepository = userRepository;
        this.vodFavoriteRepository = vodFavoriteRepository;
    }

    public LiveData<Resource<Void>> logout(String sid) {
        return userRepository.signOut(sid);
    }

    /**
     * The sid, setting name and value go unchanged to setSettingsParam; the result or failure
     * arrives through the returned LiveData.
     */
    public LiveData<Resource<Void>> setSettings(String sid, String _var, String _val) {
        return userRepository.setSettingsParam(sid, _var, _val);
    }

    public void deleteTvData() {
        // Groups, channels and EPG data are cleared in that order; VOD favourites are kept, since
        // they have their own delete method.
        tvGroupRepository.deleteAll();
        channelRepository.deleteAll();
        epgRepository.deleteAll();
    }

    public void deleteVodFavorites() {
        vodFavoriteRepository.deleteAll();
    }

    public LiveData<String> getError() { return error; }
}
