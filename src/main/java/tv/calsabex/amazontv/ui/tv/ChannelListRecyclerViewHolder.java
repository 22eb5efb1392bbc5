/*
 * Holds one channel row's name label, icon and favorite asterisk, found once per holder so every
 * rebind reuses them.
 */
package tv.calsabex.amazontv.ui.tv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import tv.calsabex.amazontv.R;

public class ChannelListRecyclerViewHolder extends RecyclerView.ViewHolder {

    private final TextView nameTextView;

    private final ImageView iconImageView;

    private final TextView asteriskTextView;

    public ChannelListRecyclerViewHolder(View v) {
        super(v);
        // ButterKnife.bind runs before the lookups below. The three fields are set by findViewById
        // afterwards, so those assignments decide their values.
        ButterKnife.bind(this, itemView);
        nameTextView = v.findViewById(R.id.name);
        iconImageView = v.findViewById(R.id.icon);
        asteriskTextView = v.findViewById(R.id.asterisk);
    }

    public TextView getNameTextView() {
        return nameTextView;
    }

    public ImageView getIconImageView() {
        return iconImageView;
    }

    public TextView getAsteriskTextView() {
        return asteriskTextView;
    }
}
