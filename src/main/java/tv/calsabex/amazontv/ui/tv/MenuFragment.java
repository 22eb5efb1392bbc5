/*
 * Drives the on-screen menu over the player: a category panel, a channel panel and a day-by-day
 * EPG panel navigated with the D-pad, plus play/pause, rewind, forward and bookmark buttons and a
 * seekbar. Channel, program, archive flag and position live in the Session shared with
 * PlaybackActivity, which the listeners write and the timer reads. User actions go to the view
 * model, and the LiveData observers registered in onViewCreated close the loop: channels restore
 * the selection and repost program and date, a date change starts LoadEpgTask, program rebinds the
 * header, and url either feeds the player or asks for a parent code. A one-second timer repaints
 * the clock and progress, and seeks end in getUrl, with archive positions given as epoch seconds
 * shifted back by the timeshift hours.
 */
package tv.calsabex.amazontv.ui.tv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.mightyfrog.widget.CenteringRecyclerView;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.databinding.MenuFragmentBinding;
import tv.calsabex.amazontv.entity.Channel;
import tv.calsabex.amazontv.entity.Group;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.player.HlsMediaSourceFactory;
import tv.calsabex.amazontv.source.TvDataSource;
import tv.calsabex.amazontv.ui.ErrorHandler;
import tv.calsabex.amazontv.ui.tv.vo.Program;
import tv.calsabex.amazontv.utils.DayGenerator;
import tv.calsabex.amazontv.utils.TimeUtils;
import tv.calsabex.amazontv.utils.Timeout;
import tv.calsabex.amazontv.utils.UrlStub;
import tv.calsabex.amazontv.utils.ViewModelProviderFactory;
import tv.calsabex.amazontv.validation.CodeValidator;
import tv.calsabex.amazontv.vo.ChannelDeprecated;

/**
 * Requires a PlaybackActivity host: onCreate, the listeners and several helpers cast
 * requireActivity() to it to reach the shared session and the player.
 */
public class MenuFragment extends Fragment {

    /**
     * Fifteen minutes in seconds. Seek checks compare a target against now minus (BEFORE_LIVE
     * minus timeshift hours in seconds). With timeshift 0 a target must be more than 900 s in the
     * past to play from archive. With timeshift 1 the bound becomes now minus (900 - 3600), that
     * is now plus 2700.
     */
    public static final int BEFORE_LIVE = 15 * 60;

    /**
     * Amount added to or taken from session.position by the forward and rewind buttons. Position
     * is added to epoch-second starts, so one step is 20 seconds.
     */
    public static final int SEEK_STEP = 20;

    /**
     * Child indices inside the buttons container. The layout's children must stay in this order,
     * because showButton, hideButton and every focus request go through getChildAt with these
     * numbers.
     */
    public static final int BUTTON_FAST_REWIND = 0;
    public static final int BUTTON_PLAY_PAUSE = 1;
    public static final int BUTTON_FAST_FORWARD = 2;
    public static final int BUTTON_BOOKMARK = 3;

    /**
     * Filled by the injection call in configureDagger; null before onCreate has run it.
     */
    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Inject
    ViewModelProviderFactory viewModelProviderFactory;

    /**
     * Shared static formatters. onCreate sets both to the default time zone, so start, end and
     * clock text follow the device zone.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");

    private static final SimpleDateFormat CLOCK_FORMAT = new SimpleDateFormat("HH:mm:ss");

    /**
     * Bound to the looper of the thread that constructs the fragment. It debounces EPG loads from
     * channel focus and delays the end-of-program refresh.
     */
    private final Handler handler = new Handler();

    /**
     * Pending debounced calendar-date change, kept so that the next channel focus can cancel it.
     */
    private Runnable runnable = null;

    private MenuFragmentBinding binding;
    private ViewGroup buttons;
    private CenteringRecyclerView categoryListView;
    private ViewGroup categoryView;
    private CenteringRecyclerView channelListView;
    private ViewGroup epgView;
    private CenteringRecyclerView epgListView;
    private SeekBar seekbar;
    private ProgressBar epgProgressBar;
    private View space1;
    private TextView epgListEmptyTextView;
    /**
     * Drives MyTimerTask once per second; it is cancelled and cleared in onDestroy.
     */
    private Timer timer;
    /**
     * Starts at session.position. Rewind and forward use it as scratch for the clamped new
     * position before copying that back into the session.
     */
    private int seekPosition = 0;
    /**
     * True while the user is moving the seekbar in archive. MyTimerTask skips its progress updates
     * meanwhile, so it does not overwrite the chosen percentage.
     */
    private boolean seekbarTouched = false;
    /**
     * Armed by a left press on the seekbar and cleared by the callback handed to
     * doubleClickTimeout.
     */
    private boolean doubleClick = false;
    private final Timeout doubleClickTimeout = new Timeout(new Handler(), 500);
    /**
     * Rewind and forward hand seekTask to this instead of calling getUrl directly; seekTask reads
     * session.position only when it runs.
     */
    private final Timeout seekTimeout = new Timeout(new Handler(), 500);
    private final SeekTaskLocal seekTask = new SeekTaskLocal();
    /**
     * Shared with PlaybackActivity. Listeners write channel, program, archive flag and position
     * into it, and the timer and onResume read them back.
     */
    private Session session;
    private MenuFragmentViewModel viewModel;
    private ErrorHandler errorHandler;
    /**
     * Set when entering the channel list from a category. It makes the first channel's focus load
     * EPG even if its index equals the previous selection.
     */
    private boolean fromGroups = false;
    /**
     * Volatile because MyTimerTask sets it on the Timer thread, while the delayed handler callback
     * clears it.
     */
    private volatile boolean epgRefreshScheduled = false;

