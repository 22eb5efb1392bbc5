/*
 * Shows the poster of the details overview row at a fixed size, then tells the parent row
 * presenter that the logo is bound, but only once the row actually holds an image.
 */
package tv.calsabex.amazontv.ui.moviedetails;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.DetailsOverviewLogoPresenter;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.Presenter;

public class LogoPresenter extends DetailsOverviewLogoPresenter {

    @Override
    public void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
        DetailsOverviewRow row = (DetailsOverviewRow) item;
        ImageView view = (ImageView) vh.view;

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Width and height in LayoutParams are pixels, so the poster is 350×480 px whatever the
        // screen density.
        layoutParams.width = 350;
        layoutParams.height = 480;
        view.setLayoutParams(layoutParams);

        view.setImageDrawable(row.getImageDrawable());
        DetailsOverviewLogoPresenter.ViewHolder logoViewHolder =
                (DetailsOverviewLogoPresenter.ViewHolder) vh;
        // Before the poster bitmap is set on the row, isBoundToImage fails and the parent is not
        // notified.
        if (isBoundToImage(logoViewHolder, row)) {
            logoViewHolder.getParentPresenter().notifyOnBindLogo(logoViewHolder.getParentViewHolder());
        }
    }
}
