/*
 * Creates one MovieCardView per row item and binds a Movie to it; any other item type fails with
 * ClassCastException. Unbinding does nothing, so each card keeps its last movie.
 */
package tv.calsabex.amazontv.ui.vod.presenter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import tv.calsabex.amazontv.data.entity.Movie;
import tv.calsabex.amazontv.ui.vod.view.MovieCardView;

public class VodCardPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(new MovieCardView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        ((MovieCardView) viewHolder.view).bind((Movie) item);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {}
}
