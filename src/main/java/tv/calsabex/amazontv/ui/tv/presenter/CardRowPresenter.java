/*
 * Leanback presenter that shows Channel items as fixed-size ImageCardView tiles.
 * onCreateViewHolder builds one focusable grey card per view holder. onBindViewHolder runs for
 * each item shown in that holder: it sizes the card, then either loads the channel image with
 * Glide or clears the previous one.
 */
package tv.calsabex.amazontv.ui.tv.presenter;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.data.entity.Channel;
import tv.calsabex.amazontv.utils.CalsaBexStub;

public class CardRowPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageCardView cardView = new ImageCardView(parent.getContext(), 0);
        // Both focus flags are set so the card can take focus from the D-pad and from touch.
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        cardView.setBackgroundColor(Color.parseColor("#666666"));

        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // The cast throws ClassCastException if the adapter holds anything other than a Channel.
        Channel channel = (Channel) item;
        ImageCardView mCardView = (ImageCardView) viewHolder.view;

        // The card's existing layout params are reused, so the card must already have them when it
        // is bound; the 250 by 150 size matches the main image dimensions set below.
        ViewGroup.LayoutParams params = mCardView.getLayoutParams();
        params.width = 250;
        params.height = 150;
        mCardView.setLayoutParams(params);

        // With no image URL the card's image is cleared, so a recycled card does not keep the
        // image it had before.
        if (channel.getImageUrl() != null) {
            mCardView.setMainImageDimensions(250, 150);

            String imageUrl = CalsaBexStub.fixChannelImageExtension(channel.getImageUrl());

            // Values that do not start with "http", including short ones, are treated as relative
            // and passed through fixImageUrl.
            if (!imageUrl.startsWith("http")) {
                imageUrl = CalsaBexStub.fixImageUrl(imageUrl);
            }

            ((RequestBuilder) ((RequestBuilder) Glide.with(mCardView.getContext())
                    .load(imageUrl)
                    .error(R.drawable.calsabex_banner))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(mCardView.getMainImageView());
        } else {
            Glide.with(mCardView.getContext()).clear(mCardView.getMainImageView());
            mCardView.setMainImage(null);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        // no action
    }
}
