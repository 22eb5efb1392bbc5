/*
 * Leanback presenter that creates an EpisodeCardView for each slot and binds items by passing them
 * to its bind method, which casts them to Episode; unbinding does nothing.
 */
package tv.calsabex.amazontv.ui.wideoteka;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.leanback.widget.Presenter;

public class EpisodePresenter extends Presenter {
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(new EpisodeCardView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull Object item) {
        EpisodeCardView cardView = (EpisodeCardView) viewHolder.view;
        cardView.bind(item);
    }

    @Override
    public void onUnbindViewHolder(@NonNull ViewHolder viewHolder) {

    }
}
