/*
 * Holds the marker, time and name TextViews of one EPG row. They are looked up by id once, when
 * the holder is built, so binding a row does not search the view tree again.
 */
package tv.calsabex.amazontv.ui.tv;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tv.calsabex.amazontv.R;

public class EpgListRecyclerViewHolder extends RecyclerView.ViewHolder {
    private final TextView markerTextView;
    private final TextView timeTextView;
    private final TextView nameTextView;

    public EpgListRecyclerViewHolder(View v) {
        super(v);

        markerTextView = v.findViewById(R.id.marker);
        timeTextView = v.findViewById(R.id.time);
        nameTextView = v.findViewById(R.id.name);
    }

    public TextView getMarkerTextView() {
        return markerTextView;
    }

    public TextView getTimeTextView() {
        return timeTextView;
    }

    public TextView getNameTextView() {
        return nameTextView;
    }
}
