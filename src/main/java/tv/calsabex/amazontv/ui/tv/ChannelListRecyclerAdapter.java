/*
 * Feeds the channel list to a CenteringRecyclerView. Each row shows a name, an asterisk for
 * favorites and an icon loaded through Glide. Focus, key, click and long-click events are handed
 * to optional listeners along with the row's current position. Favorites are kept in a map keyed
 * by channel id, and a tracked selected index drives snapping, centering and refocus. Icon loads
 * are tracked per holder so a reused row drops its earlier load.
 */
package tv.calsabex.amazontv.ui.tv;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mightyfrog.widget.CenteringRecyclerView;

import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.entity.Channel;
import tv.calsabex.amazontv.utils.UrlStub;

public class ChannelListRecyclerAdapter extends RecyclerView.Adapter<ChannelListRecyclerViewHolder> {

    private List<Channel> items = new ArrayList<>();
    private boolean pressed = false;
    /**
     * -1 means nothing is selected. select(i) ignores calls where i already equals this value.
     */
    private int selected = -1;
    private OnItemFocusChangeListener onItemFocusChangeListener;
    private OnItemKeyListener onItemKeyListener;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private CenteringRecyclerView recyclerView;
    /**
     * Used as a set, so only keys matter. hasFavorite checks containsKey, so the null values put
     * in by addFavorite still count.
     */
    private Map<Integer, Object> favoriteIds = new HashMap<>();
    /**
     * Holds at most one icon request per holder; each bind replaces the entry.
     */
    private final Map<ChannelListRecyclerViewHolder, SimpleTarget<Bitmap>> iconTargets = new HashMap<>();

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = (CenteringRecyclerView) recyclerView;
    }

    public Channel getItem(int i) {
        // Returns null for -1, for an empty or null list, and for any i at or past the end.
        if (items != null && items.size() > 0 && items.size() > i && i != -1)
            return items.get(i);
        return null;
    }

    public List<Channel> getItems() {
        return items;
    }

    public void setItems(List<Channel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public ChannelListRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_channel, parent, false);

        v.setFocusableInTouchMode(true);
        v.setFocusable(true);
        return new ChannelListRecyclerViewHolder(v);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ChannelListRecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getAbsoluteAdapterPosition() == selected) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelListRecyclerViewHolder holder, int position) {
        Channel item = getItem(position);

        holder.itemView.setBackgroundResource(R.drawable.item_unfocus);
        holder.getNameTextView().setText(item.getName());
        // Visibility reads favoriteIds at bind time. A favorite change shows only after the row is
        // rebound, for example by notifyItemChanged.
        holder.getAsteriskTextView().setVisibility(hasFavorite(item.getChannelId()) ? View.VISIBLE : View.GONE);

        String imgUrl = UrlStub.fixUrl(item.getImageUrl());

        // A reused holder may still have a load running for the channel it showed before, so that
        // load is cancelled before a new one starts.
        SimpleTarget<Bitmap> previousTarget = iconTargets.remove(holder);
        if (previousTarget != null) {
            Glide.with(holder.itemView).clear(previousTarget);
        }

        // DiskCacheStrategy.ALL keeps both the downloaded data and the resized result on disk. The
        // target asks Glide for a 245 by 140 pixel bitmap.
        SimpleTarget<Bitmap> iconTarget = Glide.with(holder.itemView)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(imgUrl)
                .into(
                        new SimpleTarget<Bitmap>(245, 140) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The holder's earlier request is cleared on rebind, so only
                                // this request's bitmap arrives here.
                                holder.getIconImageView().setBackground(new BitmapDrawable(holder.itemView.getContext().getResources(), resource));
                            }
                        }
                );
        iconTargets.put(holder, iconTarget);

        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onItemFocusChangeListener != null) {
                    // The position is read when the event happens, not captured at bind time, so
                    // the listener gets the row's current position even after items shift. It can
                    // be NO_POSITION (-1) while the row is being removed.
                    onItemFocusChangeListener.onFocusChanged(v, hasFocus, holder.getAbsoluteAdapterPosition());
                }
            }
        });

        holder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Swallow repeated key-down events while the key is held
                boolean pressedTemp = (event.getAction() == KeyEvent.ACTION_DOWN);
                // The same hold filter as the category list: the first down is forwarded, later
                // downs while held are swallowed, and the up resets the flag without being
                // consumed. pressed belongs to the adapter, so this state covers all rows.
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

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, holder.getAbsoluteAdapterPosition());
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    // With no listener set, returns false, so the long press is not consumed.
                    return onItemLongClickListener.onLongClick(v, holder.getAbsoluteAdapterPosition());
                }
                return false;
            }
        });
    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener onItemFocusChangeListener) {
        this.onItemFocusChangeListener = onItemFocusChangeListener;
    }

    public void setOnItemKeyListener(OnItemKeyListener onItemKeyListener) {
        this.onItemKeyListener = onItemKeyListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public Map<Integer, Object> getFavoriteIds() {
        return favoriteIds;
    }

    public void setFavoriteIds(Map<Integer, Object> favoriteIds) {
        // The map is kept, not copied, so addFavorite and deleteFavorite also change the caller's
        // map.
        this.favoriteIds = favoriteIds;
    }

    public void addFavorite(int channelId) {
        favoriteIds.put(channelId, null);
    }

    public void deleteFavorite(int channelId) {
        favoriteIds.remove(channelId);
    }

    public boolean hasFavorite(int integer) {
        return favoriteIds.containsKey(integer);
    }

    /**
     * Example: with selected at 3, select(7) snaps to row 7, stores 7 and rebinds that row. The
     * center call is posted, so it runs after this method returns. Calling select(7) again then
     * does nothing.
     */
    public void select(int i) {
        if (i != selected) {
            recyclerView.snap(i, 0);
            selected = i;
            notifyItemChanged(i);

            recyclerView.post(() -> {
                recyclerView.center(i);
            });
        }
    }

    /**
     * select(int) skips an index equal to selected, so this call has no effect. reselect() is the
     * way to snap and center the current row again.
     */
    public void select() {
        select(selected);
    }

    /**
     * Snaps, rebinds and centers directly, with no equality check and no posting. While selected
     * is still -1, these calls receive -1.
     */
    public void reselect() {
        recyclerView.snap(selected, 0);
        notifyItemChanged(selected);
        recyclerView.center(selected);
    }

    @FunctionalInterface
    public interface OnItemClickListener {
        void onClick(View view, int i);
    }

    @FunctionalInterface
    public interface OnItemFocusChangeListener {
        void onFocusChanged(View v, boolean isChange, int i);
    }

    @FunctionalInterface
    public interface OnItemKeyListener {
        boolean onKey(View view, int i, int j);
    }

    @FunctionalInterface
    public interface OnItemLongClickListener {
        boolean onLongClick(View view, int i);
    }

    /**
     * A linear scan that returns the first row whose channel id matches, or -1 if none does.
     */
    public int findByChannelId(int channelId) {

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getChannelId() == channelId) return i;
        }

        return -1;
    }
}
