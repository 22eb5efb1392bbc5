/*
 * Placeholder card that shows the vod_card_loading layout and keeps no item data.
 */
package tv.calsabex.amazontv.ui.vod.view;

import android.content.Context;

import butterknife.ButterKnife;

import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.data.entity.Movie;
import tv.calsabex.amazontv.ui.base.view.BindableCardView;

public class VodCardLoadingView extends BindableCardView<Movie> {

    public VodCardLoadingView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    /**
     * Leaves the layout unchanged no matter which Movie is passed.
     */
    @Override
    public void bind(Movie data) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.vod_card_loading;
    }
}
