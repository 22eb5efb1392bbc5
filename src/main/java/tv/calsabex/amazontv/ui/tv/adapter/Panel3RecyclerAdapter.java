/*
 * Shows one channel's program guide entries as focusable rows and reports clicks, focus changes
 * and key presses to a single RecyclerAdapterEventListeners. Besides the list, it keeps state that
 * the hosting screen reads and writes: the focused, selected and live positions, the channel and
 * day on display versus those of the selected entry, and the start, end, name and description of
 * the last clicked entry. onBindViewHolder compares these values to choose each row's markers and
 * colours. The setters do not notify the list, so a change shows only after rows are bound again.
 */
package tv.calsabex.amazontv.ui.tv.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.data.entity.Guide;
import tv.calsabex.amazontv.ui.tv.RecyclerAdapterEventListeners;
import tv.calsabex.amazontv.ui.tv.utils.Focusable;
import tv.calsabex.amazontv.utils.TimeUtils;

@Singleton
public class Panel3RecyclerAdapter extends RecyclerView.Adapter<Panel3RecyclerViewHolder> implements Focusable {
    private RecyclerAdapterEventListeners eventListeners;

    private List<Guide> items;

    /**
     * Set on the first ACTION_DOWN and cleared on ACTION_UP; every row shares this one flag.
     */
    private final AtomicBoolean keyPressed = new AtomicBoolean(false);
    private int focusedPosition = RecyclerView.NO_POSITION;
    private boolean hasFocus = false;
    private int selectedPosition = RecyclerView.NO_POSITION;
    private int livePosition = RecyclerView.NO_POSITION;

    /**
     * channelId and dayOffset describe what the list currently shows, while selectedChannelId and
     * selectedDayOffset describe where the selected entry lives; both pairs must match for the
     * selected row to be marked.
     */
    private int channelId = 0;
    private int selectedChannelId = 0;

    private int dayOffset = 0;
    private int selectedDayOffset = 0;

    /**
     * Times of the last clicked entry in seconds, as the bind code multiplies the start by 1000 to
     * get milliseconds.
     */
    private int epgStart = 0;
    private int epgEnd = 0;

    private String epgName;
    private String epgDescription;

    private int defaultPosition = 0;

