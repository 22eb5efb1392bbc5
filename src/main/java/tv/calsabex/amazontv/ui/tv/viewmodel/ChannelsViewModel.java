/*
 * ViewModel that gives TV screens channel groups, channel lists and favorite lists by passing each
 * call to one of three injected repositories; it keeps no other state. Only getTvGroups returns
 * LiveData wrapped in a Resource, while the others return a List directly to the calling thread.
 */
package tv.calsabex.amazontv.ui.tv.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.source.Resource;
import tv.calsabex.amazontv.data.entity.Channel;
import tv.calsabex.amazontv.data.entity.TVGroup;
import tv.calsabex.amazontv.data.repository.ChannelRepository;
import tv.calsabex.amazontv.data.repository.TvFavoriteRepository;
import tv.calsabex.amazontv.data.repository.TvGroupRepository;

public class ChannelsViewModel extends ViewModel {

    private final ChannelRepository channelRepository;
    private final TvFavoriteRepository tvFavoriteRepository;
    private final TvGroupRepository tvGroupRepository;

    @Inject
    public ChannelsViewModel(ChannelRepository channelRepository,
                             TvFavoriteRepository tvFavoriteRepository,
                             TvGroupRepository tvGroupRepository) {
        this.channelRepository = channelRepository;
        this.tvFavoriteRepository = tvFavoriteRepository;
        this.tvGroupRepository = tvGroupRepository;
    }

    /**
     * The sid string is passed unchanged to TvGroupRepository.getGroups, and observers of the
     * returned LiveData receive its Resource updates.
     */
    public LiveData<Resource<List<TVGroup>>> getTvGroups(String sid) {
        return tvGroupRepository.getGroups(sid);
    }

    public List<Channel> getChannelsFromDb() {
        return channelRepository.getAllFromDb();
    }

    /**
     * The Visible variants call different repository methods from their unfiltered counterparts.
     */
    public List<Channel> getVisibleChannelsFromDb() {
        return channelRepository.getAllVisibleFromDb();
    }

    public List<Channel> getChannelsByGroupIdFromDb(int groupId) {
        return channelRepository.getChannelsByGroupIdFromDb(groupId);
    }

    public List<Channel> getVisibleChannelsByGroupIdFromDb(int groupId) {
        return channelRepository.getVisibleChannelsByGroupIdFromDb(groupId);
    }

    /**
     * Favorites come from TvFavoriteRepository, which returns Channel entities rather than
     * TVFavorite rows.
     */
    public List<Channel> getFavoriteChannels() {
        return tvFavoriteRepository.getAll();
    }

    public List<Channel> getVisibleFavoriteChannels() {
        return tvFavoriteRepository.getAllVisible();
    }

}
