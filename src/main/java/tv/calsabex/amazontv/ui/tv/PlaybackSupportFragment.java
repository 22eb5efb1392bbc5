/*
 * Runs a three-column TV overlay on top of a player: channel groups, the channels of one group,
 * and one channel's programme guide for a chosen day, plus play, bookmark and progress controls.
 * Nearly all state lives in the injected PlaybackViewModel and its three panel adapters. The
 * fragment observes that view-model's LiveData and wires adapter key, focus and click callbacks
 * that write back into it. A new day offset, for example, flows through the dayOffset observer, a
 * channel info request, an EPG request and the getEpg observer into panel 3 and the info labels.
 * Column focus moves by setting a panel index (0, 1, 2) and a horizontal scroll offset, which
 * observers turn into scrolling and requestFocus calls. A one-second handler tick advances the
 * playing position and the clock, and delayed runnables on the same handler debounce day changes
 * and seeks.
 */
package tv.calsabex.amazontv.ui.tv;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.Player;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.mightyfrog.widget.CenteringRecyclerView;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.data.api.entity.Channels;
import tv.calsabex.amazontv.data.entity.Channel;
import tv.calsabex.amazontv.data.entity.Guide;
import tv.calsabex.amazontv.data.entity.TVGroup;
import tv.calsabex.amazontv.ui.tv.utils.EpgFinder;
import tv.calsabex.amazontv.ui.tv.utils.Normalizer;
import tv.calsabex.amazontv.ui.tv.valueobject.Video;
import tv.calsabex.amazontv.ui.tv.viewmodel.PlaybackViewModel;
import tv.calsabex.amazontv.utils.DisplayUtils;
import tv.calsabex.amazontv.utils.PercentageCalculator;
import tv.calsabex.amazontv.utils.CalsaBexStub;
import tv.calsabex.amazontv.utils.TimeUtils;
import tv.calsabex.amazontv.utils.ViewUtils;

/**
 * Dependencies are injected in onCreateView before the views are bound, so every later callback
 * can use viewModel and the preference managers. onViewCreated requires the view-model to already
 * hold a Video, because it reads that Video's group and channel ids directly.
 */
public class PlaybackSupportFragment extends Fragment {

    /**
     * Gates the debug Log.d calls throughout the class.
     */
    private static final boolean D = true;
    private static final String TAG = PlaybackSupportFragment.class.getSimpleName();

    /**
     * Day-offset limits relative to today for the guide column. The dayOffset observer accepts
     * only offsets strictly between them, so -13 through 4. The panel 3 keys step down only while
     * the offset is above -14 and step up only while it is below 5.
     */
    private static int BACK_DAY_PERIOD = -14;
    private static int NEXT_DAY_PERIOD = 5;

    /**
     * Filled by the application component in onCreateView. sharedPreferencesManager supplies the
     * sid, login, bitrate, diff, timeshift and protected-channel setting used below.
     */
    @Inject SharedPreferencesManager sharedPreferencesManager;
    @Inject SharedPreferences sharedPreferences;
    @Inject PlaybackViewModel viewModel;

    /**
     * Wall-clock label, refreshed by updateProgressRunnable every second as HH:mm:ss.
     */
    @BindView(R.id.time) TextView timeTextView;
    /**
     * Each column is sized to half the display width in onViewCreated, so only two fit on screen
     * at once and horizScrollView slides between them.
     */
    @BindView(R.id.panel1) ViewGroup panel1;
    @BindView(R.id.panel2) ViewGroup panel2;
    @BindView(R.id.panel3) ViewGroup panel3;
    @BindView(R.id.panel2_title) TextView panel2TitleTextView;
    @BindView(R.id.panel3_title) TextView panel3TitleTextView;
    @BindView(R.id.panel1_list) CenteringRecyclerView panel1RecyclerView;
    @BindView(R.id.panel2_list) CenteringRecyclerView panel2RecyclerView;
    @BindView(R.id.panel3_list) CenteringRecyclerView panel3RecyclerView;
    /**
     * Driven by the scrollX LiveData. Offset 0 shows panels 1 and 2, and an offset of one panel
     * width shows panels 2 and 3.
     */
    @BindView(R.id.horiz_scroll) HorizontalScrollView horizScrollView;
    @BindView(R.id.channel_image) ImageView channelImageImageView;
    @BindView(R.id.channel_name) TextView channelNameTextView;
    @BindView(R.id.epg_name) TextView epgNameTextView;
    @BindView(R.id.epg_description) TextView epgDescriptionTextView;
    @BindView(R.id.epg_time) TextView epgTimeTextView;
    @BindView(R.id.current_time) TextView currTextView;
    @BindView(R.id.rewind_time) TextView rewindTimeTextView;
    /**
     * Holds 0–100 percent. onProgressChanged seeks only for user drags during archive playback and
     * ignores changes during live playback.
     */
    @BindView(R.id.progressbar) SeekBar progressSeekBar;
    @BindView(R.id.progress) TextView progressTextView;
    @BindView(R.id.panel2_loading) ProgressBar panel2LoadingProgressBar;
    @BindView(R.id.panel3_loading) ProgressBar panel3LoadingProgressBar;
    @BindView(R.id.panel3_list_empty_text) TextView panel3EmptyTextView;
    @BindView(R.id.play_button) View playButton;
    @BindView(R.id.bookmark_button) View bookmarkButton;

    /**
     * Bound to the looper of the thread that constructs the fragment. It carries the one-second
     * tick, the 500 ms day-change delay and the 1500 ms seek delay.
     */
    private final Handler handler = new Handler();
    /**
     * Guards the one-time observer registration in onViewCreated. The observers use the activity
     * as lifecycle owner, so registering them again on a recreated view would add duplicates that
     * last as long as the activity.
     */
    private boolean initialized = false;
    /**
     * Pending debounced runnables. Each new one removes the previous one first, so only the last
     * channel focus or the last seek drag takes effect.
     */
    private Runnable changeDayRunnable;
    private Runnable changeProgressRunnable;
    /**
     * Self-rescheduling one-second tick. While the player is playing it adds 1 to the position
     * LiveData, which the position observer turns into progress. It refreshes the clock whenever
     * the fragment is attached.
     */
    private final Runnable updateProgressRunnable = new Runnable() {
        @Override public void run() {
            if (viewModel.isPlaying()) {
                // The value is unboxed here, so the position LiveData must hold a value before the
                // first tick that runs while playing.
                int position = viewModel.getPosition().getValue();
                position++;
                // postValue delivers the change to observers on the main thread, whichever thread
                // runs this tick.
                viewModel.getPosition().postValue(position);
            }
            if (getActivity() != null) {
                timeTextView.setText(TimeUtils.format(new Date(), "HH:mm:ss"));
            }
            // Reschedules unconditionally, so only removeCallbacks in onViewCreated or onDestroy
            // ends the chain.
            handler.postDelayed(updateProgressRunnable, 1000);
        }
    };
    /**
     * Name and description of the last clicked guide row. They are written back into the info
     * labels when the view is recreated while a programme is selected.
     */
    private String epgName;
    private String epgDesc;
    /**
     * Live programme bounds from the channel info response, shared between the dayOffset observer
     * and the EPG observer. liveEpgStart decides whether today's guide is re-fetched from the
     * previous day, and liveEpgEnd replaces the end of the live row.
     */
    private int liveEpgStart = 0;
    private int liveEpgEnd = 0;

