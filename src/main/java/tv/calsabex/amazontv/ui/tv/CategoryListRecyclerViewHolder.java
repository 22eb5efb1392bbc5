/*
 * Holds one category row's name label and color icon, looked up once when the holder is made so
 * every rebind reuses them.
 */
package tv.calsabex.amazontv.ui.tv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tv.calsabex.amazontv.R;

public class CategoryListRecyclerViewHolder extends RecyclerView.ViewHolder {

    private final TextView nameTextView;
    private final ImageView iconImageView;

    public CategoryListRecyclerViewHolder(View v) {
        super(v);
        nameTextView = v.findViewById(R.id.name);
        iconImageView = v.findViewById(R.id.icon);
    }

    public TextView getNameTextView() {
        return nameTextView;
    }

    public ImageView getIconImageView() {
        return iconImageView;
    }
}
