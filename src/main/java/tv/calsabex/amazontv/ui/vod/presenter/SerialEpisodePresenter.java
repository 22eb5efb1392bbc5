/*
 * Creates one SerialEpisodeCardView per row item and binds a SerialEpisode to it; an item of any
 * other type fails with ClassCastException. Unbinding does nothing, so a card keeps its last
 * episode until it is rebound.
 */
package tv.calsabex.amazontv.ui.vod.presenter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import tv.calsabex.amazontv.ui.vod.valueobject.SerialEpisode;
import tv.calsabex.amazontv.ui.vod.view.SerialEpisodeCardView;

public class SerialEpisodePresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(new SerialEpisodeCardView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        ((SerialEpisodeCardView) viewHolder.view).bind((SerialEpisode) item);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {}
}
