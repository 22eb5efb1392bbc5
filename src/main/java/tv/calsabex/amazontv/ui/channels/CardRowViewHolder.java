/*
 * Holds one gray, focusable ImageCardView card, fixes its size to 250 by 150, and fills its main
 * image asynchronously with Glide, falling back to a banner drawable when the load fails.
 */
package tv.calsabex.amazontv.ui.channels;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import tv.calsabex.amazontv.R;

public class CardRowViewHolder extends Presenter.ViewHolder {
    /**
     * Sizes are raw pixels, used both for the card's layout params and for its main image.
     */
    private static final int WIDTH = 250;
    private static final int HEIGHT = 150;

    public CardRowViewHolder(View view) {
        super(view);

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setBackgroundColor(Color.GRAY);
    }

    public void init() {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = WIDTH;
        layoutParams.height = HEIGHT;
        view.setLayoutParams(layoutParams);

        ImageCardView cardView = (ImageCardView)view;

        cardView.setMainImageDimensions(WIDTH, HEIGHT);
    }

    public void loadBackgroundImage(String src) {
        // Glide ties the request to the view's context and replaces any earlier request on the
        // same image view.
        Glide
                .with(view.getContext())
                .load(src)
                .error(R.drawable.calsabex_banner)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(((ImageCardView)view).getMainImageView());
    }
}
