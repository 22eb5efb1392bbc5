/*
 * Card view that shows one SerialEpisode: its title, plus a quality badge set as the poster view's
 * background. The badge is chosen from the episode's quality string, and the layout is
 * serial_episode_card.
 */
package tv.calsabex.amazontv.ui.vod.view;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.ui.base.view.BindableCardView;
import tv.calsabex.amazontv.ui.vod.valueobject.SerialEpisode;

public class SerialEpisodeCardView extends BindableCardView<SerialEpisode> {
    @BindView(R.id.title)
    TextView titleTextView;
    @BindView(R.id.poster_iv)
    ImageView posterImageView;

    public SerialEpisodeCardView(Context context) {
        super(context);
        // Binds the annotated title and poster fields, which bind uses.
        ButterKnife.bind(this);
    }

    @Override
    public void bind(SerialEpisode data) {
        titleTextView.setText(data.getTitle());
        // Resources are taken from the view's context to load the badge drawables.
        final Resources res = getContext().getResources();
        // Only "tv", "dvd" and "hd" set a background. Any other value leaves the view's current
        // background as it is, and a null quality throws, because a switch on a String cannot take
        // null.
        switch (data.getQuality()) {
            case "tv":
                posterImageView.setBackground(res.getDrawable(R.drawable.tv));
                break;
            case "dvd":
                posterImageView.setBackground(res.getDrawable(R.drawable.dvd));
                break;
            case "hd":
                posterImageView.setBackground(res.getDrawable(R.drawable.hd));
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.serial_episode_card;
    }
}
