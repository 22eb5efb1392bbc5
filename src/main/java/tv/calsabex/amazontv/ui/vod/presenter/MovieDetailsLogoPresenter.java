/*
 * Shows the details-row logo as a fixed 350 by 480 image taken from the DetailsOverviewRow's
 * drawable. After the image is set, the parent presenter is told the logo is bound, but only when
 * isBoundToImage reports that the holder matches this row.
 */
package tv.calsabex.amazontv.ui.vod.presenter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.DetailsOverviewLogoPresenter;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.Presenter;

public class MovieDetailsLogoPresenter extends DetailsOverviewLogoPresenter {
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        DetailsOverviewRow detailsOverview = (DetailsOverviewRow) item;
        ImageView imageView = (ImageView) viewHolder.view;

        // Assumes the ImageView already has layout params; with none this throws
        // NullPointerException.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Raw pixels, not dp, so the logo takes up less of the screen on denser displays.
        params.width = 350;
        params.height = 480;
        imageView.setLayoutParams(params);

        imageView.setImageDrawable(detailsOverview.getImageDrawable());

        DetailsOverviewLogoPresenter.ViewHolder logoViewHolder = (DetailsOverviewLogoPresenter.ViewHolder) viewHolder;
        if (isBoundToImage(logoViewHolder, detailsOverview)) {
            logoViewHolder.getParentPresenter().notifyOnBindLogo(logoViewHolder.getParentViewHolder());
        }
    }
}
