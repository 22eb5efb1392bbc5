/*
 * Binds the data-binding attribute imageUrl to Glide. Glide loads the image in the background and
 * sets it on the view once it is ready.
 */
package tv.calsabex.amazontv.ui;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

/**
 * Static adapters the data-binding layouts call.
 */
public class BindingAdapters {

    /**
     * Loads the image at url into view; a null url clears the view.
     */
    @BindingAdapter("imageUrl")
    public static void loadIcon(ImageView view, String url) {
        Glide.with(view.getContext())
                .load(url)
                .into(view);
    }
}
