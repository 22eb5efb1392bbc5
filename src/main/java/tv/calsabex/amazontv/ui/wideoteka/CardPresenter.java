/*
 * Leanback presenter that builds a CardView for each row slot and fills it by passing the bound
 * item to CardView.bind, which expects a Movie; unbinding does nothing.
 */
package tv.calsabex.amazontv.ui.wideoteka;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.leanback.widget.Presenter;

public class CardPresenter extends Presenter {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(new CardView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull Object item) {
        // The cast holds because onCreateViewHolder only ever creates CardView instances.
        CardView cardView = (CardView) viewHolder.view;
        cardView.bind(item);
    }

    @Override
    public void onUnbindViewHolder(@NonNull ViewHolder viewHolder) {

    }
}
