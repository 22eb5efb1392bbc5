/*
 * Adapter for the first panel's list of TVGroup rows, each showing a name and a colour swatch.
 * setItems and clear replace the list and redraw every row. onBindViewHolder wires focus and key
 * listeners that record the focused row and forward events to the listener given to
 * setEventListeners. focusedPosition and hasFocus are written by callers and by row focus changes,
 * and onViewAttachedToWindow reads them to return focus to the right row when it is attached
 * again.
 */
package tv.calsabex.amazontv.ui.tv.adapter;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.data.entity.TVGroup;
import tv.calsabex.amazontv.ui.tv.RecyclerAdapterEventListeners;
import tv.calsabex.amazontv.ui.tv.utils.Focusable;

@Singleton
public class Panel1RecyclerAdapter extends RecyclerView.Adapter<Panel1RecyclerViewHolder>  implements Focusable {

    private RecyclerAdapterEventListeners eventListeners;
    private List<TVGroup> items;
    /**
     * One flag is shared by all rows. It is set on a key's first ACTION_DOWN and cleared by the
     * next ACTION_UP on any row.
     */
    private final AtomicBoolean keyPressed = new AtomicBoolean(false);
    private int focusedPosition = -1;
    private boolean hasFocus = false;

    @Inject
    public Panel1RecyclerAdapter() {
    }

    /**
     * Returns null for an empty or unset list and for position -1. Any other position goes
     * straight to List.get, so it must be in range.
     */
    public TVGroup getItem(int position) {
        TVGroup item = null;
        if (items != null && items.size() > 0) {
            if (position != -1) {
                item = items.get(position);
            }
        }
        return item;
    }

    public List<TVGroup> getItems() {
        return this.items;
    }

    public void setItems(List<TVGroup> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void clear() {
        this.items = new ArrayList<>();
        this.notifyDataSetChanged();
    }

    public int getFocusedPosition() {
        return this.focusedPosition;
    }

    public void setFocusedPosition(int position) {
        this.focusedPosition = position;
    }

    @Override
    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    @Override
    public boolean getHasFocus() {
        return this.hasFocus;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Panel1RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tv_menu_group_item, parent, false);
        v.setFocusableInTouchMode(true);
        v.setFocusable(true);
        return new Panel1RecyclerViewHolder(v);
    }

    @Override
    public void onViewAttachedToWindow(final Panel1RecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A re-attached row takes focus only if it is the remembered row and the panel is marked
        // as focused. Otherwise focus stays where it is.
        if ((holder.getAbsoluteAdapterPosition() == this.focusedPosition) && this.hasFocus) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public void onBindViewHolder(final Panel1RecyclerViewHolder holder, final int i) {
        TVGroup item = getItem(i);
        // Only gaining focus updates focusedPosition. Losing focus keeps the last row so it can be
        // restored later, though the listener hears both events.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                focusedPosition = i;
            }
            if (eventListeners != null) {
                eventListeners.onItemFocusChange(v, i, hasFocus);
            }
        });
        holder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean consumEvent = false;
                final boolean pressed = keyPressed.get();
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:

                        // Repeat downs from a held key are consumed without a callback. For
                        // example, down, down, down, up on row 2 calls onItemKeyPressed once, with
                        // position 2.
                        if (pressed) {
                            consumEvent = true;
                        } else {
                            keyPressed.set(true);
                            if (eventListeners != null) {
                                consumEvent = eventListeners.onItemKeyPressed(keyCode, i);
                            }
                        }
                        break;

                    case KeyEvent.ACTION_UP:
                        keyPressed.set(false);
                        break;
                }
                return consumEvent;
            }
        });

        holder.itemView.setBackgroundResource(R.drawable.item_unfocus);
        holder.getNameTextView().setText(item.getName());
        // item.getColor() must be a string that Color.parseColor accepts, such as "#FF0000";
        // otherwise parseColor throws IllegalArgumentException.
        holder.getIconImageView().setBackgroundColor(Color.parseColor(item.getColor()));
    }

    public void setEventListeners(RecyclerAdapterEventListeners eventListeners) {
        this.eventListeners = eventListeners;
    }

    public int findPositionByGroupId(int groupId) {
        int res = -1;

        // Returns the index of the first group with that id, or -1 if none matches. items must
        // already be set.
        for(int i = 0 ; i < items.size() ; i++) {
            TVGroup item = items.get(i);
            if (item.getGroupId() == groupId) {
                res = i;
                break;
            }
        }

        return res;
    }
}
