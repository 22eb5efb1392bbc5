/*
 * Adapter for an inbox list that reports zero items and binds nothing, so a RecyclerView given
 * this adapter shows no rows.
 */
package tv.calsabex.amazontv.ui.inbox.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class InboxRecyclerAdapter extends RecyclerView.Adapter<InboxRecyclerViewHolder> {
    @Override
    public InboxRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(InboxRecyclerViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