    /**
     * Injection runs first, because the rest of the fragment reads sharedPreferencesManager. Then
     * the activity's session is picked up, and the scratch seek position starts from the session's
     * stored position.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureDagger();
        errorHandler = new ErrorHandler(requireActivity());
        session = ((PlaybackActivity) requireActivity()).session;
        seekPosition = session.position;
        // The formatters are static, so their zone is reset each time a MenuFragment is created.
        TIME_FORMAT.setTimeZone(TimeZone.getDefault());
        CLOCK_FORMAT.setTimeZone(TimeZone.getDefault());
    }

    private App application() {
        return (App) requireActivity().getApplication();
    }

    private void configureDagger() {
        application().getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding setters used throughout (setTitle, setClock, setProgress and others) push
        // values into this inflated layout.
        binding = DataBindingUtil.inflate(inflater, R.layout.menu_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // The view model must exist before setUpUI, because the bookmark and long-click listeners
        // built there take it as a constructor argument.
        viewModel = new ViewModelProvider(this, viewModelProviderFactory).get(MenuFragmentViewModel.class);
        // Observed with the view lifecycle owner, so the callback follows this fragment's view.
        viewModel.url.observe(getViewLifecycleOwner(), url -> {
            if (url != null) {
                // "protected" means the stream needs a parent code
                if (url.equalsIgnoreCase("protected")) {
                    // With no stored code (-1) the user is asked for one. A stored code that still
                    // yields "protected" is treated as wrong: it is cleared and the user is told
                    // before being asked again.
                    int code = sharedPreferencesManager.getCode();
                    if (code == -1) {
                        showParentCodeDialog(enteredCode -> {
                            // The entered code is stored only when getCodeRequest() is false.
                            // Otherwise it is used for this request alone, matching the calls
                            // elsewhere that send -1 when getCodeRequest() is true.
                            if (!sharedPreferencesManager.getCodeRequest()) {
                                sharedPreferencesManager.setCode(enteredCode);
                            }
                            // Retries the stream: for an archive session from program.start,
                            // otherwise at position 0.
                            getUrl(session.isArchive() ? session.program.start : 0, enteredCode);
                        });
                    } else {
                        sharedPreferencesManager.setCode(-1);
                        prompt("Invalid parent code", () -> showParentCodeDialog(enteredCode -> {
                            if (!sharedPreferencesManager.getCodeRequest()) {
                                sharedPreferencesManager.setCode(enteredCode);
                            }
                            getUrl(session.isArchive() ? session.program.start : 0, enteredCode);
                        }));
                    }
                } else {
                    // requireActivity throws once the fragment is detached, so a late url is
                    // dropped instead of reaching the player.
                    if (isAdded()) {
                        ExoPlayer player = ((PlaybackActivity) requireActivity()).requirePlayer();
                        // Replaces whatever the player had loaded, and prepare starts loading the
                        // new HLS source.
                        player.setMediaSource(HlsMediaSourceFactory.create(player, url));
                        player.prepare();
                    }
                }
            }
        });

        viewModel.channels.observe(getViewLifecycleOwner(), channels -> {
            if (channels != null) {
                channelListView.setVisibility(View.VISIBLE);
                // The cast needs the adapter attached in setUpUI. Lifecycle-bound LiveData
                // observers deliver only after the owner is started, which is after onViewCreated
                // has run setUpUI.
                ChannelListRecyclerAdapter adapter = (ChannelListRecyclerAdapter) channelListView.getAdapter();
                adapter.setItems(channels);
                // Posted so the list has laid out the new items before the row is selected and
                // program and date are reposted.
                channelListView.post(() -> {
                    // Finds the row of the session's current channel by id. It is selected only
                    // while the EPG panel is showing, so browsing categories does not pull focus
                    // into the channel list.
                    int index = ChannelsCache.getInstance().indexOfGroup(channels, channel -> channel.channelId == session.program.getChannelId());
                    if (epgView.getVisibility() == View.VISIBLE) {
                        adapter.select(index);
                    }
                    if (session.program != null) {
                        // Reposting program and calendarDate reruns their observers. The header is
                        // rebound, and the EPG for the selected channel and the session's date is
                        // reloaded.
                        viewModel.program.postValue(session.program);
                        viewModel.calendarDate.postValue(session.calendarDate);
                        if (session.archive) {
                            showButton(BUTTON_BOOKMARK);
                        }
                    }
                });
            }
        });

        viewModel.calendarDate.observe(getViewLifecycleOwner(), date -> {
            if (date != null) {
                ChannelListRecyclerAdapter adapter = (ChannelListRecyclerAdapter) channelListView.getAdapter();
                // -1 means no channel is selected, and then no EPG is loaded.
                int selectedChannelIndex = adapter.getSelected();
                if (selectedChannelIndex != -1) {
                    Channel channel = adapter.getItem(selectedChannelIndex);
                    if (channelListView.hasFocus()) {
                        // The selection is reapplied only while the channel list itself holds
                        // focus.
                        adapter.reselect();
                    }
                    EpgListRecyclerAdapter epgListAdapter = (EpgListRecyclerAdapter) epgListView.getAdapter();
                    if (!epgListView.hasFocus() && !epgListAdapter.isFocused()) {

                    }
                    if (channel != null) {
                        // run() is called directly, so the EPG request starts on this observer's
                        // thread rather than on a separate one.
                        new LoadEpgTask(sharedPreferencesManager.getSid(), channel.getChannelId(), date).run();
                    }
                }
            }
        });

        viewModel.program.observe(getViewLifecycleOwner(), program -> {
            if (program != null) {
                binding.setHeader(session.channelName);
                binding.setIconUrl(session.iconUrl);
                binding.setTitle(program.name);
                binding.setSubtitle(program.description);
                // Program times are epoch seconds. Casting to long before multiplying keeps them
                // from overflowing int, which tops out near 2.1e9, when they become milliseconds.
                long start = (long) program.start * 1000;
                long end = (long) program.end * 1000;
                binding.setStart(TIME_FORMAT.format(new Date(start)));
                binding.setEnd(TIME_FORMAT.format(new Date(end)));
                // Archive playback shows rewind, forward and bookmark, and live playback hides
                // them. In both branches the seekbar is focusable only when session.isArchive()
                // holds.
                if (session.archive) {
                    seekbar.setFocusable(session.isArchive());
                    showButton(BUTTON_FAST_REWIND);
                    showButton(BUTTON_FAST_FORWARD);
                    showButton(BUTTON_BOOKMARK);
                } else {
                    seekbar.setFocusable(session.isArchive());
                    hideButton(BUTTON_FAST_REWIND);
                    hideButton(BUTTON_FAST_FORWARD);
                    hideButton(BUTTON_BOOKMARK);
                }
                EpgListRecyclerAdapter adapter = (EpgListRecyclerAdapter) epgListView.getAdapter();
                if (adapter != null) {
                    // Marks the playing program's start so the EPG list can highlight and center
                    // it, then redraws every row.
                    adapter.setStart(program.start);
                    adapter.centeringCurrentPosition();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        viewModel.stringDate.observe(getViewLifecycleOwner(), date -> binding.setDate(date));

        // Errors posted by the channel-info and EPG callbacks below arrive here and are shown
        // through ErrorHandler.
        viewModel.getError().observe(getViewLifecycleOwner(), error -> {
            if (error != null) {
                errorHandler.handle(error);
            }
        });

        // Order matters. setUpUI assigns every view field and adapter used by the next lines,
        // setUpPlayer attaches the play/pause icon listener, and setUpTimer starts the one-second
        // refresh.
        setUpUI();
        setUpPlayer();
        setUpTimer();

        ((ChannelListRecyclerAdapter) channelListView.getAdapter()).setFavoriteIds(viewModel.getFavoriteChannelIds(sharedPreferencesManager.getLoginInt()));
        // The group name comes from the session's group until a category gets focus.
        binding.setGroupName(viewModel.getGroupName(session.groupId));

        // Loads the channels of the session's group. The channels observer above receives them,
        // restores the selection and reloads the EPG.
        viewModel.fetchChannels(sharedPreferencesManager.getSid(), session.groupId, sharedPreferencesManager.displayProtectedChannels());
    }

    /**
     * Single-button alert whose onOk runs only on OK, which lets it chain into the next step, such
     * as the parent-code dialog. The builder keeps its default cancelable setting, so dismissing
     * it with Back skips the callback.
     */
    private void prompt(String message, OnPromptOkClick onPromptOkClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                onPromptOkClick.onOk();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private interface OnPromptOkClick {
        void onOk();
    }

    /**
     * Finds the views, hooks the button listeners, sizes the three panels and attaches the
     * adapters with their focus, key and click listeners. It needs viewModel already set.
     */
    private void setUpUI() {
        buttons = requireView().findViewById(R.id.buttons);
        seekbar = requireView().findViewById(R.id.seekbar);
        epgProgressBar = requireView().findViewById(R.id.epgProgressBar);
        space1 = requireView().findViewById(R.id.space1);

        binding.setHeader(session.channelName);

        // Archive-only controls start hidden for live sessions. The program observer toggles them
        // later according to session.archive.
        buttons.getChildAt(BUTTON_FAST_REWIND).setVisibility(session.isArchive() ? View.VISIBLE : View.GONE);
        buttons.getChildAt(BUTTON_FAST_REWIND).setOnClickListener(new OnRewindClickListenerLocal());
        buttons.getChildAt(BUTTON_PLAY_PAUSE).setOnClickListener(new OnPlayClickListener());
        buttons.getChildAt(BUTTON_FAST_FORWARD).setVisibility(session.isArchive() ? View.VISIBLE : View.GONE);
        buttons.getChildAt(BUTTON_FAST_FORWARD).setOnClickListener(new OnForwardClickListenerLocal());
        buttons.getChildAt(BUTTON_BOOKMARK).setVisibility(session.isArchive() ? View.VISIBLE : View.GONE);
        // The toast is passed as the bookmark listener's success action.
        buttons.getChildAt(BUTTON_BOOKMARK).setOnClickListener(new OnBookmarkClickListener(session, viewModel, sharedPreferencesManager, () -> Toast.makeText(requireActivity(), R.string.bookmark_added, Toast.LENGTH_SHORT).show()));

        seekbar.setFocusable(session.isArchive());

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Each panel gets half of the screen width minus 30 dp. For example, 1920 px at density
        // 2.0 gives 1920 - 60 = 1860, which is 930 px per panel. One params instance is shared by
        // all three panels.
        int width = (int) (metrics.widthPixels - (30 * metrics.density));
        int width2 = (int) (width / 2f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width2, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        categoryView = requireView().findViewById(R.id.categoryView);
        ViewGroup channelView = requireView().findViewById(R.id.channelView);
        epgView = requireView().findViewById(R.id.epgView);
        categoryView.setLayoutParams(params);
        channelView.setLayoutParams(params);
        epgView.setLayoutParams(params);

        categoryListView = requireView().findViewById(R.id.categoryView_list);
        categoryListView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        categoryListView.setAdapter(new CategoryListRecyclerAdapter());
        ((CategoryListRecyclerAdapter) Objects.requireNonNull(categoryListView.getAdapter())).setOnItemFocusChangeListener(new CategoryListViewItemFocusChangeListener());
        ((CategoryListRecyclerAdapter) categoryListView.getAdapter()).setOnItemKeyListener(new CategoryListViewItemKeyListener());

        // Groups are fetched with the same displayProtectedChannels flag that is passed to
        // fetchChannels.
        List<Group> groups = viewModel.getGroups(sharedPreferencesManager.displayProtectedChannels());
        ((CategoryListRecyclerAdapter) categoryListView.getAdapter()).setItems(groups);

        channelListView = requireView().findViewById(R.id.channel_list);
        channelListView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        channelListView.setAdapter(new ChannelListRecyclerAdapter());
        ((ChannelListRecyclerAdapter) Objects.requireNonNull(channelListView.getAdapter())).setOnItemFocusChangeListener(new ChannelListViewItemFocusChangeListener());
        ((ChannelListRecyclerAdapter) channelListView.getAdapter()).setOnItemKeyListener(new ChannelListViewItemKeyListener());
        ((ChannelListRecyclerAdapter) channelListView.getAdapter()).setOnItemClickListener(new ChannelListViewItemClickListener());
        ((ChannelListRecyclerAdapter) channelListView.getAdapter()).setOnItemLongClickListener(new ChannelsItemLongClickListener(viewModel, channelListView, sharedPreferencesManager));

        epgListView = requireView().findViewById(R.id.epgView_list);
        // Keeps up to 100 off-screen EPG rows bound instead of sending them to the recycled pool.
        epgListView.setItemViewCacheSize(100);
        epgListView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        epgListView.setAdapter(new EpgListRecyclerAdapter());
        ((EpgListRecyclerAdapter) Objects.requireNonNull(epgListView.getAdapter())).setOnItemFocusChangeListener(new EpgListViewItemFocusChangeListener());
        ((EpgListRecyclerAdapter) epgListView.getAdapter()).setOnItemKeyListener(new EpgListViewItemKeyListener());
        ((EpgListRecyclerAdapter) epgListView.getAdapter()).setOnItemClickListener(new EpgListViewItemClickListener());

        epgListEmptyTextView = requireView().findViewById(R.id.epgView_list_empty_text_view);

        seekbar.setOnSeekBarChangeListener(new SeekbarChangeListener());

        seekbar.setOnFocusChangeListener(new SeekbarFocusListener());

        seekbar.setOnKeyListener(new SeekbarOnKeyListener());

        seekbar.setFocusable(session.isArchive());
    }

    /**
     * Attaches playerListener so the play/pause icon follows the player. It is called from
     * onViewCreated and again from onResume.
     */
    private void setUpPlayer() {
        ExoPlayer player = ((PlaybackActivity) requireActivity()).requirePlayer();
        player.addListener(playerListener);
    }

    /**
     * Fixed-rate schedule with zero delay: the first tick runs at once, and later ones every 1000
     * ms on the Timer's own thread.
     */
    private void setUpTimer() {
        timer = new Timer();
        timer.scheduleAtFixedRate(new MyTimerTask(), 0, 1000);
        // Clears any leftover drag state so the first tick repaints the progress.
        seekbarTouched = false;
    }

    /**
     * Repaints time, percentage, progress and the play/pause icon from the session at once, rather
     * than waiting for the next timer tick.
     */
    @Override
    public void onResume() {
        super.onResume();
        ExoPlayer player = ((PlaybackActivity) requireActivity()).requirePlayer();
        // A program start of 0 shows no elapsed time.
        binding.setTime(session.program.start != 0 ? TimeUtils.duration(session.position) : "");
        binding.setProgressText(String.format("%d%%", session.getCurrentProgress()));
        int progress = session.getCurrentProgress();
        binding.setProgress(progress);
        ((ImageButton) ((ViewGroup) buttons.getChildAt(MenuFragment.BUTTON_PLAY_PAUSE)).getChildAt(0)).setBackground(player.isPlaying() ? getResources().getDrawable(R.drawable.lb_ic_pause) : getResources().getDrawable(R.drawable.lb_ic_play));
        setUpPlayer();
    }

    /**
     * Detaches the player listener and stops the timer. timer is nulled, so a second call skips
     * the cancel.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((PlaybackActivity) requireActivity()).requirePlayer().removeListener(playerListener);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Leaving the seekbar drops an unconfirmed drag, so the timer resumes showing the real
     * progress.
     */
    private class SeekbarFocusListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                seekbarTouched = false;
            }
        }
    }

    private class SeekbarOnKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acts on key release only, so each press is handled once.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // A second left press within the timeout leaves the seekbar
                        if (doubleClick) {
                            // Abandons the seek. Focus goes to play/pause, the user progress
                            // resets to 0, and the bar returns to the session's real progress.
                            buttons.getChildAt(BUTTON_PLAY_PAUSE).requestFocus();
                            viewModel.setUserProgress(0);
                            int progress = session.getCurrentProgress();
                            seekbar.setProgress(progress);
                            seekbarTouched = false;
                        }
                        // Each left press re-arms the flag and passes its reset to
                        // doubleClickTimeout.
                        doubleClick = true;
                        doubleClickTimeout.run(new Runnable() {
                            @Override
                            public void run() {
                                doubleClick = false;
                            }
                        });
                        break;
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        if (session.isArchive()) {
                            // Divides before multiplying. A 3599 s program gives 35 s per percent,
                            // so 50 % maps to offset 1750, not 1799.
                            int offset = session.program.getDuration() / 100 * seekbar.getProgress();
                            int seekTarget = session.program.start + offset;
                            // A target past now jumps to live, with position set to the current
                            // elapsed time. A target older than the BEFORE_LIVE/timeshift bound
                            // plays from archive. Anything in between is refused with a toast.
                            // Every branch ends the drag and moves focus to play/pause.
                            if (seekTarget > getNow()) {
                                session.position = getNow() - session.program.start;
                                // pin is -1 when getCodeRequest() is true, otherwise the stored
                                // code.
                                getUrl(0, sharedPreferencesManager.getCodeRequest() ? -1 : sharedPreferencesManager.getCode());
                                seekbarTouched = false;
                                buttons.getChildAt(BUTTON_PLAY_PAUSE).requestFocus();
                            } else if (seekTarget < getNow() - (BEFORE_LIVE - sharedPreferencesManager.getTimeshift() * 60 * 60)) {
                                session.position = offset;
                                // Shifts the archive request back by the timeshift hours. With
                                // timeshift 2, start 1000000 plus offset 1750 requests 1001750 -
                                // 7200 = 994550.
                                getUrl(session.program.start + offset - sharedPreferencesManager.getTimeshift() * 60 * 60, sharedPreferencesManager.getCodeRequest() ? -1 : sharedPreferencesManager.getCode());
                                seekbarTouched = false;
                                buttons.getChildAt(BUTTON_PLAY_PAUSE).requestFocus();
                            } else {
                                Toast.makeText(requireActivity(), R.string.cant_seek, Toast.LENGTH_LONG).show();
                                seekbarTouched = false;
                                buttons.getChildAt(BUTTON_PLAY_PAUSE).requestFocus();
                            }
                            // Returning false still lets the seekbar's own key handling see the
                            // event.
                            return false;
                        }
                        break;
                }
            }
            return false;
        }

        /**
         * Current UTC time in epoch seconds, on the same scale as program.start.
         */
        private int getNow() {
            return (int) (DayGenerator.getNowUTC() / 1000);
        }

    }

    private class SeekbarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // setProgress calls made from code arrive with fromUser false, so the setProgress
            // calls inside this branch do not loop back into it. Live sessions ignore user moves.
            if (fromUser && session.isArchive()) {
                // A value of 100 is lowered to 99, so the seek target stays before the program's
                // end. This branch leaves the time text unchanged.
                if (progress >= 100) {
                    viewModel.setUserProgress(progress - 1);
                    seekBar.setProgress(viewModel.getUserProgress());
                    binding.setProgressText(String.format("%d%%", viewModel.getUserProgress()));
                    seekbarTouched = true;
                } else {
                    viewModel.setUserProgress(progress);
                    seekBar.setProgress(viewModel.getUserProgress());
                    binding.setProgressText(String.format("%d%%", progress));
                    seekbarTouched = true;
                    // Uses the same integer math as DPAD_CENTER, so the displayed time matches the
                    // offset a confirm would seek to.
                    int offset = session.program.getDuration() / 100 * progress;
                    binding.setTime(TimeUtils.duration(offset));
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

    }

    /**
     * Toggles the activity's player, which is captured when setUpUI creates this listener.
     */
    private class OnPlayClickListener implements View.OnClickListener {
        ExoPlayer player = ((PlaybackActivity) requireActivity()).requirePlayer();

        @Override
        public void onClick(final View v) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.play();
            }
        }
    }

    /**
     * Swaps the play/pause icon whenever the playing state flips, including changes this button
     * did not make.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            ((ImageButton) ((ViewGroup) buttons.getChildAt(BUTTON_PLAY_PAUSE)).getChildAt(0)).setBackground(isPlaying ? getResources().getDrawable(R.drawable.lb_ic_pause) : getResources().getDrawable(R.drawable.lb_ic_play));
        }
    };

    private class OnRewindClickListenerLocal implements View.OnClickListener {

        /**
         * Device clock in epoch seconds.
         */
        private int getNow() {
            return (int) (new Date().getTime() / 1000);
        }

        @Override
        public void onClick(final View v) {
            // Rewind and forward only move session.position and then hand off to seekTask.
            // seekTask seeks to session.position.
            if (session.program.start + session.position - SEEK_STEP > getNow()) {
                // When the rewound target would still lie past now, the position is reset to the
                // live edge instead.
                session.position = getNow() - session.program.start;
                seekTimeout.run(seekTask);
            } else if (session.program.start + session.position - SEEK_STEP < getNow() - (BEFORE_LIVE - sharedPreferencesManager.getTimeshift() * 60 * 60)) {
                // The target is old enough for archive, so the position steps back 20 but never
                // below the program start. For example, position 600 becomes 580 and position 10
                // becomes 0.
                seekPosition = session.position - SEEK_STEP;
                if (seekPosition < 0) {
                    seekPosition = 0;
                }

                session.position = seekPosition;
                seekTimeout.run(seekTask);
            } else {
                // The target falls in the refused window. The position is left unchanged, and
                // seekTask applies its rules to the current position.
                seekTimeout.run(seekTask);
            }
        }

    }

    private class OnForwardClickListenerLocal implements View.OnClickListener {

        /**
         * Device clock in epoch seconds.
         */
        private int getNow() {
            return (int) (new Date().getTime() / 1000);
        }

        @Override
        public void onClick(final View v) {
            // Stepping forward past now clamps the position to the live edge.
            if (session.program.start + session.position + SEEK_STEP > getNow()) {
                session.position = getNow() - session.program.start;
                seekTimeout.run(seekTask);
            } else if (session.program.start + session.position + SEEK_STEP < getNow() - (BEFORE_LIVE - sharedPreferencesManager.getTimeshift() * 60 * 60)) {
                // Steps forward by 20. A result past the program's duration is pulled to 5 s
                // before the end: with duration 3600, position 3590 gives 3610, which is set to
                // 3595.
                seekPosition = session.position + SEEK_STEP;
                if (seekPosition > session.program.getDuration()) {
                    seekPosition = session.program.getDuration() - 5;
                }
                session.position = seekPosition;
                seekTimeout.run(seekTask);
            } else {
                // Refused window: the position stays unchanged and seekTask still runs.
                seekTimeout.run(seekTask);
            }
        }
    }

    /**
     * Seeks to session.position using the same live, archive and refused rules as
     * DPAD_CENTER on the seekbar.
     */
    private class SeekTaskLocal implements Runnable {
        /**
         * Device clock in epoch seconds.
         */
        private int getNow() {
            return (int) (new Date().getTime() / 1000);
        }

        @Override
        public void run() {
            // The offset is session.position itself, not a seekbar percentage.
            int offset = session.position;
            int seekTarget = session.program.start + offset;
            if (seekTarget > getNow()) {
                session.position = getNow() - session.program.start;
                getUrl(0, sharedPreferencesManager.getCodeRequest() ? -1 : sharedPreferencesManager.getCode());
            } else if (seekTarget < getNow() - (BEFORE_LIVE - sharedPreferencesManager.getTimeshift() * 60 * 60)) {
                session.position = offset;
                // The archive start is shifted back by the timeshift hours; timeshift 1 subtracts
                // 3600.
                getUrl(session.program.start + offset - sharedPreferencesManager.getTimeshift() * 60 * 60, sharedPreferencesManager.getCodeRequest() ? -1 : sharedPreferencesManager.getCode());
            } else {
                Toast.makeText(requireActivity(), R.string.cant_seek, Toast.LENGTH_LONG).show();
            }
        }
    }

    private class EpgListViewItemClickListener implements EpgListRecyclerAdapter.OnItemClickListener {

        @Override
        public void onClick(View v, int position) {
            EpgListRecyclerAdapter adapter = (EpgListRecyclerAdapter) epgListView.getAdapter();
            if (adapter != null) {
                tv.calsabex.amazontv.entity.Program item = adapter.getItem(position);
                // The row is selected before any check, so expired and upcoming rows are selected
                // too.
                adapter.select(position);
                if (item != null) {
                    // Expired programs only get a dialog. Upcoming programs (isComing) fall
                    // through and nothing happens.
                    if (viewModel.isExpired(item.getStart())) {
                        showDialogExpired();
                    } else if (!viewModel.isComing(item.getStart())) {
                        // The row at the adapter's live position plays live, and any other past
                        // row plays as archive.
                        boolean isLive = adapter.getLivePosition() == position;
                        adapter.setSelected(position);

                        ChannelListRecyclerAdapter channelAdapter = (ChannelListRecyclerAdapter) channelListView.getAdapter();
                        // The channel comes from the channel list's current selection.
                        Channel channel = channelAdapter.getItem(channelAdapter.getSelected());
                        session.channelName = channel.getName();
                        session.archive = !isLive;
                        String iconUrl = UrlStub.fixUrl(channel.getImageUrl());
                        session.iconUrl = iconUrl;
                        session.radio = channel.isRadio();
                        session.haveArchive = channel.hasArchive();
                        String imageUrl = UrlStub.fixUrl(channel.imageUrl);
                        session.iconUrl = imageUrl;
                        if (isAdded()) {
                            PlaybackActivity activity = (PlaybackActivity) requireActivity();

                            // Radio channels show the channel image as a logo over the player;
                            // other channels hide it.
                            if (channel.isRadio()) {
                                activity.setLogo(imageUrl);
                                activity.showLogo();
                            } else {
                                activity.hideLogo();
                            }
                        }
                        int now = (int) (DayGenerator.getNowUTC() / 1000);
                        // Live starts at the elapsed time since the program began; for example,
                        // now 1005000 and start 1000000 give 5000. Archive starts at 0.
                        session.position = isLive ? now - item.getStart() : 0;

                        session.calendarDate = adapter.getCalendarDate();
                        Program program = new Program();
                        program.channelId = channel.getChannelId();
                        program.name = item.getName();
                        program.description = item.getDescription();
                        program.start = item.getStart();
                        program.end = item.getEnd();
                        session.groupId = channel.getGroupId();
                        session.program = program;
                        // Posting the program reruns the program observer, which rebinds the
                        // header and the archive buttons.
                        viewModel.getProgram().postValue(program);
                        // Live requests position 0. Archive requests the program start shifted
                        // back by the timeshift hours.
                        getUrl(isLive ? 0 : item.getStart() - sharedPreferencesManager.getTimeshift() * 60 * 60, sharedPreferencesManager.getCodeRequest() ? -1 : sharedPreferencesManager.getCode());
                        adapter.setStart(item.getStart());
                        adapter.centeringCurrentPosition();
                        seekbar.setFocusable(true);
                    }
                }
            }
        }
    }

    private class EpgListViewItemKeyListener implements EpgListRecyclerAdapter.OnItemKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, int position) {
            // Edge checks use the current row count, so last is -1 for an empty list.
            int size = Objects.requireNonNull(epgListView.getAdapter()).getItemCount();
            int last = size - 1;
            // Up on the first row loads the previous day and flags the adapter, so LoadEpgTask's
            // post focuses the last row of that day. Down on the last row does the reverse with
            // the first row.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position == 0) {
                viewModel.dayRewind();
                ((EpgListRecyclerAdapter) epgListView.getAdapter()).setFocusOnLastItem(true);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position == last) {
                viewModel.dayForward();
                ((EpgListRecyclerAdapter) epgListView.getAdapter()).setFocusOnFirstItem(true);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left hands focus back to the channel list and marks the EPG unfocused, so later
                // EPG loads do not move focus into it.
                ChannelListRecyclerAdapter channelListAdapter = (ChannelListRecyclerAdapter) channelListView.getAdapter();
                ((EpgListRecyclerAdapter) epgListView.getAdapter()).setFocused(false);
                channelListAdapter.reselect();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
                // Media keys change the day without aiming at an edge row; both clear the
                // last-item flag.
                viewModel.dayRewind();
                ((EpgListRecyclerAdapter) epgListView.getAdapter()).setFocusOnLastItem(false);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                viewModel.dayForward();
                ((EpgListRecyclerAdapter) epgListView.getAdapter()).setFocusOnLastItem(false);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                ((EpgListRecyclerAdapter) epgListView.getAdapter()).setFocused(false);
                // Play/pause jumps to the play/pause button, leaving the EPG marked unfocused.
                buttons.getChildAt(BUTTON_PLAY_PAUSE).requestFocus();
                return true;
            }
            // Any other key goes to the default handling.
            return false;
        }
    }

    /**
     * Only swaps the row background and touches no fragment state, which is why it can be static.
     */
    private static class EpgListViewItemFocusChangeListener implements EpgListRecyclerAdapter.OnItemFocusChangeListener {

        @Override
        public void onFocusChanged(final View v, boolean hasFocus, int position) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.item_focus);
            } else {
                v.setBackgroundResource(R.drawable.item_unfocus);
            }
        }
    }

    private class ChannelListViewItemFocusChangeListener implements ChannelListRecyclerAdapter.OnItemFocusChangeListener {
        @Override
        public void onFocusChanged(final View v, boolean hasFocus, int position) {
            if (hasFocus) {
                // Focusing a channel swaps the category panel out for the EPG panel.
                categoryView.setVisibility(View.GONE);
                epgView.setVisibility(View.VISIBLE);
                ChannelListRecyclerAdapter adapter = (ChannelListRecyclerAdapter) channelListView.getAdapter();
                EpgListRecyclerAdapter epgListAdapter = (EpgListRecyclerAdapter) epgListView.getAdapter();
                Channel item = adapter.getItem(position);
                // The EPG start mark is the session's program only when this row is the playing
                // channel; 0 clears it.
                if (session.program.getChannelId() == item.getChannelId()) {
                    epgListAdapter.setStart(session.program.start);
                } else {
                    epgListAdapter.setStart(0);
                }
                // Debounce EPG loading while scrolling through channels
                if (fromGroups || position != adapter.getSelected()) {
                // A new focus cancels the pending load. Scrolling past five channels in under 500
                // ms each cancels four loads, so only the last channel's EPG is fetched.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                // The playing channel reopens on the session's date, and any other channel opens
                // on today. setCalendarDate reaches the calendarDate observer, which starts
                // LoadEpgTask.
                runnable = () -> viewModel.setCalendarDate(session.program.getChannelId() == item.getChannelId() ? session.calendarDate : DayGenerator.getTodayUTC());
                handler.postDelayed(runnable, 500);}
                // The flag is used once. The EPG selection is reset, and this row becomes the
                // channel selection.
                fromGroups = false;
                epgListAdapter.setSelected(-1);
                adapter.setSelected(position);
            }
            v.setBackgroundResource(hasFocus ? R.drawable.item_focus : R.drawable.item_unfocus);
        }
    }

    private class ChannelListViewItemKeyListener implements ChannelListRecyclerAdapter.OnItemKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, int position) {
            // While a load is in progress every key is consumed, so the user cannot leave the list
            // mid-request.
            if (viewModel.isLoading()) {
                return true;
            }
            int size = Objects.requireNonNull(channelListView.getAdapter()).getItemCount();
            int last = size - 1;
            // The top and bottom edges are consumed, so focus cannot leave the list vertically.
            if ((keyCode == KeyEvent.KEYCODE_DPAD_UP && position == 0) || (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position == last)) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left returns to the categories. The first group is selected, and the channel
                // selection and the EPG are cleared and hidden.
                categoryView.setVisibility(View.VISIBLE);
                space1.setVisibility(View.VISIBLE);
                CategoryListRecyclerAdapter categoryListViewAdapter = (CategoryListRecyclerAdapter) categoryListView.getAdapter();

                categoryListViewAdapter.setSelected(0);
                categoryListViewAdapter.select();

                ChannelListRecyclerAdapter channelListAdapter = (ChannelListRecyclerAdapter) channelListView.getAdapter();

                channelListAdapter.setSelected(-1);

                EpgListRecyclerAdapter epgListAdapter = (EpgListRecyclerAdapter) epgListView.getAdapter();

                epgView.setVisibility(View.GONE);
                epgListView.setVisibility(View.GONE);
                epgListEmptyTextView.setVisibility(View.GONE);

                epgListAdapter.clearItems();

                epgListAdapter.setSelected(-1);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Right enters the EPG only when it is visible and has rows; the key is consumed
                // either way.
                if (epgView.getVisibility() == View.VISIBLE && Objects.requireNonNull(epgListView.getAdapter()).getItemCount() != 0) {
                    EpgListRecyclerAdapter epgAdapter = (EpgListRecyclerAdapter) epgListView.getAdapter();
                    // On today's list, an archive session on this channel focuses its playing
                    // program, and otherwise the live program gets focus. On other days the start
                    // mark gets focus. A -1 from either lookup falls back to row 0.
                    if (epgAdapter.isToday()) {
                        if (session.isArchive() && session.program.getChannelId() == Objects.requireNonNull(((ChannelListRecyclerAdapter) channelListView.getAdapter()).getItem(position)).channelId) {
                            int selected = epgAdapter.getStartPosition();
                            epgAdapter.centeringCurrentPosition();
                            epgAdapter.select(selected != -1 ? selected : 0);
                        } else {
                            int selected = epgAdapter.getLivePosition();
                            epgAdapter.select(selected != -1 ? selected : 0);
                        }
                    } else {
                        int selected = epgAdapter.getStartPosition();
                        epgAdapter.select(selected != -1 ? selected : 0);
                    }
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                // Play/pause moves focus to the play/pause button.
                buttons.getChildAt(BUTTON_PLAY_PAUSE).requestFocus();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
                // Media rewind and fast-forward page the EPG day from the channel list too.
                viewModel.dayRewind();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                viewModel.dayForward();
                return true;
            }
            return false;
        }
    }

    private class ChannelListViewItemClickListener implements ChannelListRecyclerAdapter.OnItemClickListener {
        @Override
        public void onClick(View v, int position) {
            // Clicks during a load are ignored.
            if (!viewModel.isLoading()) {
                ChannelListRecyclerAdapter adapter = (ChannelListRecyclerAdapter) Objects.requireNonNull(channelListView.getAdapter());
                Channel channel = adapter.getItem(position);

                // Fetches the channel's current program info and starts live playback in the
                // success callback.
                viewModel.getChannelInfo(sharedPreferencesManager.getSid(), channel.getChannelId(), new TvDataSource.GetChannelCallback() {
                    @Override
                    public void onSuccess(ChannelDeprecated object) {
                        session.channelName = channel.name;
                        session.archive = false;
                        String iconUrl = UrlStub.fixUrl(channel.getImageUrl());
                        session.iconUrl = iconUrl;
                        session.radio = channel.isRadio();
                        // A channel click plays live on today's date.
                        session.calendarDate = DayGenerator.getTodayUTC();
                        session.groupId = channel.getGroupId();
                        session.haveArchive = object.haveArchive;

                        int now = (int) (new Date().getTime() / 1000);
                        int durationNow = now - object.start;
                        // Elapsed time since the current program began, never negative. A start 30
                        // s in the future gives -30, which becomes 0.
                        session.position = Math.max(0, durationNow);

                        Program program = new Program();
                        program.channelId = channel.getChannelId();
                        // The first line of programLines is the title and the second the
                        // description; missing lines leave them null.
                        program.name = object.programLines.length >= 1 ? object.programLines[0] : null;
                        program.description = object.programLines.length >= 2 ? object.programLines[1] : null;
                        program.start = object.start;
                        program.end = object.end;

                        String imageUrl = UrlStub.fixUrl(object.icon);
                        session.iconUrl = imageUrl;

                        if (isAdded()) {
                            PlaybackActivity activity = (PlaybackActivity) requireActivity();

                            // Non-video channels show the icon as a logo.
                            if (!object.isVideo) {
                                activity.setLogo(imageUrl);
                                activity.showLogo();
                            } else {
                                activity.hideLogo();
                            }
                        }

                        session.program = program;
                        viewModel.program.postValue(program);
                        // Live playback turns seeking off.
                        seekbar.setFocusable(false);

                        getUrl(0, sharedPreferencesManager.getCodeRequest() ? -1 : sharedPreferencesManager.getCode());
                    }

                    @Override
                    public void onError(Object object) {
                        // The cast expects an IError; the error observer then shows it.
                        viewModel.getError().postValue((IError) object);
                    }
                });
            }
        }
    }

    private class CategoryListViewItemFocusChangeListener implements CategoryListRecyclerAdapter.OnItemFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus, int position) {
            if (hasFocus) {
                // Focusing a group hides the EPG and loads that group's channels, and the channels
                // observer fills the list.
                epgView.setVisibility(View.GONE);

                ((CategoryListRecyclerAdapter) categoryListView.getAdapter()).setSelected(position);

                Group item = ((CategoryListRecyclerAdapter) categoryListView.getAdapter()).getItem(position);
                String name = item.getName();
                binding.setGroupName(name);
                viewModel.fetchChannels(sharedPreferencesManager.getSid(), item.getGroupId(), sharedPreferencesManager.displayProtectedChannels());
            }
            v.setBackgroundResource(hasFocus ? R.drawable.item_focus : R.drawable.item_unfocus);
        }
    }

    private class CategoryListViewItemKeyListener implements CategoryListRecyclerAdapter.OnItemKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, int position) {
            // Right or center enters the channel list only when it has items; an empty group keeps
            // focus here.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (channelListView.getAdapter() == null || channelListView.getAdapter().getItemCount() == 0) {
                    return true;
                }
                categoryView.setVisibility(View.GONE);
                space1.setVisibility(View.GONE);
                epgView.setVisibility(View.VISIBLE);
                // Makes the first channel's focus listener load its EPG even if row 0 was already
                // selected.
                fromGroups = true;
                ((ChannelListRecyclerAdapter) channelListView.getAdapter()).select(0);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                buttons.getChildAt(BUTTON_PLAY_PAUSE).requestFocus();
                return true;
            }
            return false;
        }
    }

    private void showButton(int index) {
        buttons.getChildAt(index).setVisibility(View.VISIBLE);
    }

    private void hideButton(int index) {
        buttons.getChildAt(index).setVisibility(View.GONE);
    }

    /**
     * Cancelable information dialog; OK only dismisses it.
     */
    private void showDialogExpired() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder
                .setCancelable(true)
                .setTitle("Expired")
                .setMessage("Program expired")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Modal numeric prompt. OK with a code that passes CodeValidator hands the number to callback,
     * and any other input reopens the dialog with the same callback. Cancel finishes the whole
     * activity.
     */
    private void showParentCodeDialog(InputParentCodeCallback callback) {
        final EditText input = NumberInputFactory.create(requireActivity());
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder
                .setCancelable(false)
                .setTitle("Enter parent code")
                .setView(input)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        String inputCode = String.valueOf(input.getText());
                        CodeValidator validator = new CodeValidator();
                        if (validator.validate(inputCode)) {
                            callback.onCodeInput(Integer.parseInt(inputCode));
                        } else {
                            showParentCodeDialog(callback);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        requireActivity().finish();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private interface InputParentCodeCallback {
        void onCodeInput(int code);
    }

    /**
     * Loads one channel's program list for a date and chooses focus and scroll once the rows are
     * laid out. The captured date is the one stored on the adapter, and the captured channel id is
     * compared with the session's.
     */
    private class LoadEpgTask implements Runnable {
        private final String sid;
        private final int channelId;
        private final Calendar date;

        public LoadEpgTask(String sid, int channelId, Calendar date) {
            this.sid = sid;
            this.channelId = channelId;
            this.date = date;
        }

        @Override
        public void run() {
            // The list and the empty text are hidden and the spinner shown while the request runs.
            epgListView.setVisibility(View.GONE);
            epgProgressBar.setVisibility(View.VISIBLE);
            epgListEmptyTextView.setVisibility(View.GONE);

            // The date goes to the request in the string form built by DayGenerator.
            viewModel.fetchEPG(sid, channelId, DayGenerator.generateStringParamDate(date), new TvDataSource.GetEpgCallback() {
                @Override
                public void onSuccess(List<tv.calsabex.amazontv.entity.Program> epg) {
                    if (!epg.isEmpty()) {
                        EpgListRecyclerAdapter epgListAdapter = (EpgListRecyclerAdapter) epgListView.getAdapter();
                        // The date is stored with the items; EPG clicks copy it into the session.
                        epgListAdapter.setCalendarDate(date);
                        epgListAdapter.setItems(epg);
                        epgListView.setVisibility(View.VISIBLE);
                        epgProgressBar.setVisibility(View.GONE);
                        // Posted so that selection and centering run after the RecyclerView has
                        // bound the new items.
                        epgListView.post(new Runnable() {
                            @Override
                            public void run() {
                                // The edge flags set by day paging win. The last row is selected
                                // after up-paging and the first row after down-paging, and each
                                // flag is cleared once used.
                                if (epgListAdapter.isFocusOnFirstItem() || epgListAdapter.isFocusOnLastItem()) {
                                    if (epgListAdapter.isFocusOnLastItem()) {
                                        epgListAdapter.select(epgListAdapter.getItemCount() - 1);
                                        epgListAdapter.setFocusOnLastItem(false);
                                    }
                                    if (epgListAdapter.isFocusOnFirstItem()) {
                                        epgListAdapter.select(0);
                                        epgListAdapter.setFocusOnFirstItem(false);
                                    }
                                } else if (DayGenerator.isTodayITC(date)) {
                                    if (session.isArchive() && session.program.channelId == channelId) {
                                        epgListAdapter.centeringCurrentPosition();
                                        if (epgListView.hasFocus() || epgListAdapter.isFocused()) {
                                            int start = epgListAdapter.getStartPosition();
                                            epgListAdapter.select(start != -1 ? start : 0);
                                        }
                                    } else {
                                        epgListAdapter.centeringLivePosition();
                                        if (epgListView.hasFocus() || epgListAdapter.isFocused()) {
                                            int live = epgListAdapter.getLivePosition();
                                            epgListAdapter.select(live != -1 ? live : 0);
                                        }
                                    }
                                } else {
                                    // Other days: the start mark, or row 0 when it is -1. Without
                                    // focus the list only scrolls to center that row.
                                    int currentProgram = epgListAdapter.getStartPosition();
                                    if (epgListView.hasFocus() || epgListAdapter.isFocused()) {
                                        epgListAdapter.select(currentProgram != -1 ? currentProgram : 0);
                                    } else {
                                        if (currentProgram != -1) {
                                            epgListView.center(currentProgram);
                                        } else {
                                            epgListView.center(0);
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        // Empty day: the spinner turns off and the empty text on, while the list
                        // stays hidden.
                        epgProgressBar.setVisibility(View.GONE);
                        epgListEmptyTextView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(Object object) {
                    // The spinner is hidden on the UI thread, and the error is then posted to the
                    // error observer.
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            epgProgressBar.setVisibility(View.GONE);
                        }
                    });
                    viewModel.getError().postValue((IError) object);
                }
            });
        }
    }

    /**
     * Number-only EditText that fills the dialog's content area.
     */
    private static class NumberInputFactory {
        public static EditText create(Context context) {
            EditText editText = new EditText(context);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return editText;
        }
    }

    /**
     * Runs every second on the Timer thread.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // The clock updates on every tick, even during a drag.
            binding.setClock(CLOCK_FORMAT.format(new Date()));
            // Progress and program text refresh only when the user is not dragging, the session is
            // not radio, and the channel has archive.
            if (!seekbarTouched && !session.isRadio() && session.haveArchive) {
                binding.setTime(session.program.start != 0 ? TimeUtils.duration(session.position) : "");
                binding.setProgressText(String.format("%d%%", session.getCurrentProgress()));
                int progress = session.getCurrentProgress();
                binding.setProgress(progress);
                binding.setTitle(session.program.name);
                binding.setSubtitle(session.program.description);
                long start = (long) session.program.start * 1000;
                long end = (long) session.program.end * 1000;
                binding.setStart(TIME_FORMAT.format(new Date(start)));
                binding.setEnd(TIME_FORMAT.format(new Date(end)));
                // When the program has ended, refresh the EPG after a short delay
                if (session.position >= session.program.getDuration() && !epgRefreshScheduled) {
                    // The flag stops later ticks from queueing more refreshes while this one waits
                    // 3 s. The delayed runnable clears it when it runs.
                    epgRefreshScheduled = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            epgRefreshScheduled = false;
                            // Skips the refresh if the fragment has been detached meanwhile.
                            if (isAdded()) {
                                requireActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reposting date and program reloads the EPG and rebinds
                                        // the header, and the list then recenters on the current
                                        // program.
                                        viewModel.setCalendarDate(session.calendarDate);
                                        viewModel.program.postValue(session.program);
                                        ((EpgListRecyclerAdapter) epgListView.getAdapter()).centeringCurrentPosition();
                                        Objects.requireNonNull(epgListView.getAdapter()).notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }, 3000);
                }
            }
        }
    }

    /**
     * Asks the view model for the stream of the session's channel at the given position, 0 for
     * live and otherwise epoch seconds, with pin. The url observer in onViewCreated is where
     * stream urls and the "protected" marker are acted on.
     */
    private void getUrl(int position, int pin) {
        viewModel.getStreamUrl(sharedPreferencesManager.getSid(), session.program.channelId, position, pin);
    }
}