    @Inject
    public Panel3RecyclerAdapter() {
        // constructor injection for dagger
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setLivePosition(int livePosition) {
        this.livePosition = livePosition;
    }

    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public void setFocusedPosition(int position) {
        this.focusedPosition = position;
    }

    public boolean getHasFocus() {
        return hasFocus;
    }

    public int getFocusedPosition() {
        return focusedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getLivePosition() {
        return livePosition;
    }

    /**
     * Returns null instead of throwing on out-of-range input: with three items, position 3 or
     * NO_POSITION (-1) gives null.
     */
    public Guide getItem(int position) {
        return (items != null && items.size() > 0 && items.size() > position && position != RecyclerView.NO_POSITION)
                ? items.get(position)
                : null;
    }

    public List<Guide> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list itself and redraws every row; positions and selection are left as
     * they were.
     */
    public void setItems(List<Guide> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Leaves dayOffset, defaultPosition, hasFocus and the last clicked name and description
     * unchanged.
     */
    public void clear() {
        this.items = new ArrayList<>();
        this.epgStart = 0;
        this.epgEnd = 0;
        this.selectedChannelId = 0;
        this.selectedDayOffset = 0;
        this.channelId = 0;
        focusedPosition = RecyclerView.NO_POSITION;
        selectedPosition = RecyclerView.NO_POSITION;
        livePosition = RecyclerView.NO_POSITION;

        notifyDataSetChanged();
    }

    @Override
    public Panel3RecyclerViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_epg, parent, false);

        // Rows must be focusable so that D-pad navigation can reach them and fire the focus and
        // key listeners.
        v.setFocusableInTouchMode(true);
        v.setFocusable(true);
        v.setBackgroundResource(R.drawable.item_unfocus);

        final Panel3RecyclerViewHolder panel3RecyclerViewHolder = new Panel3RecyclerViewHolder(v);

        return panel3RecyclerViewHolder;
    }

    @Override
    public void onViewAttachedToWindow(Panel3RecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // A row that scrolls back into view gets focus again if it was the focused row while the
        // list had focus, so focus survives recycling.
        if (holder.getAbsoluteAdapterPosition() == focusedPosition && this.hasFocus) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public void onBindViewHolder(final Panel3RecyclerViewHolder holder, final int position) {
        Guide item = getItem(position);

        // Recycled views carry the previous row's state, so the background, listeners, texts and
        // colours are all set again on each bind.
        holder.itemView.setBackgroundResource(R.drawable.item_unfocus);

        // The listener captures the position and item from bind time; the clicked entry's details
        // are stored before the listeners hear of the click, so onItemClick can already read
        // getEpgName and the times.
        holder.itemView.setOnClickListener((View v) -> {
            selectedPosition = position;
            epgName = item.getName();
            epgDescription = item.getDescription();
            epgStart = item.getStart();
            epgEnd = item.getEnd();

            if (eventListeners != null) {
                eventListeners.onItemClick(v, position);
            }
        });

        holder.itemView.setOnFocusChangeListener((View v, boolean hasFocus) -> {

            if (hasFocus) {
                focusedPosition = position;
            }

            if (eventListeners != null) {
                eventListeners.onItemFocusChange(v, position, hasFocus);
            }
        });

        // a held key only reaches the listeners once, until it is released
        holder.itemView.setOnKeyListener((View v, int keyCode, KeyEvent event) -> {
            // isBackUp is true when a down event is already in progress; for the first press, the
            // listeners' return value decides whether it is consumed, and with no listeners it is
            // not.
            boolean isBackUp = keyPressed.get();
            boolean consumEvent = false;

            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    if (isBackUp) {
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
        });

        holder.getNameTextView().setText(item.getName());
        holder.getNameTextView().setHorizontallyScrolling(true);

        holder.getTimeTextView().setBackground(null);

        // The guide start is in epoch seconds; for example 3600 becomes 3,600,000 ms before it is
        // formatted as HH:mm.
        Date date = new Date(item.getStart() * 1000L);
        holder.getTimeTextView().setText(TimeUtils.format(date, "HH:mm"));
        holder.getTypeTextView().setText(null);

        holder.getTimeTextView().setTextColor(Color.WHITE);
        holder.getTypeTextView().setTypeface(null, Typeface.BOLD);

        // The selected entry shows a red R with the live background only when the list shows the
        // same channel and day it was chosen on; the same position on another channel falls
        // through to the type rules.
        if ((position == selectedPosition) && (channelId == selectedChannelId) && (selectedDayOffset == dayOffset)) {
            holder.getTypeTextView().setText("R");
            holder.getTypeTextView().setTextColor(Color.RED);

            holder.getTimeTextView().setTextColor(Color.WHITE);
            holder.getTimeTextView().setBackgroundDrawable(holder.itemView.getResources().getDrawable((R.drawable.live)));
        } else {
            // Type 0 gets a red R and grey time, and type 2 gets a green L; any other type keeps
            // the cleared type text and white time.
            switch (item.getType()) {
                case 0:
                    holder.getTypeTextView().setText("R");
                    holder.getTypeTextView().setTextColor(Color.RED);

                    holder.getTimeTextView().setTextColor(Color.GRAY);
                    break;
                case 2:
                    holder.getTypeTextView().setText("L");
                    holder.getTypeTextView().setTextColor(Color.GREEN);

                    // The type 2 entry keeps the live background only while nothing is selected on
                    // this channel; once another entry is selected here, its time turns yellow
                    // instead.
                    if ((selectedPosition == RecyclerView.NO_POSITION || (selectedChannelId != channelId))) {
                        holder.getTimeTextView().setBackgroundDrawable(holder.itemView.getResources().getDrawable((R.drawable.live)));
                        holder.getTimeTextView().setTextColor(Color.WHITE);
                    } else {
                        holder.getTimeTextView().setBackground(null);
                        holder.getTimeTextView().setTextColor(Color.YELLOW);
                    }

                    break;
            }
        }
    }

    public void setEventListeners(RecyclerAdapterEventListeners eventListeners) {
        this.eventListeners = eventListeners;
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getSelectedChannelId() {
        return selectedChannelId;
    }

    public void setSelectedChannelId(int selectedChannelId) {
        this.selectedChannelId = selectedChannelId;
    }

    public int getDayOffset() {
        return dayOffset;
    }

    public void setDayOffset(int dayOffset) {
        this.dayOffset = dayOffset;
    }

    public int getEpgStart() {
        return epgStart;
    }

    public void setEpgStart(int guideStart) {
        this.epgStart = guideStart;
    }

    public int getEpgEnd() {
        return epgEnd;
    }

    public void setEpgEnd(int guideEnd) {
        this.epgEnd = guideEnd;
    }

    public int getSelectedDayOffset() {
        return selectedDayOffset;
    }

    public void setSelectedDayOffset(int selectedDayOffset) {
        this.selectedDayOffset = selectedDayOffset;
    }

    public String getEpgName() {
        return epgName;
    }

    public String getEpgDescription() {
        return epgDescription;
    }

    /**
     * Returns the first entry of type 2, and only for day offset 0; types 0, 0, 2, 2 give 2, while
     * any other day or a list with no such entry gives NO_POSITION.
     */
    public int getComputedLivePosition() {
        if (items != null && dayOffset == 0) {
            for (int position = 0; position < items.size(); position++) {
                Guide guide = items.get(position);

                if (guide.getType() == 2) {
                    return position;
                }
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
    }

    public int getDefaultPosition() {
        return this.defaultPosition;
    }
}
