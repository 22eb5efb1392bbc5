/*
 * Leanback card for an Episode. Its constructors inflate the episode card layout into the view,
 * make it focusable and cache its poster and title views. bind shows the episode title and sets
 * the poster view's background to an image chosen by the episode's quality.
 */
package tv.calsabex.amazontv.ui.wideoteka;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.ui.wideoteka.vo.Episode;

public class EpisodeCardView extends BaseCardView {

    private ImageView posterImageView;

    private TextView titleTextView;

    public EpisodeCardView(Context context) {
        super(context);
        this.initLayout();
    }

    public EpisodeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initLayout();
    }

    public EpisodeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initLayout();
    }

    public void bind(final Object data) {
        final Episode episode = (Episode) data;
        final Resources res = this.getContext().getResources();

        this.titleTextView.setText(episode.getTitle());

        // Quality is matched case-insensitively, so "HD" and "hd" both pick the hd drawable. "tv"
        // and any unrecognised value fall through to the tv drawable. getQuality must not return
        // null here, since toLowerCase is called on its result.
        switch (episode.getQuality().toLowerCase()) {
            case "hd":
                this.posterImageView.setBackground(res.getDrawable(R.drawable.hd));
                break;
            case "dvd":
                this.posterImageView.setBackground(res.getDrawable(R.drawable.dvd));
                break;
            case "tv":
            default:
                this.posterImageView.setBackground(res.getDrawable(R.drawable.tv));
                break;
        }
    }

    private void initLayout() {
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        inflater.inflate(R.layout.wideoteka_card_episode, this);

        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        this.posterImageView = this.findViewById(R.id.poster);
        this.titleTextView = this.findViewById(R.id.title);
    }
}
