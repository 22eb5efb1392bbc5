/*
 * Shows one day's EPG programs as focusable rows and marks each row live, past ("R") or upcoming
 * by comparing its start time, in seconds since the epoch, with the device clock. Live detection
 * also requires calendarDate to be today. The select and centering methods drive the attached
 * CenteringRecyclerView, so they can only be called after onAttachedToRecyclerView has stored it.
 * focusedIndex and isFocused carry focus across view recycling: onViewAttachedToWindow re-requests
 * focus when the remembered row comes back on screen. Row focus, key and click events are passed
 * to the owner's listeners together with the row's current adapter position.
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.mightyfrog.widget.CenteringRecyclerView;

import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.entity.Program;
import tv.calsabex.amazontv.utils.DayGenerator;
import tv.calsabex.amazontv.utils.TimeFormat;

public class EpgListRecyclerAdapter extends RecyclerView.Adapter<EpgListRecyclerViewHolder> {
    /**
     * Null until the adapter is attached; select, centeringCurrentPosition and
     * centeringLivePosition dereference it.
     */
    private CenteringRecyclerView recyclerView;
    private List<Program> items = new ArrayList<>();
    /**
     * Written only by setSelected and select, together with focusedIndex.
     */
    private int selected = -1;

    /**
     * Position whose row should take focus when its view attaches; -1 means none.
     */
    private int focusedIndex = -1;
    private boolean isFocused = false;

    /**
     * This flag and focusOnFirstItem are only stored and returned here, for the owner to read.
     */
    private boolean focusOnLastItem = false;
    private boolean focusOnFirstItem = false;
    /**
     * True while the latest key event seen by a row was ACTION_DOWN.
     */
    private boolean pressed = false;
    /**
     * Day being listed; isToday reads it, so getLivePosition finds no live row for any other day.
     */
    private Calendar calendarDate;

    // start of EpgProgram selected by user
    private int start = 0;

    public boolean isFocused() {
        return isFocused;
    }

    public void setFocused(boolean focused) {
        isFocused = focused;
    }

    public boolean isFocusOnLastItem() {
        return focusOnLastItem;
    }

    public void setFocusOnLastItem(boolean focusOnLastItem) {
        this.focusOnLastItem = focusOnLastItem;
    }

    public boolean isFocusOnFirstItem() {
        return focusOnFirstItem;
    }

    public void setFocusOnFirstItem(boolean focusOnFirstItem) {
        this.focusOnFirstItem = focusOnFirstItem;
    }

    private OnItemFocusChangeListener onItemFocusChangeListener;
    private OnItemClickListener onItemClickListener;
    private OnItemKeyListener onItemKeyListener;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast requires the list to be a CenteringRecyclerView; any other RecyclerView throws
        // ClassCastException here.
        this.recyclerView = (CenteringRecyclerView) recyclerView;
    }

    public Program getItem(int position) {
        // Returns null for a null or empty list, for a position past the end, or for -1.
        return items != null && items.size() > 0 && items.size() > position && position != -1 ? items.get(position) : null;
    }

    public List<Program> getItems() {
        return items;
    }

    public void setItems(List<Program> epg) {
        // Keeps the caller's list itself, so clearItems later empties that same list;
        // notifyDataSetChanged rebinds every row.
        this.items = epg;
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (items != null) {
            // Empties the list in place and sends no change notification.
            items.clear();
        }
    }

    @Override
    public EpgListRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only to supply layout params; RecyclerView attaches the view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_fragment_epg_program, parent, false);
        /* Without focusability, the list items can't be focused. */
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
        // Every new row starts with the unfocused background.
        view.setBackgroundResource(R.drawable.item_unfocus);
        return new EpgListRecyclerViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull EpgListRecyclerViewHolder h) {
        super.onViewAttachedToWindow(h);
        // Recycling drops focus when a row scrolls away. For example, select(12) sets focusedIndex
        // to 12 and isFocused to true, so whenever row 12 attaches again it requests focus.
        if (isFocused && h.getAbsoluteAdapterPosition() == focusedIndex) {
            h.itemView.requestFocus();
            setFocused(true);
        }
    }

    public int getFocusedIndex() {
        return focusedIndex;
    }

    public void setFocusedIndex(int focusedIndex) {
        this.focusedIndex = focusedIndex;
    }

    private int getNow() {
        Date date = new Date();
        // Whole seconds as an int, the same unit as Program.getStart().
        return (int) (date.getTime() / 1000);
    }

    public boolean isToday() {
        return DayGenerator.isTodayITC(calendarDate);
    }
    /**
     * Returns the first row whose start is at or before now and whose next row starts after now.
     * The last row counts as live for any time after its start. For starts 1000, 2000 and 3000
     * with now at 2500 the result is 1. It returns -1 when now is before the first start or the
     * day is not today.
     */
    public int getLivePosition() {
        int now = getNow();
        for (int i = 0; i < items.size(); i++) {
            Program current = items.get(i);
            Program next = i + 1 < items.size() ? items.get(i + 1) : null;
            if (now >= current.getStart() && (next == null || now < next.getStart()) && isToday()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Finds the row whose start equals the user-chosen start; returns -1 when none matches, for
     * example while start is still 0.
     */
    public int getStartPosition() {
        for (int i = 0; i < items.size(); i++) {
            if(items.get(i).getStart() == start) {
                return i;
            }
        }
        return -1;
    }

    public boolean isComing(int start) {
        // Strictly later than now, so a program starting this very second is not coming.
        return start > getNow();
    }

    @Override
    public void onBindViewHolder(final EpgListRecyclerViewHolder holder, int position) {
        Program item = getItem(position);
        // Computed again for each bound row, so every bind scans the whole list.
        int livePosition = getLivePosition();
        holder.getNameTextView().setText(item.getName());
        // Holders are reused, so the live background and any earlier text colour are reset before
        // this row's state is applied. A resource id of 0 clears the background.
        holder.getTimeTextView().setBackgroundResource(0x0000000);
        holder.getTimeTextView().setTextColor(Color.WHITE);
        if (livePosition == position) {
            holder.getMarkerTextView().setTextColor(Color.GREEN);
            holder.getMarkerTextView().setText("L");
            // The live row gets the live background only when it is also the chosen program or
            // nothing has been chosen (start 0). Otherwise its time turns yellow.
            if(item.getStart() == this.start || this.start == 0) {
                holder.getTimeTextView().setBackgroundResource(R.drawable.live);
                holder.getTimeTextView().setTextColor(Color.WHITE);
            } else {
                holder.getTimeTextView().setTextColor(Color.YELLOW);
            }
        } else {
            holder.getMarkerTextView().setText(isComing(item.getStart()) ? "" : "R");
        }

        // A chosen program that is not live also gets the live background on its time.
        if(item.getStart() == this.start && livePosition != position) {
            holder.getTimeTextView().setBackgroundResource(R.drawable.live);
        }

        // Multiplying by 1000L makes the product a long, so seconds become milliseconds without
        // int overflow.
        holder.getTimeTextView().setText(TimeFormat.format("HH:mm", new Date(item.getStart() * 1000L)));

        if (isComing(item.getStart())) {
            // Applied after the branches above, so gray overrides any earlier colour for upcoming
            // rows.
            holder.getTimeTextView().setTextColor(Color.GRAY);
        }
        if (livePosition != position && !isComing(item.getStart())) {
            // Past rows that are not live get a red marker; the live row keeps green.
            holder.getMarkerTextView().setTextColor(Color.RED);
        }
        // Listeners are set again on every bind. They read holder.getAbsoluteAdapterPosition()
        // when the event fires, so a row that has moved reports its current index.
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (null != onItemFocusChangeListener) {
                    onItemFocusChangeListener.onFocusChanged(v, hasFocus, holder.getAbsoluteAdapterPosition());
                }
            }
        });
        holder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean res = false;
                boolean actionDown = event.getAction() == KeyEvent.ACTION_DOWN;
                // Swallows repeated ACTION_DOWN events while a key is held, so a held key reaches
                // the listener only once per press.
                if (actionDown && event.getRepeatCount() > 0) {
                    return true;
                }
                pressed = actionDown;
                // Only key-down events reach the listener. Key-up returns false, leaving it to the
                // view's default handling.
                if (pressed && onItemKeyListener != null) {
                    res = onItemKeyListener.onKey(v, keyCode, holder.getAbsoluteAdapterPosition());
                }
                return res;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemClickListener) {
                    onItemClickListener.onClick(view, holder.getAbsoluteAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        // Moves the remembered focus position but does not set isFocused or redraw the row.
        this.focusedIndex = selected;
        this.selected = selected;
    }

    public void select(int position) {
        // Scrolls the list to the position before updating the focus state; notifyItemChanged then
        // rebinds that row.
        recyclerView.snap(position, 2);
        this.focusedIndex = position;
        this.selected = position;
        this.isFocused = true;
        notifyItemChanged(position);
    }

    public void centeringCurrentPosition() {
        int currentPosition = getStartPosition();
        // Falls back to row 0 when no row matches the chosen start.
        recyclerView.center(currentPosition == -1 ? 0 : currentPosition);
    }

    public void centeringLivePosition() {
        // Falls back to row 0 when no row is live.
        int livePosition = getLivePosition();
        recyclerView.center(livePosition == -1 ? 0 : livePosition);
    }

    public void selectLivePosition() {
        select(getLivePosition());
    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener listener) {
        this.onItemFocusChangeListener = listener;
    }

    public void setOnItemKeyListener(OnItemKeyListener listener) {
        this.onItemKeyListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemFocusChangeListener {
        /**
         * position comes from getAbsoluteAdapterPosition() at event time.
         */
        void onFocusChanged(View view, boolean hasFocus, int position);
    }

    interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public interface OnItemKeyListener {
        /**
         * The returned value becomes the row's onKey result; true consumes the key-down.
         */
        boolean onKey(View view, int keyCode, int position);
    }

    public Calendar getCalendarDate() {
        return calendarDate;
    }

    public void setCalendarDate(Calendar calendarDate) {
        this.calendarDate = calendarDate;
    }

    public void setStart(int start) {
        // Seconds since the epoch, compared directly with Program.getStart(); 0 means no program
        // has been chosen.
        this.start = start;
    }
}
