/*
 * ViewModel that adds and removes favorite channels by channel id through TvFavoriteRepository.
 */
package tv.calsabex.amazontv.ui.tv.viewmodel;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import tv.calsabex.amazontv.data.entity.TVFavorite;
import tv.calsabex.amazontv.data.repository.TvFavoriteRepository;

public class FavoriteViewModel extends ViewModel {

    private final TvFavoriteRepository tvFavoriteRepository;

    @Inject
    public FavoriteViewModel(TvFavoriteRepository tvFavoriteRepository) {
        this.tvFavoriteRepository = tvFavoriteRepository;
    }

    public void removeByChannelId(int channelId) {
        tvFavoriteRepository.deleteByChannelId(channelId);
    }

    public void add(int channelId) {
        // Only channelId is set on the new TVFavorite; its other fields keep their defaults when
        // it is inserted.
        TVFavorite entity = new TVFavorite();
        entity.channelId = channelId;
        tvFavoriteRepository.insert(entity);
    }

}
