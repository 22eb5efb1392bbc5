/*
 * Card view for a MenuItem: it binds its layout's image view and, on bind, gives it the item's
 * colour as background and the item's drawable as image content.
 */
package tv.calsabex.amazontv.ui.main.view;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.ui.base.view.BindableCardView;
import tv.calsabex.amazontv.ui.main.valueobject.MenuItem;

public class CardView extends BindableCardView<MenuItem> {

    @BindView(R.id.image)
    ImageView imageView;

    public CardView(Context context) {
        super(context);
        // Runs after the superclass constructor so that R.id.image can be looked up in this view;
        // a missing view makes the binding fail.
        ButterKnife.bind(this);
    }

    @Override
    public void bind(MenuItem data) {
        imageView.setBackgroundColor(data.getBackgroundColor());
        imageView.setImageResource(data.getBackgroundDrawableResource());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.main_card;
    }
}
