/*
 * Adapter for the second panel's channel list, showing each channel's name, a favourite asterisk
 * and an image loaded with Glide. onBindViewHolder wires click, long-click, focus and key
 * listeners, which update selectedPosition or focusedPosition and forward to the event listeners
 * before the row is filled. Favourite status comes from the injected TvFavoriteRepository on every
 * bind. Image requests are tracked per holder so that a recycled row cancels its old load before
 * starting a new one.
 */
package tv.calsabex.amazontv.ui.tv.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.data.entity.Channel;
import tv.calsabex.amazontv.data.repository.TvFavoriteRepository;
import tv.calsabex.amazontv.ui.tv.RecyclerAdapterEventListeners;
import tv.calsabex.amazontv.ui.tv.utils.Focusable;
import tv.calsabex.amazontv.utils.CalsaBexStub;

@Singleton
public class Panel2RecyclerAdapter extends RecyclerView.Adapter<Panel2RecyclerViewHolder>  implements Focusable {

    private static final boolean D = true;
    private static final String TAG = "Panel2RecyclerAdapter";

    /**
     * This field is injected after construction, so it is null until injection runs. Every bind
     * reads it.
     */
    @Inject TvFavoriteRepository TvFavoriteRepository;

    private RecyclerAdapterEventListeners eventListeners;
    private List<Channel> items;
    /**
     * As in Panel1RecyclerAdapter, one flag serves all rows: it is set on a key's first
     * ACTION_DOWN and cleared on any ACTION_UP.
     */
    private final AtomicBoolean keyPressed = new AtomicBoolean(false);
    private int focusedPosition = -1;
    private boolean hasFocus = false;
    /**
     * Only clicks and setSelectedPosition change this value, never focus. It can therefore differ
     * from focusedPosition: focus follows browsing, while selection marks the row last clicked.
     */
    private int selectedPosition = -1;
    private boolean epgAvailable = false;
    /**
     * Weak keys let a discarded holder and its entry be collected. Each value is the Glide target
     * last started for that holder.
     */
    private final Map<Panel2RecyclerViewHolder, SimpleTarget<Bitmap>> imageTargets = new WeakHashMap<>();

    @Inject
    public Panel2RecyclerAdapter() {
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

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Returns null for an empty or unset list, for -1, and for positions at or beyond size().
     */
    public Channel getItem(int position) {
        Channel item = null;
        if (items != null && items.size() > 0) {
            if (items.size() > position && position != -1) {
                item = items.get(position);
            }
        }
        return item;
    }

    public List<Channel> getItems() {
        return items;
    }

    public void setItems(List<Channel> items) {
        this.items = items;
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
    public Panel2RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_channel, parent, false);
        v.setFocusableInTouchMode(true);
        v.setFocusable(true);
        return new Panel2RecyclerViewHolder(v);
    }

    @Override
    public void onViewAttachedToWindow(final Panel2RecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if ((holder.getAbsoluteAdapterPosition() == focusedPosition) && hasFocus) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public void onBindViewHolder(final Panel2RecyclerViewHolder holder, final int position) {
        Channel item = getItem(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is marked selected before the listener runs, so a listener that calls
                // getSelectedPosition already sees the new value.
                selectedPosition = position;
                if (eventListeners != null) {
                    eventListeners.onItemClick(view, position);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                boolean consume = false;
                if (eventListeners != null) {
                    // The listener's answer decides whether the long press is consumed. With no
                    // listener, false is returned.
                    consume = eventListeners.onItemLongClick(view, position);
                }
                return consume;
            }
        });

        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focusedPosition = position;
                }
                if (eventListeners != null) {
                    eventListeners.onItemFocusChange(v, position, hasFocus);
                }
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
                        // example, down, down, up, down calls onItemKeyPressed twice.
                        if (pressed) {
                            consumEvent = true;
                        } else {
                            keyPressed.set(true);
                            if (eventListeners != null) {
                                consumEvent = eventListeners.onItemKeyPressed(keyCode, position);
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
        holder.getAsteriskTextView()
                .setVisibility(TvFavoriteRepository.getByChannelId(item.getChannelId()) != null ? View.VISIBLE : View.GONE);
        // The URL is passed through CalsaBexStub.fixImageUrl before Glide loads it;
        // DiskCacheStrategy.ALL caches both the source and the resized result.
        final String imageUrlFix = CalsaBexStub.fixImageUrl(item.getImageUrl());
        // A recycled holder may still have a load running for its previous channel. Clearing that
        // target first keeps a late bitmap from landing on this row.
        final SimpleTarget<Bitmap> previousTarget = imageTargets.remove(holder);
        if (previousTarget != null) {
            Glide.with(holder.itemView).clear(previousTarget);
        }
        // Blanks the old picture so the previous channel's image is not shown while the new one
        // loads.
        holder.getImageImageView().setBackground(null);
        final SimpleTarget<Bitmap> imageTarget = Glide.with(holder.itemView).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(imageUrlFix)
                .into(new SimpleTarget<Bitmap>(245, 140) {
                    @Override
                    public void onResourceReady(Bitmap bmp, Transition<? super Bitmap> transition) {
                        if (D) {
                            Log.d(TAG, imageUrlFix + " loaded!!!");
                            Log.d(TAG, "image sizes: " + bmp.getWidth() + "x" + bmp.getHeight());
                        }
                        // The bitmap is set as the view's background, not its image source, which
                        // matches the setBackground(null) reset above.
                        holder.getImageImageView()
                                .setBackground(new BitmapDrawable(holder.itemView.getContext().getResources(), bmp));
                    }
                });
        // Recorded so that the next bind of this holder can clear this request.
        imageTargets.put(holder, imageTarget);
    }

    public boolean isEpgAvailable() {
        return this.epgAvailable;
    }

    public void setEpgAvailable(boolean avail) {
        this.epgAvailable = avail;
    }

    public void setEventListeners(RecyclerAdapterEventListeners eventListeners) {
        this.eventListeners = eventListeners;
    }

    /**
     * Returns the index of the first channel with that id, or -1. items must already be set, since
     * the loop reads items.size().
     */
    public int findPositionById(int channelId) {
        int res = -1;

        for(int i = 0 ; i < items.size() ; i++) {
            tv.calsabex.amazontv.data.entity.Channel item = items.get(i);
            if (item.getChannelId() == channelId) {
                res = i;
                break;
            }
        }

        return res;
    }
}
