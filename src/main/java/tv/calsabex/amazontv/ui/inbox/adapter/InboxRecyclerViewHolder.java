/*
 * View holder for inbox rows that binds any ButterKnife-annotated views in this class to the row's
 * item view.
 */
package tv.calsabex.amazontv.ui.inbox.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class InboxRecyclerViewHolder extends RecyclerView.ViewHolder {
    public InboxRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
