/*
 * Leanback presenter for a placeholder card. Every item gets the same spinner layout, and bind and
 * unbind do nothing because the card shows no item data.
 */
package tv.calsabex.amazontv.ui.wideoteka;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.leanback.widget.Presenter;

import tv.calsabex.amazontv.R;

/**
 * Shows a Loading marker as a card with a progress spinner.
 */
public class CardLoadingPresenter extends Presenter {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Inflated with the parent for layout params but not attached, since the row adds the view
        // itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vod_card_loading, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull Object item) {
    }

    @Override
    public void onUnbindViewHolder(@NonNull ViewHolder viewHolder) {
    }
}
