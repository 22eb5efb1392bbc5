/*
 * Builds and fills leanback card views for MenuItem values: onCreateViewHolder makes a focusable
 * ImageCardView, and onBindViewHolder sizes it and paints it with the item's colour and drawable.
 */
package tv.calsabex.amazontv.ui.main.presenter;

import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import tv.calsabex.amazontv.ui.main.valueobject.MenuItem;

public class CardRowPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageCardView cardView = new ImageCardView(parent.getContext(), 0);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // The cast assumes every item in an adapter using this presenter is a MenuItem; any other
        // type throws ClassCastException.
        MenuItem menuItem = (MenuItem) item;
        ImageCardView view = (ImageCardView) viewHolder.view;
        view.setPadding(50, 50, 50, 50);

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Width 350 and height 320, less the 50-pixel padding on each side, leave 250 by 220,
        // which is the size given to the main image below.
        lp.width = 350;
        lp.height = 320;
        view.setLayoutParams(lp);

        view.setBackgroundColor(menuItem.getBackgroundColor());
        view.setMainImageDimensions(250, 220);
        view.getMainImageView().setBackgroundResource(menuItem.getBackgroundDrawableResource());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
