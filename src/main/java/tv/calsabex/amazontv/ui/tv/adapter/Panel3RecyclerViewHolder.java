/*
 * Holds the type, time and name text views of one guide row, bound by ButterKnife in the
 * constructor, for Panel3RecyclerAdapter to fill during binding.
 */
package tv.calsabex.amazontv.ui.tv.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.calsabex.amazontv.R;

public class Panel3RecyclerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.type)
    TextView typeTextView;
    @BindView(R.id.time)
    TextView timeTextView;
    @BindView(R.id.name)
    TextView nameTextView;

    public Panel3RecyclerViewHolder(View v) {
        super(v);
        // Binds once per holder; recycled holders keep these views, so the lookups are not
        // repeated on every bind.
        ButterKnife.bind(this, v);
    }

    public TextView getTypeTextView() {
        return typeTextView;
    }

    public TextView getTimeTextView() {
        return timeTextView;
    }

    public TextView getNameTextView() {
        return nameTextView;
    }
}