    /**
     * Injection runs here, before binding, because onViewCreated needs the view-model immediately.
     * getActivity() must be non-null at this point.
     */
    @Nullable @Override public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((App) getActivity().getApplication()).getAppComponent().inject(this);
        if (D) Log.d(TAG, "create view");
        final View view =
                inflater.inflate(R.layout.playback_support_fragment, container, false);
        // Binds every @BindView field to the inflated layout, so fields refer to the newest view
        // after a recreation.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View v, @Nullable Bundle savedInstanceState) {
        if (D) Log.d(TAG, "view created");
        // Each panel gets half the display width after a 4 px allowance. A 1920 px wide display
        // gives round(1916 / 2) = 958 px, and the height of -1 is MATCH_PARENT.
        Point size = DisplayUtils.getDisplaySizes(getActivity());
        int width = Math.round((float) (size.x - 4) / 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, -1);
        params.setMargins(0, 0, 0, 0);
        panel1.setLayoutParams(params);
        panel2.setLayoutParams(params);
        panel3.setLayoutParams(params);
        // A RecyclerView cannot share a layout manager with another list, so each list gets a new
        // instance.
        LinearLayoutManager lm =
                new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        panel1RecyclerView.setLayoutManager(lm);
        lm = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        panel2RecyclerView.setLayoutManager(lm);
        lm = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        panel3RecyclerView.setLayoutManager(lm);
        // The adapters come from the view-model, so their items and focused and selected positions
        // survive recreation of this view.
        panel1RecyclerView.setAdapter(viewModel.getPanel1RecyclerAdapter());
        panel2RecyclerView.setAdapter(viewModel.getPanel2RecyclerAdapter());
        panel3RecyclerView.setAdapter(viewModel.getPanel3RecyclerAdapter());
        if (!initialized) {
            // Swaps the play button icon between pause and play on every player state change. The
            // getActivity check skips callbacks that arrive while the fragment is detached.
            viewModel.getPlayer().addListener(new Player.EventListener() {
                @Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    boolean isPlaying = viewModel.isPlaying();
                    if (getActivity() != null) {
                        ImageButton img = (ImageButton) ((ViewGroup) playButton).getChildAt(0);
                        img.setBackground(isPlaying ? getActivity().getResources()
                                .getDrawable(R.drawable.lb_ic_pause)
                                : getActivity().getResources().getDrawable(R.drawable.lb_ic_play));
                    }
                }
            });
            // Scroll requests are posted so that smoothScrollTo runs after any pending layout of
            // the resized panels.
            viewModel.getScrollX().observe(getActivity(), new Observer<Integer>() {
                @Override public void onChanged(final Integer value) {
                    if (value != null) {
                        horizScrollView.post(new Runnable() {
                            @Override public void run() {
                                horizScrollView.smoothScrollTo(value, 0);
                            }
                        });
                    }
                }
            });
            // Turns the playback position into the seek bar value, the percentage label and the
            // elapsed-time text. It also advances the guide selection when a live programme
            // reaches its end.
            viewModel.getPosition().observe(getActivity(), new Observer<Integer>() {
                @Override public void onChanged(Integer position) {
                    if (position != null) {
                        boolean isTouchProgress = viewModel.isTouchProgress();
                        if (currTextView.getVisibility() != View.VISIBLE) {
                            currTextView.setVisibility(View.VISIBLE);
                        }
                        int percent;
                        int duration;
                        // For archive playback, position counts from the start of the recording,
                        // so the percentage is taken against the Video's duration.
                        if (viewModel.isArch()) {
                            Video video = viewModel.getVideo().getValue();
                            duration = video.getDuration();
                            percent = (int) PercentageCalculator.calculatePercentage(duration,
                                    position);
                        } else {
                            // For live playback, duration is the span of the current guide row,
                            // and position is offset by defaultPosition, the seconds already
                            // elapsed when watching began. For example, a 3600 s programme joined
                            // 1200 s in gives 1260 after 60 ticks, so percent reflects 1260 of
                            // 3600, about 35.
                            duration = viewModel.getPanel3RecyclerAdapter().getEpgEnd() - viewModel
                                    .getPanel3RecyclerAdapter()
                                    .getEpgStart();
                            position = viewModel.getPanel3RecyclerAdapter().getDefaultPosition()
                                    + position;
                            percent =
                                    (int) PercentageCalculator.calculatePercentage(duration, position);
                        }
                        // A zero or negative duration, such as when no guide bounds are set yet,
                        // leaves the bar and labels unchanged.
                        if (duration > 0) {
                            // While the user drags the seek bar, the bar keeps the dragged value,
                            // and only the label and elapsed time follow playback.
                            if (!isTouchProgress) {
                                progressSeekBar.setProgress(percent);
                            }
                            progressTextView.setText(String.format("%d%%",
                                    Math.min(duration, percent)));
                            currTextView.setText(TimeUtils.duration(position));
                            // Exact equality, which the one-per-second tick meets once when the
                            // programme's end is reached.
                            if (position == duration) {
                                Log.d(TAG, "finished");
                                // Resets the counter because the next row is measured from 0
                                // against its own start and end.
                                viewModel.setPosition(0);
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override public void run() {
                                            // Selects the next guide row unless it lies past the
                                            // list end or has type 3. Its start and end become the
                                            // bounds used above, and both affected rows are
                                            // redrawn to move the selection marker.
                                            int nextSelectedPosition =
                                                    viewModel.getPanel3RecyclerAdapter().getSelectedPosition()
                                                            + 1;
                                            if (nextSelectedPosition < viewModel.getPanel3RecyclerAdapter()
                                                    .getItemCount()) {
                                                Guide nextEpg = viewModel.getPanel3RecyclerAdapter()
                                                        .getItem(nextSelectedPosition);
                                                if (nextEpg != null && nextEpg.getType() != 3) {
                                                    viewModel.getPanel3RecyclerAdapter()
                                                            .setSelectedPosition(nextSelectedPosition);
                                                    int start = nextEpg.getStart();
                                                    int end = nextEpg.getEnd();
                                                    viewModel.getPanel3RecyclerAdapter().setEpgStart(start);
                                                    viewModel.getPanel3RecyclerAdapter().setEpgEnd(end);
                                                    viewModel.getPanel3RecyclerAdapter()
                                                            .notifyItemChanged(viewModel.getPanel3RecyclerAdapter()
                                                                    .getSelectedPosition());
                                                    viewModel.getPanel3RecyclerAdapter()
                                                            .notifyItemChanged(viewModel.getPanel3RecyclerAdapter()
                                                                    .getSelectedPosition() + 1);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            });
            // Shows the pending seek distance while the user drags. Positive values get a leading
            // plus, negative values get no sign added here, and 0 clears the label.
            viewModel.getRewind().observe(getActivity(), new Observer<Integer>() {
                @Override public void onChanged(Integer rewindValue) {
                    if (rewindValue != null) {
                        rewindTimeTextView.setText(rewindValue != 0 ? ((rewindValue > 0) ? "+" : "")
                                + TimeUtils.duration(rewindValue) : "");
                    }
                }
            });
            // Turns a panel index into two steps: centring that column's list on its remembered
            // row and giving the row's view focus. The work is posted so it runs after the list
            // has laid out.
            viewModel.getPanelFocused().observe(getActivity(), new Observer<Integer>() {
                @Override public void onChanged(Integer panel) {
                    if (panel != null) {
                        if (D) Log.d(TAG, "panel focus changed : " + panel);
                        switch (panel) {
                            case 0: {
                                if (D) Log.d(TAG, "panel1 focused");
                                final int focusedPosition =
                                        viewModel.getPanel1RecyclerAdapter().getFocusedPosition();
                                if (D) Log.d(TAG, "focused position : " + focusedPosition);
                                panel1RecyclerView.post(new Runnable() {
                                    @Override public void run() {
                                        panel1RecyclerView.center(focusedPosition);
                                        RecyclerView.ViewHolder vh =
                                                panel1RecyclerView.findViewHolderForAdapterPosition(focusedPosition);
                                        if (vh != null) {
                                            if (D) Log.d(TAG, "focus");
                                            vh.itemView.requestFocus();
                                        }
                                    }
                                });
                                break;
                            }
                            case 1: {
                                if (D) Log.d(TAG, "panel2 focused");
                                final int focusedPosition =
                                        viewModel.getPanel2RecyclerAdapter().getFocusedPosition();
                                if (D) Log.d(TAG, "focused position : " + focusedPosition);
                                panel2RecyclerView.post(new Runnable() {
                                    @Override public void run() {
                                        int focusedPositionFix = focusedPosition;
                                        // -1 means no channel row is remembered, for example after
                                        // a group gained focus in panel 1. The row of the
                                        // currently playing channel is found by id instead.
                                        if (focusedPosition == -1) {
                                            int channelId =
                                                    viewModel.getVideo().getValue().getChannelId();
                                            focusedPositionFix =
                                                    viewModel.getPanel2RecyclerAdapter().findPositionById(channelId);
                                        }
                                        panel2RecyclerView.center(focusedPositionFix);
                                        RecyclerView.ViewHolder vh =
                                                panel2RecyclerView.findViewHolderForAdapterPosition(focusedPositionFix);
                                        if (vh != null) {
                                            if (D) Log.d(TAG, "focus : " + focusedPosition);
                                            vh.itemView.requestFocus();
                                        }
                                    }
                                });
                                break;
                            }
                            case 2: {
                                if (D) Log.d(TAG, "panel3 focused");
                                int focusedPosition =
                                        viewModel.getPanel3RecyclerAdapter().getFocusedPosition();
                                int selectedPosition =
                                        viewModel.getPanel3RecyclerAdapter().getSelectedPosition();
                                if (D) Log.d(TAG, "focused position : " + focusedPosition);
                                if (D) Log.d(TAG, "selected position : " + selectedPosition);
                                // When the guide shows the selected channel and a programme is
                                // selected, focus goes to the selected row on its own day and to
                                // row 0 on any other day. Otherwise the adapter's focused position
                                // stays.
                                if (viewModel.getPanel3RecyclerAdapter().getChannelId()
                                        == viewModel.getPanel3RecyclerAdapter()
                                        .getSelectedChannelId()
                                        && selectedPosition != -1) {
                                    if (viewModel.getPanel3RecyclerAdapter().getDayOffset()
                                            == viewModel.getPanel3RecyclerAdapter()
                                            .getSelectedDayOffset()) {
                                        focusedPosition = selectedPosition;
                                    } else {
                                        focusedPosition = 0;
                                    }
                                }
                                if (D) Log.d(TAG, "focused position fix : " + focusedPosition);
                                final int positionToFocus = focusedPosition;
                                // Two nested posts are used. The first centres the row, and the
                                // second looks up its view holder after the scroll has laid it
                                // out; a holder looked up earlier could be null and focus would
                                // not move.
                                panel3RecyclerView.post(new Runnable() {
                                    @Override public void run() {
                                        if (D) Log.d(TAG, "centering focused position");
                                        panel3RecyclerView.center(positionToFocus);
                                        panel3RecyclerView.post(new Runnable() {
                                            @Override public void run() {
                                                RecyclerView.ViewHolder vh =
                                                        panel3RecyclerView.findViewHolderForAdapterPosition(positionToFocus);
                                                if (vh != null) {
                                                    if (D) Log.d(TAG, "focus");
                                                    vh.itemView.requestFocus();
                                                }
                                            }
                                        });
                                    }
                                });
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            });
            // The bookmark button is visible only for videos with a non-zero start. Live videos
            // are created in this class with start 0.
            viewModel.getVideo().observe(getActivity(), new Observer<Video>() {
                @Override public void onChanged(Video video) {
                    if (video != null) {
                        int visibility = (video.getStart() != 0) ? View.VISIBLE : View.INVISIBLE;
                        bookmarkButton.setVisibility(visibility);
                    }
                }
            });
            // The adapters call these listener objects for key, focus and click events on their
            // rows.
            viewModel.getPanel1RecyclerAdapter()
                    .setEventListeners(panel1RecyclerAdapterEventListeners);
            viewModel.getPanel2RecyclerAdapter()
                    .setEventListeners(panel2RecyclerAdapterEventListeners);
            viewModel.getPanel3RecyclerAdapter()
                    .setEventListeners(panel3RecyclerAdapterEventListeners);
            // Loads the guide for the focused channel at a new day offset. It first requests
            // channel info for the live programme bounds, then issues the EPG request, whose
            // answer arrives in the getEpg observer. The change is ignored while a load is
            // running, while detached, or outside the period limits.
            viewModel.getDayOffset().observe(getActivity(), new Observer<Integer>() {
                @Override public void onChanged(Integer dayOffset) {
                    if (dayOffset != null) {
                        if (!viewModel.getLoading() && getActivity() != null && dayOffset > BACK_DAY_PERIOD
                                && dayOffset < NEXT_DAY_PERIOD) {
                            viewModel.getPanel3RecyclerAdapter().setDayOffset(dayOffset);
                            // Blocks moving right into panel 3 until the EPG observer re-enables
                            // it after the new guide has laid out.
                            viewModel.getPanel2RecyclerAdapter().setEpgAvailable(false);
                            int panel2ItemFocusedPosition =
                                    viewModel.getPanel2RecyclerAdapter().getFocusedPosition();
                            if (panel2ItemFocusedPosition != -1) {
                                final Channel panel2ItemFocused =
                                        viewModel.getPanel2RecyclerAdapter().getItem(panel2ItemFocusedPosition);
                                if (panel2ItemFocused != null) {
                                    // The request day is now plus whole days, and the arithmetic
                                    // treats these int timestamps as seconds, so offset -2
                                    // subtracts 172800. The resulting date is formatted as ddMMyy
                                    // for the request.
                                    int now = TimeUtils.long2int(new Date().getTime());
                                    Date dateFix = new Date(TimeUtils.int2long(now + dayOffset * 24 * 60 * 60));
                                    final String sid = sharedPreferencesManager.getSid();
                                    // Loading stays true until the EPG observer has laid out the
                                    // new list or received an empty guide. Until then, day paging
                                    // and entering panel 3 are refused.
                                    viewModel.setLoading(true);
                                    panel3LoadingProgressBar.post(new Runnable() {
                                        @Override public void run() {
                                            panel3LoadingProgressBar.setVisibility(View.VISIBLE);
                                        }
                                    });
                                    if (D) Log.d(TAG, "get channel info");
                                    // Each call observes a new LiveData with the activity as
                                    // owner. Its response stores the live bounds before the EPG
                                    // request is sent, so the EPG observer already sees them.
                                    viewModel.getChannelInfo(sid, panel2ItemFocused.getChannelId())
                                            .observe(getActivity(), new Observer<Channels.Group.Channel>() {
                                                @Override
                                                public void onChanged(Channels.Group.Channel channel) {
                                                    // Overwritten on every channel info response, so
                                                    // these bounds always belong to the last channel
                                                    // requested.
                                                    liveEpgStart = channel.getEpgStart();
                                                    liveEpgEnd = channel.getEpgEnd();
                                                    viewModel.setGetEpgRequest(
                                                            new PlaybackViewModel.GetEpgRequest(sid,
                                                                    panel2ItemFocused.getChannelId(),
                                                                    new SimpleDateFormat("ddMMyy").format(
                                                                            dateFix), dayOffset));
                                                }
                                            });
                                }
                            }
                        }
                    }
                }
            });
            // Fills panel 3 with the received guide and picks the row to focus. When no programme
            // is selected, it also makes the focused row the programme the progress bar measures.
            viewModel.getEpg().observe(getActivity(), new Observer<PlaybackViewModel.GetEpgResponse>() {
                @Override public void onChanged(final PlaybackViewModel.GetEpgResponse getEpgResponse) {
                    if (D) Log.d(TAG, "received epg response");
                    // Today moved by the request's day offset, used only for the panel title.
                    final Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DAY_OF_MONTH, getEpgResponse.getRequest().getDayOffset());
                    String curDayString = getEpgResponse.getRequest().getDay();
                    String nowDayString = new SimpleDateFormat("ddMMyy").format(new Date());
                    final List<Guide> items = getEpgResponse.getEpg();
                    // An empty guide only ends the loading state; the list and title keep their
                    // previous content.
                    if (items.size() > 0) {
                        int diff = sharedPreferencesManager.getDiff();
                        int timeshift = sharedPreferencesManager.getTimeShift();
                        // Item times are normalized with the stored diff and timeshift values
                        // before any comparison with the live bounds.
                        Normalizer.normalize(items, new Date(), diff, timeshift);
                        // Today's guide can begin after the live programme started, for example
                        // with a show running past midnight. The previous day is then requested,
                        // still with offset 0, and this response is dropped with loading left set.
                        // The retried response carries yesterday's date string, so it does not
                        // trigger this branch again.
                        if (getEpgResponse.getRequest().getDayOffset() == 0 && curDayString.equals(
                                nowDayString) && liveEpgStart < items.get(0).getStart()) {
                            if (D) Log.d(TAG, "will be back!!!");
                            cal.add(Calendar.DAY_OF_MONTH, -1);
                            viewModel.setGetEpgRequest(new PlaybackViewModel.GetEpgRequest(
                                    getEpgResponse.getRequest().getSid(),
                                    getEpgResponse.getRequest().getChannelId(),
                                    new SimpleDateFormat("ddMMyy").format(cal.getTime()), 0));
                            return;
                        }
                        panel3TitleTextView.post(new Runnable() {
                            @Override public void run() {
                                if (getActivity() != null) {
                                    panel3TitleTextView.setText(new SimpleDateFormat("dd MMM yyyy, EEEE",
                                            getResources().getConfiguration().locale).format(
                                            cal.getTime()));
                                }
                            }
                        });
                        // The live row is computed from the items just set. Its end is replaced by
                        // liveEpgEnd so the row ends where the channel info says the current
                        // programme ends.
                        viewModel.getPanel3RecyclerAdapter().setItems(items);
                        panel3LoadingProgressBar.post(new Runnable() {
                            @Override public void run() {
                                panel3LoadingProgressBar.setVisibility(View.INVISIBLE);
                            }
                        });
                        int livePosition =
                                viewModel.getPanel3RecyclerAdapter().getComputedLivePosition();
                        if (D) Log.d(TAG, "computed live position = " + livePosition);
                        if (livePosition != -1) {
                            items.get(livePosition).setEnd(liveEpgEnd);
                        }
                        viewModel.getPanel3RecyclerAdapter()
                                .setChannelId(getEpgResponse.getRequest().getChannelId());
                        viewModel.getPanel3RecyclerAdapter().setLivePosition(livePosition);
                        // The adapter's selection persists across day and channel loads, and -1
                        // means no programme has been chosen.
                        int panel3ItemSelectedPosition =
                                viewModel.getPanel3RecyclerAdapter().getSelectedPosition();
                        if (D) Log.d(TAG, "panel3 item selected position = " + panel3ItemSelectedPosition);
                        Video video = viewModel.getVideo().getValue();
                        // With no programme selected, an archive video (start > 0) gets the row
                        // containing its start looked up and selected. That row's day offset
                        // becomes the selection day.
                        if (panel3ItemSelectedPosition == -1) {
                            if (D) Log.d(TAG, "panel3 item selected position = -1");
                            int epgStart = video.getStart();
                            if (epgStart > 0) {
                                if (D) Log.d(TAG, "is archive");
                                viewModel.getPanel3RecyclerAdapter().setSelectedChannelId(video.getChannelId());
                                panel3ItemSelectedPosition = EpgFinder.getPosition(items, epgStart);
                                if (panel3ItemSelectedPosition != -1) {
                                    if (D) Log.d(TAG, "new panel3 item selected position = " + panel3ItemSelectedPosition);
                                    viewModel.getPanel3RecyclerAdapter()
                                            .setSelectedPosition(panel3ItemSelectedPosition);
                                    viewModel.getPanel3RecyclerAdapter()
                                            .setSelectedDayOffset(getEpgResponse.getRequest().getDayOffset());
                                }
                            }
                        }
                        // Focus defaults to row 0. The selected row wins when this guide belongs
                        // to the selected channel on the selected day. Row 0 is kept for the
                        // selected channel on another day, and the live row is used for other
                        // channels when there is one.
                        int focusedPosition = 0;
                        if (viewModel.getPanel3RecyclerAdapter().getChannelId()
                                == viewModel.getPanel3RecyclerAdapter()
                                .getSelectedChannelId()
                                && panel3ItemSelectedPosition != -1) {
                            if (viewModel.getPanel3RecyclerAdapter().getDayOffset() == viewModel
                                    .getPanel3RecyclerAdapter()
                                    .getSelectedDayOffset()) {
                                focusedPosition = panel3ItemSelectedPosition;
                            }
                        } else if (livePosition != -1) {
                            focusedPosition = livePosition;
                        }
                        // The adapter remembers this row, so the panel-focus observer can focus it
                        // when panel 3 is entered later.
                        viewModel.getPanel3RecyclerAdapter().setFocusedPosition(focusedPosition);
                        final Guide panel3ItemFocused = items.get(focusedPosition);
                        if (getActivity() != null) {
                            final int panel3ItemFocusedPositionFix = focusedPosition;
                            // The layout work waits for the next global layout of panel 3, so
                            // centring uses the new items. The listener removes itself at the end,
                            // so it runs once per response.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override public void run() {
                                    panel3RecyclerView.getViewTreeObserver()
                                            .addOnGlobalLayoutListener(
                                                    new ViewTreeObserver.OnGlobalLayoutListener() {
                                                        @Override public void onGlobalLayout() {
                                                            if (D) Log.d(TAG, "hide panel3");
                                                            // The list is hidden while it jumps to the centred
                                                            // row, then shown again by the posted runnable.
                                                            panel3RecyclerView.setVisibility(View.INVISIBLE);
                                                            panel3RecyclerView.center(
                                                                    panel3ItemFocusedPositionFix);
                                                            panel3RecyclerView.post(new Runnable() {
                                                                @Override public void run() {
                                                                    // Focus is given directly only for a day other than
                                                                    // today landing on row 0; in other cases the list is
                                                                    // only shown again.
                                                                    if (getEpgResponse.getRequest()
                                                                            .getDayOffset() != 0
                                                                            && panel3ItemFocusedPositionFix == 0) {
                                                                        RecyclerView.ViewHolder holder =
                                                                                panel3RecyclerView.findViewHolderForAdapterPosition(
                                                                                        panel3ItemFocusedPositionFix);
                                                                        if (holder != null) {
                                                                            holder.itemView.requestFocus();
                                                                        }
                                                                    }
                                                                    if (D) Log.d(TAG, "show panel3");
                                                                    panel3RecyclerView.setVisibility(View.VISIBLE);
                                                                }
                                                            });
                                                            // Loading ends and panel 3 becomes reachable again
                                                            // only here, after the new list has laid out.
                                                            viewModel.setLoading(false);
                                                            viewModel.getPanel2RecyclerAdapter()
                                                                    .setEpgAvailable(true);
                                                            int panel3ItemSelectedPosition =
                                                                    viewModel.getPanel3RecyclerAdapter()
                                                                            .getSelectedPosition();
                                                            // With no selection, the focused row becomes the
                                                            // programme the progress bar measures. On today's
                                                            // guide, defaultPosition is the seconds already
                                                            // elapsed in it, for example 1200 when now is 1200 s
                                                            // past its start; on other days it is 0.
                                                            if (panel3ItemSelectedPosition == -1) {
                                                                int now = TimeUtils.long2int(
                                                                        new Date().getTime());
                                                                viewModel.getPanel3RecyclerAdapter()
                                                                        .setDefaultPosition(
                                                                                getEpgResponse.getRequest()
                                                                                        .getDayOffset()
                                                                                        == 0 ? now
                                                                                        - panel3ItemFocused.getStart()

                                                                                        : 0);
                                                                viewModel.getPanel3RecyclerAdapter()
                                                                        .setEpgStart(
                                                                                panel3ItemFocused.getStart());
                                                                viewModel.getPanel3RecyclerAdapter()
                                                                        .setEpgEnd(
                                                                                panel3ItemFocused.getEnd());
                                                                // Restarts the tick-driven counter so progress is
                                                                // measured from defaultPosition within the new row.
                                                                viewModel.setPosition(0);
                                                                epgNameTextView.setText(
                                                                        panel3ItemFocused.getName());
                                                                epgDescriptionTextView.setText(
                                                                        panel3ItemFocused.getDescription());
                                                                epgTimeTextView.setText(TimeUtils.format(
                                                                        new Date(TimeUtils.int2long(
                                                                                panel3ItemFocused.getStart())),
                                                                        "HH:mm") + "-" + TimeUtils.format(
                                                                        new Date(TimeUtils.int2long(
                                                                                panel3ItemFocused.getEnd())),
                                                                        "HH:mm"));
                                                            } else if (panel3ItemSelectedPosition != -1
                                                                    && getEpgResponse.getRequest().getChannelId()
                                                                    == viewModel.getPanel3RecyclerAdapter()
                                                                    .getSelectedChannelId()) {
                                                                // A selection on this guide's channel makes the
                                                                // bounds and info labels follow the focused row.
                                                                viewModel.getPanel3RecyclerAdapter()
                                                                        .setEpgStart(
                                                                                panel3ItemFocused.getStart());
                                                                viewModel.getPanel3RecyclerAdapter()
                                                                        .setEpgEnd(
                                                                                panel3ItemFocused.getEnd());
                                                                epgNameTextView.setText(
                                                                        panel3ItemFocused.getName());
                                                                epgDescriptionTextView.setText(
                                                                        panel3ItemFocused.getDescription());
                                                                epgTimeTextView.setText(TimeUtils.format(
                                                                        new Date(TimeUtils.int2long(
                                                                                panel3ItemFocused.getStart())),
                                                                        "HH:mm") + "-" + TimeUtils.format(
                                                                        new Date(TimeUtils.int2long(
                                                                                panel3ItemFocused.getEnd())),
                                                                        "HH:mm"));
                                                            }
                                                            // Removing the listener here keeps later layouts of
                                                            // panel 3 from re-running this block.
                                                            panel3RecyclerView.getViewTreeObserver()
                                                                    .removeOnGlobalLayoutListener(this);
                                                        }
                                                    });
                                }
                            });
                        }
                    } else {
                        if (D) Log.d(TAG, "empty epg");
                        viewModel.setLoading(false);
                    }
                }
            });
            // Marks registration done; later recreations of the view skip the block above.
            initialized = true;
        }
        // Click and seek listeners are attached again on every view creation because the bound
        // views are new objects.
        setupEventListeners();
        // Restores the columns for the current video: its group row in panel 1, that group's
        // channels in panel 2 and the selected channel row.
        Video video = viewModel.getVideo().getValue();
        int gid = video.getTvGroupId();
        int cid = video.getChannelId();
        if (D) Log.d(TAG, "video gid : " + gid);
        if (D) Log.d(TAG, "video cid : " + cid);
        int panel1SelectedItemPosition =
                viewModel.getPanel1RecyclerAdapter().findPositionByGroupId(gid);
        if (D) Log.d(TAG, "tv group selected position : " + panel1SelectedItemPosition);
        viewModel.getPanel1RecyclerAdapter().setFocusedPosition(panel1SelectedItemPosition);
        List<Channel> channels;
        // Same channel filtering as the panel 1 focus handler. Protected channels appear only when
        // the setting allows, and the list goes through Utils.hideHd when the stored bitrate
        // equals 900.
        if (sharedPreferencesManager.showProtectedChannels()) {
            channels = viewModel.getChannelsByGroupIdFromDb(gid);
        } else {
            channels = viewModel.getVisibleChannelsByGroupIdFromDb(gid);
        }
        if (sharedPreferencesManager.getBitrate() == 900) {
            channels = Utils.hideHd(channels);
        }
        viewModel.getPanel2RecyclerAdapter().setItems(channels);
        // The view-model's selected channel position is used for both focus and selection, so the
        // playing channel is highlighted and focused.
        int panel2FocusedItemPosition = viewModel.getSelectedChannelPosition();
        if (D) Log.d(TAG, "channel focused position : " + panel2FocusedItemPosition);
        viewModel.getPanel2RecyclerAdapter().setFocusedPosition(panel2FocusedItemPosition);
        viewModel.getPanel2RecyclerAdapter().setSelectedPosition(panel2FocusedItemPosition);
        // Scrolls one panel width to show panels 2 and 3, and focuses the channel column through
        // the observers registered above.
        viewModel.setScrollX(width);
        viewModel.setPanelFocused(1);
        if (viewModel.isArch()) {
            bookmarkButton.setVisibility(View.VISIBLE);
        }
        // The label and bar are reset after layout, and the tick and position observer then
        // rebuild them.
        progressTextView.post(new Runnable() {
            @Override public void run() {
                progressTextView.setText("0%");
            }
        });
        progressSeekBar.post(new Runnable() {
            @Override public void run() {
                progressSeekBar.setProgress(0);
            }
        });
        // Each view creation replaces any queued tick, so only one chain runs; onDestroy removes
        // it.
        handler.removeCallbacks(updateProgressRunnable);
        handler.postDelayed(updateProgressRunnable, 1000);
        if (D) Log.d(TAG, "panel3 item selected position ===> " + viewModel.getPanel3RecyclerAdapter()
                .getSelectedPosition());
        // While a programme is still selected, the info labels get the name and description saved
        // when it was clicked, because the new views start empty.
        if (viewModel.getPanel3RecyclerAdapter().getSelectedPosition() != -1) {
            epgNameTextView.post(new Runnable() {
                @Override public void run() {
                    epgNameTextView.setText(epgName);
                }
            });
            epgDescriptionTextView.post(new Runnable() {
                @Override public void run() {
                    epgDescriptionTextView.setText(epgDesc);
                }
            });
        }
    }

    private void setupEventListeners() {
        if (D) Log.d(TAG, "setup event listeners");
        bookmarkButton.setOnClickListener(onBookmarkButtonClickListener);
        playButton.setOnClickListener(onPlayButtonClickListener);
        progressSeekBar.setOnSeekBarChangeListener(onProgressSeekBarChangeListener);
    }

    /**
     * Key and focus handling for the group column.
     */
    RecyclerAdapterEventListeners panel1RecyclerAdapterEventListeners =
            new RecyclerAdapterEventListeners() {
                @Override public boolean onItemKeyPressed(int keyCode, int position) {
                    // DPAD_UP on the first row is consumed so focus cannot leave the list upward;
                    // panel 2 does the same.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position == 0) {
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        Point size = DisplayUtils.getDisplaySizes(getActivity());
                        int scrollX = Math.round((float) (size.x - 4) / 2);
                        viewModel.setScrollX(scrollX);
                        ViewUtils.requestFocusIfNotExists(panel2RecyclerView);
                        viewModel.setPanelFocused(1);
                        return true;
                    }
                    return false;
                }

                @Override public void onItemFocusChange(final View v, int position,
                        boolean hasFocus) {
                    // Focusing a group reloads panel 2 with its channels and scrolls back to show
                    // panels 1 and 2. The channel focus is cleared so that the panel-focus
                    // observer later falls back to the playing channel.
                    if (hasFocus) {
                        viewModel.getPanel2RecyclerAdapter().setFocusedPosition(-1);
                        viewModel.setScrollX(0);
                        final TVGroup tvGroup = viewModel.getPanel1RecyclerAdapter().getItem(position);
                        panel2TitleTextView.setText(tvGroup.getName());
                        // For the groups named erotyka or radio, the guide column is emptied, and
                        // EPG is marked unavailable for them below.
                        if (tvGroup.getName().equalsIgnoreCase("erotyka") || tvGroup.getName()
                                .equalsIgnoreCase("radio")) {
                            viewModel.getPanel3RecyclerAdapter().clear();
                        }
                        v.setBackgroundResource(R.drawable.item_focus);
                        List<Channel> channels;
                        // Group id -1 lists all channels. This branch skips the HD filter and the
                        // protected-channels setting.
                        if (tvGroup.getId() == -1) {
                            channels = viewModel.getChannelsFromDb();
                            viewModel.getPanel2RecyclerAdapter().setItems(channels);
                        } else {
                            if (sharedPreferencesManager.showProtectedChannels()) {
                                channels =
                                        viewModel.getChannelsByGroupIdFromDb(tvGroup.getGroupId());
                            } else {
                                channels = viewModel
                                        .getVisibleChannelsByGroupIdFromDb(tvGroup.getGroupId());
                            }
                            if (D) Log.d(TAG, "tv group focused!!!");
                            if (sharedPreferencesManager.getBitrate() == 900) {
                                channels = Utils.hideHd(channels);
                            }
                            viewModel.getPanel2RecyclerAdapter().setItems(channels);
                        }
                        // True for every group except those two names. Each later channel focus
                        // sets it false again until a guide has loaded.
                        viewModel.getPanel2RecyclerAdapter().setEpgAvailable(
                                !tvGroup.getName().equalsIgnoreCase("erotyka") && !tvGroup.getName()
                                        .equalsIgnoreCase("radio"));
                    } else {
                        v.setBackgroundResource(R.drawable.item_unfocus);
                    }
                }
            };

    /**
     * Key, focus, click and long-click handling for the channel column.
     */
    RecyclerAdapterEventListeners panel2RecyclerAdapterEventListeners =
            new RecyclerAdapterEventListeners() {
                @Override public boolean onItemKeyPressed(int keyCode, int position) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position == 0) {
                        return true;
                    }
                    switch (keyCode) {
                        // Left goes back to the groups. It clears panel 3 focus, scrolls to 0 and
                        // focuses panel index 0 through the observer.
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            viewModel.getPanel3RecyclerAdapter().setFocusedPosition(-1);
                            viewModel.setScrollX(0);
                            viewModel.setPanelFocused(0);
                            return true;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // Right enters the guide only after a guide has finished loading for
                            // the focused channel; the key is consumed either way.
                            if (viewModel.getPanel2RecyclerAdapter().isEpgAvailable()
                                    && !viewModel.getLoading()) {
                                viewModel.setPanelFocused(2);
                            }
                            return true;
                    }
                    return false;
                }

                @Override public void onItemFocusChange(final View v, int position, boolean hasFocus) {
                    if (hasFocus) {
                        if (D) Log.d(TAG, "position : " + position);
                        if (D) Log.d(TAG, "panel3 item selected position : " + viewModel.getPanel3RecyclerAdapter()
                                .getSelectedPosition());
                        v.setBackgroundResource(R.drawable.item_focus);
                        // Stored so the dayOffset observer knows which channel's guide to fetch.
                        viewModel.getPanel2RecyclerAdapter().setFocusedPosition(position);
                        viewModel.getPanel2RecyclerAdapter().setEpgAvailable(false);
                        final int panel1ItemFocusedPosition =
                                viewModel.getPanel1RecyclerAdapter().getFocusedPosition();
                        final TVGroup panel1ItemFocused = viewModel.getPanel1RecyclerAdapter()
                                .getItem(panel1ItemFocusedPosition);
                        final Channel panel2ItemFocused =
                                viewModel.getPanel2RecyclerAdapter().getItem(position);
                        // The header, channel name and logo follow the focused channel only when
                        // no programme is selected or the focus is on the selected channel.
                        // Otherwise the selected programme's header stays while the user browses
                        // other channels.
                        if (viewModel.getPanel3RecyclerAdapter().getSelectedPosition() == -1
                                || viewModel.getPanel3RecyclerAdapter().getSelectedChannelId()
                                == panel2ItemFocused.getChannelId()) {
                            panel2TitleTextView.post(new Runnable() {
                                @Override public void run() {
                                    panel2TitleTextView.setText(panel1ItemFocused.getName());
                                }
                            });
                            channelNameTextView.post(new Runnable() {
                                @Override public void run() {
                                    channelNameTextView.setText(panel2ItemFocused.getName());
                                }
                            });
                            // The adapter's image URL is passed through CalsaBexStub.fixImageUrl
                            // before Glide loads it.
                            String channelImageUrl =
                                    CalsaBexStub.fixImageUrl(panel2ItemFocused.getImageUrl());
                            if (getActivity() != null) {
                                Glide.with(getActivity())
                                        .load(channelImageUrl)
                                        .into(channelImageImageView);
                            }
                        }
                        // Only channels with an archive load a guide. The 500 ms delay is
                        // restarted on every focus change, so scrolling past several channels
                        // requests a guide only for the channel where focus stops.
                        if (panel2ItemFocused.hasArchive()) {
                            if (changeDayRunnable != null) {
                                handler.removeCallbacks(changeDayRunnable);
                            }
                            changeDayRunnable = new Runnable() {
                                @Override public void run() {
                                    // Other channels start at offset 0. For the selected channel
                                    // with an archive video, the offset is minus the whole days
                                    // since its start: a start 2.5 days ago gives 216000 s / 86400
                                    // = 2, so -2. A live selection reuses the selected day offset.
                                    int dayOffset = 0;
                                    if (viewModel.getPanel3RecyclerAdapter().getSelectedChannelId()
                                            == panel2ItemFocused.getChannelId()) {
                                        Video video = viewModel.getVideo().getValue();
                                        int start = video.getStart();
                                        if (start != 0) {
                                            Date dateStart = new Date(TimeUtils.int2long(start));
                                            Date now = new Date();
                                            dayOffset = (int) Math.floor(TimeUtils.long2int(
                                                    now.getTime() - dateStart.getTime())
                                                    / (24 * 3600)) * -1;
                                        } else {
                                            dayOffset =
                                                    viewModel.getPanel3RecyclerAdapter().getSelectedDayOffset();
                                        }
                                    }
                                    // setDayOffset feeds the dayOffset observer, which checks the
                                    // limits and starts the load.
                                    viewModel.setDayOffset(dayOffset);
                                }
                            };
                            handler.postDelayed(changeDayRunnable, 500);
                        }
                    } else {
                        v.setBackgroundResource(R.drawable.item_unfocus);
                    }
                }

                // Clicking a channel switches to its live stream unless it is already the selected
                // channel and the guide is on today. The programme selection is cleared, the
                // bookmark button hidden and the old row's highlight removed. The new group and
                // channel positions are recorded before a live Video with start, duration and
                // position 0 is set.
                @Override public void onItemClick(View v, int position) {
                    Channel item = viewModel.getPanel2RecyclerAdapter().getItem(position);
                    int dayOffset = viewModel.getPanel3RecyclerAdapter().getDayOffset();
                    if (viewModel.getSelectedChannelPosition() != position
                            || dayOffset != 0) {
                        epgNameTextView.post(new Runnable() {
                            @Override public void run() {
                                epgNameTextView.setText("");
                            }
                        });
                        epgDescriptionTextView.post(new Runnable() {
                            @Override public void run() {
                                epgDescriptionTextView.setText("");
                            }
                        });
                        // remove previous selected
                        viewModel.getPanel3RecyclerAdapter().getComputedLivePosition();
                        // Selection -1 with day offset 0 means no programme is chosen, so the next
                        // guide load focuses the live row.
                        viewModel.getPanel3RecyclerAdapter().setSelectedPosition(-1);
                        viewModel.getPanel3RecyclerAdapter().setSelectedDayOffset(0);
                        viewModel.getPanel3RecyclerAdapter().notifyDataSetChanged();
                        bookmarkButton.setVisibility(View.GONE);
                        RecyclerView.ViewHolder panel2ItemViewHolder =
                                panel2RecyclerView.findViewHolderForAdapterPosition(
                                        viewModel.getSelectedChannelPosition());
                        if (panel2ItemViewHolder != null) {
                            panel2ItemViewHolder.itemView.setBackgroundResource(R.drawable.item_unfocus);
                        }
                        int panel1ItemFocusedPosition =
                                viewModel.getPanel1RecyclerAdapter().getFocusedPosition();
                        viewModel.setSelectedTvGroupPosition(panel1ItemFocusedPosition);
                        viewModel.setSelectedChannelPosition(position);
                        viewModel.setPanelFocused(1);
                        // The zero start is what hides the bookmark button in the video observer.
                        viewModel.setVideo(new Video(item.getChannelId(), item.getTvGroupId(), 0, 0,
                                0));
                    }
                }

                // Long press toggles the channel's favourite state and shows or hides its
                // asterisk; it returns true in every case.
                @Override public boolean onItemLongClick(View v, int position) {
                    Channel item = viewModel.getPanel2RecyclerAdapter().getItem(position);
                    if (item != null) {
                        if (viewModel.getFavoriteByChannelId(item.getChannelId()) == null) {
                            viewModel.addFav(item.getChannelId());
                            Toast.makeText(getActivity(), R.string.favorite_created, Toast.LENGTH_LONG)
                                    .show();
                            v.findViewById(R.id.asterisk).setVisibility(View.VISIBLE);
                        } else {
                            viewModel.remFav(item.getChannelId());
                            Toast.makeText(getActivity(), R.string.favorite_deleted, Toast.LENGTH_LONG)
                                    .show();
                            v.findViewById(R.id.asterisk).setVisibility(View.GONE);
                        }
                    }
                    return true;
                }
            };
    /**
     * Row clicked last in panel 3, kept so its selection marker can be redrawn when another row is
     * clicked; -1 before any click.
     */
    private int lastSelectedPosition = -1;
    RecyclerAdapterEventListeners panel3RecyclerAdapterEventListeners =
            new RecyclerAdapterEventListeners() {
                // Vertical keys at the list edges page the guide by one day: down on the last row
                // moves to the next day, and up on row 0 to the previous day. Both respect the
                // period limits and are refused during a load. Fast forward and rewind page from
                // any row.
                @Override public boolean onItemKeyPressed(int keyCode, int position) {
                    int panel3ItemCount = viewModel.getPanel3RecyclerAdapter().getItemCount();
                    int dayOffset = viewModel.getPanel3RecyclerAdapter().getDayOffset();
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (position == panel3ItemCount - 1) {
                                if (dayOffset < NEXT_DAY_PERIOD
                                        && !viewModel.getLoading()) {
                                    viewModel.getPanel2RecyclerAdapter().setEpgAvailable(false);
                                    viewModel.setDayOffset(dayOffset + 1);
                                }
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (position == 0) {
                                if (dayOffset > BACK_DAY_PERIOD
                                        && !viewModel.getLoading()) {
                                    viewModel.getPanel2RecyclerAdapter().setEpgAvailable(false);
                                    viewModel.setDayOffset(dayOffset - 1);
                                }
                                return true;
                            }
                            break;
                        // Left returns to the channel column and forgets the guide focus.
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            viewModel.getPanel3RecyclerAdapter().setFocusedPosition(-1);
                            ViewUtils.requestFocusIfNotExists(panel2RecyclerView);
                            viewModel.setPanelFocused(1);
                            return true;
                        // Right is consumed because there is no column beyond the guide.
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            return true;
                        case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                            if (dayOffset < NEXT_DAY_PERIOD
                                    && !viewModel.getLoading()) {
                                viewModel.getPanel2RecyclerAdapter().setEpgAvailable(false);
                                viewModel.setDayOffset(dayOffset + 1);
                            }
                            return true;
                        case KeyEvent.KEYCODE_MEDIA_REWIND:
                            if (dayOffset > BACK_DAY_PERIOD
                                    && !viewModel.getLoading()) {
                                viewModel.getPanel2RecyclerAdapter().setEpgAvailable(false);
                                viewModel.setDayOffset(dayOffset - 1);
                            }
                            return true;
                    }
                    return false;
                }

                @Override public void onItemFocusChange(View v, int position, boolean hasFocus) {
                    // Runs on both focus gain and loss, and both cases write the row's name and
                    // description into the info labels.
                    v.setBackgroundResource(hasFocus ? R.drawable.item_focus : R.drawable.item_unfocus);
                    Guide item = viewModel.getPanel3RecyclerAdapter().getItem(position);
                    if (item != null) {
                        epgNameTextView.post(new Runnable() {
                            @Override public void run() {
                                epgNameTextView.setText(item.getName());
                            }
                        });
                        epgDescriptionTextView.post(new Runnable() {
                            @Override public void run() {
                                epgDescriptionTextView.setText(item.getDescription());
                            }
                        });
                    }
                }

                // Type 0 rows play from the archive and type 2 rows switch to the live stream;
                // clicks on other types do nothing.
                @Override public void onItemClick(final View v, int position) {
                    final Guide item = viewModel.getPanel3RecyclerAdapter().getItem(position);
                    int livePosition =
                            viewModel.getPanel3RecyclerAdapter().getComputedLivePosition();
                    if (item.getType() == 0) {
                        // Rows starting more than 14 days before now only show a dialog. The
                        // cutoff is now minus 14 × 86400 = 1,209,600 seconds, converted to
                        // milliseconds for comparison with the row's start.
                        int now = TimeUtils.long2int(new Date().getTime());
                        Date itemStartDate = new Date(TimeUtils.int2long(item.getStart()));
                        long expiresIn = TimeUtils.int2long(now - 14 * 24 * 60 * 60);
                        if (expiresIn > itemStartDate.getTime()) {
                            AlertDialog.Builder builder =
                                    new AlertDialog.Builder(getActivity());
                            builder.setMessage(R.string.guide_expired);
                            builder.setPositiveButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        @Override public void onClick(DialogInterface dialog,
                                                int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            final AlertDialog d = builder.create();
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> d.show());
                            }
                        } else {
                            // Zero-duration rows are ignored. Otherwise the group, channel and
                            // programme become the selection, and defaultPosition is 0 because
                            // archive playback is measured from the programme start.
                            int duration = item.getDuration();
                            if (duration > 0) {
                                int panel1ItemFocusedPosition =
                                        viewModel.getPanel1RecyclerAdapter().getFocusedPosition();
                                viewModel.setSelectedTvGroupPosition(panel1ItemFocusedPosition);
                                int panel2ItemFocusedPosition =
                                        viewModel.getPanel2RecyclerAdapter().getFocusedPosition();
                                if (D) Log.d(TAG, "panel2 item focused position : " + panel2ItemFocusedPosition);
                                viewModel.setSelectedChannelPosition(panel2ItemFocusedPosition);
                                viewModel.getPanel2RecyclerAdapter()
                                        .setSelectedPosition(panel2ItemFocusedPosition);
                                viewModel.getPanel3RecyclerAdapter().setEpgStart(item.getStart());
                                viewModel.getPanel3RecyclerAdapter().setEpgEnd(item.getEnd());
                                viewModel.getPanel3RecyclerAdapter().setSelectedPosition(position);
                                viewModel.getPanel3RecyclerAdapter()
                                        .setSelectedDayOffset(viewModel.getPanel3RecyclerAdapter()
                                                .getDayOffset());
                                viewModel.getPanel3RecyclerAdapter().setDefaultPosition(0);

                                final int panel1ItemFocusedPosition2 =
                                        viewModel.getPanel1RecyclerAdapter().getFocusedPosition();
                                final TVGroup panel1ItemFocused = viewModel.getPanel1RecyclerAdapter()
                                        .getItem(panel1ItemFocusedPosition2);
                                final Channel panel2ItemFocused =
                                        viewModel.getPanel2RecyclerAdapter().getItem(
                                                viewModel.getPanel2RecyclerAdapter()
                                                        .getFocusedPosition());

                                viewModel.setPosition(0);
                                viewModel.getPanel3RecyclerAdapter()
                                        .setSelectedChannelId(panel2ItemFocused.getChannelId());
                                if (D) Log.d(TAG, "pos : " + position);
                                if (D) Log.d(TAG, "last sel pos : " + lastSelectedPosition);
                                // Redraws the clicked row, the previously clicked row and the live
                                // row so only the new selection is marked.
                                viewModel.getPanel3RecyclerAdapter().notifyItemChanged(position);
                                if (lastSelectedPosition != -1 && lastSelectedPosition != position) {
                                    viewModel.getPanel3RecyclerAdapter()
                                            .notifyItemChanged(lastSelectedPosition);
                                }
                                if (livePosition != -1) {
                                    if (D) Log.d(TAG, "live pos : " + livePosition);
                                    viewModel.getPanel3RecyclerAdapter().notifyItemChanged(livePosition);
                                }
                                lastSelectedPosition = position;
                                progressSeekBar.setProgress(0);
                                epgName = item.getName();
                                epgDesc = item.getDescription();
                                // The current Video is changed in place and then passed to
                                // setVideo again, so its observers see the new group, channel,
                                // start and duration.
                                Video video = viewModel.getVideo().getValue();
                                video.setTvGroupId(panel1ItemFocused.getGroupId());
                                video.setChannelId(panel2ItemFocused.getChannelId());
                                video.setStart(item.getStart());
                                video.setDuration(duration);
                                viewModel.setVideo(video);
                            }
                        }
                    } else if (item.getType() == 2) {
                        // Clicking the live row selects it and redraws the list. defaultPosition
                        // becomes the seconds elapsed since the row's start, so the bar begins at
                        // the live point, and a live Video for the focused channel is set.
                        int panel2ItemFocusedPosition =
                                viewModel.getPanel2RecyclerAdapter().getFocusedPosition();
                        viewModel.setSelectedChannelPosition(panel2ItemFocusedPosition);
                        final Channel channel = viewModel.getPanel2RecyclerAdapter().getItem(
                                panel2ItemFocusedPosition);
                        viewModel.getPanel3RecyclerAdapter().setSelectedPosition(position);
                        if (lastSelectedPosition != -1) {
                            viewModel.getPanel3RecyclerAdapter()
                                    .notifyItemChanged(lastSelectedPosition);
                        }
                        viewModel.getPanel3RecyclerAdapter().notifyItemChanged(position);
                        lastSelectedPosition = position;
                        viewModel.getPanel3RecyclerAdapter().notifyDataSetChanged();
                        int now = TimeUtils.long2int(new Date().getTime());
                        viewModel.getPanel3RecyclerAdapter()
                                .setDefaultPosition(now - item.getStart());
                        epgName = item.getName();
                        epgDesc = item.getDescription();
                        viewModel.setVideo(new Video(channel.getChannelId(), channel.getTvGroupId(),
                                0, 0, 0));
                    }

                }
            };
    /**
     * Toggles between pause and play based on the view-model's current playing state.
     */
    View.OnClickListener onPlayButtonClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            if (viewModel.isPlaying()) {
                viewModel.pause();
            } else {
                viewModel.play();
            }
        }
    };
    /**
     * Creates a bookmark for the stored login and always confirms it with a toast.
     */
    View.OnClickListener onBookmarkButtonClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            int login = sharedPreferencesManager.getLogin();
            viewModel.createBookmark(login);
            Toast.makeText(getActivity(), R.string.bookmark_successful_created, Toast.LENGTH_SHORT)
                    .show();
        }
    };
    SeekBar.OnSeekBarChangeListener onProgressSeekBarChangeListener =
            new SeekBar.OnSeekBarChangeListener() {

                // Only user drags during archive playback seek. Each change shows the target
                // percent and the distance from the current position, then restarts a 1500 ms
                // delay after which the position and the Video's position are set to the target.
                // For example, duration 3650 gives step 36, progress 50 targets 1800, and from
                // position 1000 the rewind label shows a plus sign.
                @Override public void onProgressChanged(SeekBar seekBar, int progress,
                        boolean fromUser) {
                    if (fromUser) {
                        if (viewModel.isArch()) {
                            viewModel.setTouchProgress(true);
                            progressTextView.setText(String.format("%d%%", progress));
                            int duration = viewModel.getDuration();
                            int position = viewModel.getCurrentPosition();
                            // Integer step drops the remainder, so 100 percent of a 3650 duration
                            // targets 36 × 100 = 3600.
                            int step = (int) ((double) duration / 100);
                            final int newPosition = step * progress;
                            int rewind = newPosition - position;
                            viewModel.setRewind(rewind);
                            if (changeProgressRunnable != null) {
                                handler.removeCallbacks(changeProgressRunnable);
                            }
                            changeProgressRunnable = new Runnable() {
                                @Override public void run() {
                                    if (getActivity() != null) {
                                        // Clears the drag flag so the position observer drives the
                                        // bar again.
                                        viewModel.setTouchProgress(false);
                                        viewModel.setRewind(0);
                                        viewModel.setPosition(newPosition);
                                        Video video = viewModel.getVideo().getValue();
                                        video.setPosition(newPosition);
                                        viewModel.setVideo(video);
                                    }
                                }
                            };
                            handler.postDelayed(changeProgressRunnable, 1500);
                        }
                    }
                }

                @Override public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override public void onStopTrackingTouch(SeekBar seekBar) {

                }
            };

    /**
     * Stops the one-second tick so it no longer updates the view-model after the fragment is
     * destroyed.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (D) Log.d(TAG, "destroy");
        if (updateProgressRunnable != null) {
            handler.removeCallbacks(updateProgressRunnable);
        }
    }

}
