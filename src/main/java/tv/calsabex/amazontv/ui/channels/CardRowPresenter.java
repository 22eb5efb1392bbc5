/*
 * Turns each Channel item into an ImageCardView card for a Leanback row. It creates the card,
 * resizes it through CardRowViewHolder on every bind, and starts an image load only when the
 * channel has an image URL.
 */
package tv.calsabex.amazontv.ui.channels;

import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import tv.calsabex.amazontv.entity.Channel;
import tv.calsabex.amazontv.utils.UrlStub;

public class CardRowPresenter extends Presenter {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The 0 is the default style attribute passed to the ImageCardView constructor.
        return new CardRowViewHolder(new ImageCardView(parent.getContext(), 0));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        final CardRowViewHolder cardRowViewHolder = (CardRowViewHolder) viewHolder;
        cardRowViewHolder.init();

        Channel channel = (Channel)item;
        if(channel.getImageUrl() != null) {
            cardRowViewHolder.loadBackgroundImage(UrlStub.fixUrl(channel.getImageUrl()));
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
