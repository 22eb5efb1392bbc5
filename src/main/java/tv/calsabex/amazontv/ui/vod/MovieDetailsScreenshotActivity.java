/*
 * Shows one image loaded from a URL taken from the launching intent, with the image view sized
 * from the intent's width and height extras. onCreate inflates the layout, binds the image view
 * and progress bar with ButterKnife, sizes the view, and then starts a Glide bitmap load. Its
 * callback hides the spinner and shows the bitmap, or only hides the spinner if loading fails.
 */
package tv.calsabex.amazontv.ui.vod;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.utils.CalsaBexStub;
import tv.calsabex.amazontv.utils.ViewUtils;

public class MovieDetailsScreenshotActivity extends FragmentActivity {
    @BindView(R.id.image) ImageView imageView;
    @BindView(R.id.loading) ProgressBar loadingProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_details_screenshot);
        ButterKnife.bind(this);

        // Callers must start this activity with extras that include the url; a missing width or
        // height falls back to 0.
        final Bundle args = getIntent().getExtras();

        ViewUtils.setViewSizes(imageView, args.getInt("width", 0), args.getInt("height", 0));

        // The URL passes through CalsaBexStub.fixImageUrl before Glide loads it as a Bitmap into
        // the anonymous target below.
        Glide.with(this)
                .asBitmap()
                .load(CalsaBexStub.fixImageUrl(args.getString("url")))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The spinner is hidden on both success and failure, so it never stays up
                        // after the request ends.
                        loadingProgressBar.setVisibility(View.GONE);
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        loadingProgressBar.setVisibility(View.GONE);
                    }
                });
    }
}
