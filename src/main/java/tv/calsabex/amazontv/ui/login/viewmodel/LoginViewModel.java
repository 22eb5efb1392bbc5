/*
 * Backs the login screen: it checks username and password length locally, passes sign-in and
 * sync24 sends to their repositories, and wipes stored TV groups, channels and EPG data in one
 * call.
 */
package tv.calsabex.amazontv.ui.login.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import tv.calsabex.amazontv.source.Resource;
import tv.calsabex.amazontv.data.api.entity.Login;
import tv.calsabex.amazontv.data.api.entity.Sync24Model;
import tv.calsabex.amazontv.data.repository.ChannelRepository;
import tv.calsabex.amazontv.data.repository.EpgRepository;
import tv.calsabex.amazontv.data.repository.Sync24Repository;
import tv.calsabex.amazontv.data.repository.TvGroupRepository;
import tv.calsabex.amazontv.data.repository.UserRepository;

public class LoginViewModel extends ViewModel {

    private final UserRepository userRepository;
    private final Sync24Repository sync24Repository;
    private final TvGroupRepository tvGroupRepository;
    private final ChannelRepository channelRepository;
    private final EpgRepository epgRepository;

    @Inject
    public LoginViewModel(UserRepository userRepository, Sync24Repository sync24Repository,
                          TvGroupRepository tvGroupRepository, ChannelRepository channelRepository,
                          EpgRepository epgRepository) {
        this.userRepository = userRepository;
        this.sync24Repository = sync24Repository;
        this.tvGroupRepository = tvGroupRepository;
        this.channelRepository = channelRepository;
        this.epgRepository = epgRepository;
    }

    /**
     * Needs at least two characters after trimming; null gives false, and " a " trims to "a"
     * (length 1), so it fails.
     */
    public boolean isLoginValid(String username) {
        return username != null && username.trim().length() > 1;
    }

    /**
     * Needs at least six characters after trimming; "12345" fails, "123456" passes, and null gives
     * false.
     */
    public boolean isPasswordValid(String password) {
        return password != null && password.trim().length() > 5;
    }

    /**
     * Passes straight through to the repository and returns its LiveData as is.
     */
    public LiveData<Resource<Login>> signIn(String username, String password) {
        return userRepository.signIn(username, password);
    }

    public LiveData<Resource<Void>> sync24Send(Sync24Model model) {
        return sync24Repository.send(model);
    }

    /**
     * Clears the three stores one after another in this order: groups, channels, then EPG; an
     * exception from one call stops the later ones from running.
     */
    public void deleteTVData() {
        tvGroupRepository.deleteAll();
        channelRepository.deleteAll();
        epgRepository.deleteAll();
    }
}
