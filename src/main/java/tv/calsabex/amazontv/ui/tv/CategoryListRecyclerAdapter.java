/*
 * Feeds a list of channel groups to a CenteringRecyclerView and passes focus and key events from
 * each row to two optional listeners. The adapter tracks one selected index. select(i) centers and
 * snaps that row and records it, and onViewAttachedToWindow gives focus back to that row whenever
 * its view appears. setItems and clear replace the whole list and redraw every row.
 */
package tv.calsabex.amazontv.ui.tv;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.mightyfrog.widget.CenteringRecyclerView;

import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.entity.Group;

public class CategoryListRecyclerAdapter extends RecyclerView.Adapter<CategoryListRecyclerViewHolder> {

    private List<Group> items = new ArrayList<>();
    private int selected = -1;
    /**
     * One flag for the whole adapter. A key held on one row also holds back down events from every
     * other row until an up event arrives.
     */
    private boolean pressed = false;
    private OnItemFocusChangeListener onItemFocusChangeListener;
    private OnItemKeyListener onItemKeyListener;
    private CenteringRecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast fails if this adapter is attached to a plain RecyclerView. select() relies on
        // this field being set first.
        this.recyclerView = (CenteringRecyclerView) recyclerView;
    }

    public Group getItem(int i) {
        if (items != null && items.size() > 0 && i != -1)
            return items.get(i);
        return null;
    }

    public List<Group> getItems() {
        return items;
    }

    public void setItems(List<Group> groups) {
        // The caller's list is stored as is, so it is shared with the caller.
        this.items = groups;
        notifyDataSetChanged();
    }

    public void clear() {
        this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public CategoryListRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_fragment_group_channels, parent, false);

        v.setFocusable(true);
        v.setClickable(true);
        return new CategoryListRecyclerViewHolder(v);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CategoryListRecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Focus follows the stored selection: whenever the selected row's view is attached, such
        // as when it scrolls back into view, it requests focus.
        if (holder.getAbsoluteAdapterPosition() == selected) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public void onBindViewHolder(CategoryListRecyclerViewHolder holder, int position) {

        Group item = getItem(position);
        holder.itemView.setBackgroundResource(R.drawable.item_unfocus);
        holder.getNameTextView().setText(item.getName());
        // parseColor throws IllegalArgumentException if the group's hex string is not a valid
        // color, for example when the leading '#' is missing.
        holder.getIconImageView().setBackgroundColor(Color.parseColor(item.getHexColor()));
        holder.itemView.setOnFocusChangeListener((View view, boolean isChanged) -> {
            if (onItemFocusChangeListener != null) {
                onItemFocusChangeListener.onFocusChange(view, isChanged, holder.getAbsoluteAdapterPosition());
            }
        });

        holder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Swallow repeated key-down events while the key is held
                boolean pressedTemp = (event.getAction() == KeyEvent.ACTION_DOWN);
                // Trace: the first down sets pressed and reaches onItemKeyListener. Repeated downs
                // while the key is held return true and go nowhere. The up clears pressed and
                // returns false, so the system handles it as usual.
                if (pressed && pressedTemp) {
                    return true;
                }
                pressed = pressedTemp;
                if (pressed && onItemKeyListener != null) {
                    return onItemKeyListener.onKey(v, keyCode, holder.getAbsoluteAdapterPosition());
                }
                return false;
            }
        });
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener onItemFocusChangeListener) {
        this.onItemFocusChangeListener = onItemFocusChangeListener;
    }

    public void setOnItemKeyListener(OnItemKeyListener onItemKeyListener) {
        this.onItemKeyListener = onItemKeyListener;
    }

    /**
     * There is no check against the current selection, so select() centers and snaps the current
     * row again. The channel list's select(int) skips that case.
     */
    public void select(int i) {

        recyclerView.center(i);
        recyclerView.snap(i, 2);
        selected = i;
        notifyItemChanged(i);
    }

    public void select() {
        select(selected);
    }

    public interface OnItemFocusChangeListener {
        void onFocusChange(View v, boolean isChange, int i);
    }

    public interface OnItemKeyListener {
        boolean onKey(View view, int i, int j);
    }
}
