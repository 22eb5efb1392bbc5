/*
 * Shows the playback control bar over PlaybackActivity: the channel header, program title, start
 * and end times, clock, progress, and rewind, play/pause, forward and bookmark buttons, plus a
 * percentage seekbar for archive sessions. Seek handlers move session.position, counted in seconds
 * from program.start, and hand seekTask to the 500 ms seekTimeout. seekTask checks the target
 * against the current time and the timeshift setting, then asks the view model for a stream URL.
 * The url observer installs that URL as the player's media source. A Timer refreshes the labels
 * once a second, and CloseTask removes the fragment once the 5000 ms closeTimeout fires; key and
 * seekbar activity hand that task to the timeout again.
 */
package tv.calsabex.amazontv.ui.tv;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.databinding.BottomNavFragmentBinding;
import tv.calsabex.amazontv.player.HlsMediaSourceFactory;
import tv.calsabex.amazontv.ui.ErrorHandler;
import tv.calsabex.amazontv.utils.KeyEventDispatcher;
import tv.calsabex.amazontv.utils.TimeUtils;
import tv.calsabex.amazontv.utils.Timeout;
import tv.calsabex.amazontv.utils.ViewModelProviderFactory;

public class BottomNavigationFragment extends Fragment {

    /**
     * Both formatters are static, so every instance shares them and the time zone set in onCreate;
     * TIME_FORMAT gives the program start and end, CLOCK_FORMAT the wall clock.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat CLOCK_FORMAT = new SimpleDateFormat("HH:mm:ss");
    /**
     * Indexes into the children of the buttons ViewGroup, so they must match the child order in
     * bottom_nav_fragment.
     */
    public static final int BUTTON_FAST_REWIND = 0;
    public static final int BUTTON_PLAY_PAUSE = 1;
    public static final int BUTTON_FAST_FORWARD = 2;
    public static final int BUTTON_BOOKMARK = 3;

    /**
     * Seconds added to or taken from session.position by one rewind or forward step.
     */
    public static final int SEEK_STEP = 20;

    private ErrorHandler errorHandler;

    private ViewGroup buttons;
    private SeekBar seekbar;

    /**
     * Set by the first DPAD_LEFT key-up on the seekbar and cleared by doubleClickTimeout, so a
     * second press within 1500 ms counts as a double press.
     */
    private boolean doubleClick = false;
    /**
     * While true, the timer task stops overwriting the time and progress labels, so the value the
     * user is dragging stays visible.
     */
    private boolean seekbarTouched = false;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    ViewModelProviderFactory viewModelProviderFactory;

    private BottomNavigationViewModel viewModel;
    private BottomNavFragmentBinding binding;

    private Session session;

    private ExoPlayer player = null;
    /**
     * Last target worked out by the button handlers, starting from the session's saved position.
     */
    private int seekPosition = 0;
    private final Timeout doubleClickTimeout = new Timeout(new Handler(), 1500);
    private Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureDagger();
        errorHandler = new ErrorHandler(requireActivity());

        // The session belongs to the host activity, which must be a PlaybackActivity, or this cast
        // fails.
        session = ((PlaybackActivity) requireActivity()).session;

        seekPosition = session.position;

        // closeTimeout is a field initializer, so it already exists here even though it is
        // declared further down.
        closeTimeout.run(closeTask);
        getKeyEventDispatcher().addListener(keyEventListener);

        TIME_FORMAT.setTimeZone(TimeZone.getDefault());
        CLOCK_FORMAT.setTimeZone(TimeZone.getDefault());
    }

    private App application() {
        return (App) requireActivity().getApplication();
    }

    private void configureDagger() {
        application().getAppComponent().inject(this);
    }

    private KeyEventDispatcher getKeyEventDispatcher() {
        return ((PlaybackActivity) requireActivity()).getKeyEventDispatcher();
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_nav_fragment, container, false);
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is scoped to this fragment, so the user progress it holds lasts as long
        // as the fragment.
        viewModel = new ViewModelProvider(this, viewModelProviderFactory).get(BottomNavigationViewModel.class);

        // The observer is bound to this fragment's view lifecycle. Every new URL replaces the
        // media source and prepares the player.
        viewModel.url.observe(getViewLifecycleOwner(), url -> {
            if (url != null) {
                player.setMediaSource(HlsMediaSourceFactory.create(player, url));
                player.prepare();
            }
        });
        // Errors from the view model go straight to the ErrorHandler built in onCreate.
        viewModel.getError().observe(getViewLifecycleOwner(), iError -> errorHandler.handle(iError));

        // program.start and program.end are epoch seconds; Date needs milliseconds.
        long start = session.program.start * 1000L;
        long end = session.program.end * 1000L;

        binding.setStart(TIME_FORMAT.format(new Date(start)));
        binding.setEnd(TIME_FORMAT.format(new Date(end)));

        setUpUI();
        setUpPlayer();
        setUpTimer();
    }


    private void setUpUI() {
        seekbar = requireView().findViewById(R.id.seekbar);
        buttons = requireView().findViewById(R.id.buttons);

        // Rewind, forward and bookmark are shown only for archive sessions; play/pause is always
        // visible.
        buttons.getChildAt(BUTTON_FAST_REWIND).setVisibility(session.isArchive() ? View.VISIBLE : View.GONE);
        buttons.getChildAt(BUTTON_FAST_REWIND).setOnClickListener(new OnRewindClickListenerLocal());
        buttons.getChildAt(BUTTON_FAST_REWIND).setOnKeyListener(new OnBottomMenuSeekListener());

        buttons.getChildAt(BUTTON_FAST_FORWARD).setVisibility(session.isArchive() ? View.VISIBLE : View.GONE);
        buttons.getChildAt(BUTTON_FAST_FORWARD).setOnClickListener(new OnForwardClickListenerLocal());
        buttons.getChildAt(BUTTON_FAST_FORWARD).setOnKeyListener(new OnBottomMenuSeekListener());

        buttons.getChildAt(BUTTON_PLAY_PAUSE).requestFocus();
        buttons.getChildAt(BUTTON_PLAY_PAUSE).setOnClickListener(new OnPlayClickListener());
        buttons.getChildAt(BUTTON_PLAY_PAUSE).setOnKeyListener(new OnBottomMenuSeekListener());

        buttons.getChildAt(BUTTON_BOOKMARK).setVisibility(session.isArchive() ? View.VISIBLE : View.GONE);
        // The callback shows a toast once the bookmark listener reports that a bookmark was added.
        buttons.getChildAt(BUTTON_BOOKMARK).setOnClickListener(new OnBookmarkClickListener(session, viewModel, sharedPreferencesManager, () ->
                Toast.makeText(requireActivity(), R.string.bookmark_added, Toast.LENGTH_SHORT).show())
        );

        binding.setHeader(session.channelName);
        binding.setIconUrl(session.iconUrl);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) ((dm.widthPixels - (30 * dm.density)) / 2f), LinearLayout.LayoutParams.MATCH_PARENT);
        param.setMargins(0, 0, 0, 0);

        seekbar.setOnSeekBarChangeListener(new SeekbarChangeListener());
        seekbar.setOnKeyListener(new SeekbarOnKeyListener());
        // The seekbar takes focus only for archive sessions, so D-pad seeking is impossible on
        // other sessions.
        seekbar.setFocusable(session.isArchive());

        buttons.getChildAt(BUTTON_PLAY_PAUSE).requestFocus();
    }

    private void setUpPlayer() {
        // Uses the activity's player, so this fragment adds a listener but never releases the
        // player.
        player = ((PlaybackActivity) requireActivity()).requirePlayer();
        player.addListener(playerListener);
    }

    private void setUpTimer() {
        timer = new Timer();
        MyTimerTask myTask = new MyTimerTask();
        // Runs MyTimerTask at once and then every 1000 ms on the Timer's background thread.
        timer.scheduleAtFixedRate(myTask, 0, 1000);

        seekbarTouched = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause comes before state is saved, so this flag makes CloseTask skip a fragment
        // transaction that could no longer be committed.
        mIsStateAlreadySaved = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        mIsStateAlreadySaved = false;

        binding.setHeader(session.channelName);
        binding.setIconUrl(session.iconUrl);
        // The elapsed time stays blank when the program has no start time (start is 0).
        binding.setTime(session.program.start != 0 ? TimeUtils.duration((session.position)) : "");
        binding.setProgressText(String.format("%d%%", session.getCurrentProgress()));
        int progress = session.getCurrentProgress();
        binding.setProgress(progress);

        // Each entry in buttons is a ViewGroup whose first child is the ImageButton; index 1 is
        // BUTTON_PLAY_PAUSE.
        ImageButton playPause = (ImageButton) ((ViewGroup) buttons.getChildAt(1)).getChildAt(0);
        playPause.setBackground(player.isPlaying() ? getResources().getDrawable(R.drawable.lb_ic_pause) : getResources().getDrawable(R.drawable.lb_ic_play));

        setUpPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // onDestroy may run without setUpTimer ever having run, hence the null check.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Cancels any pending close so CloseTask does not run after the fragment is gone.
        closeTimeout.cancel();

        player.removeListener(playerListener);
        getKeyEventDispatcher().removeListener(keyEventListener);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Reads session.program afresh on each tick, so the labels follow any change to the program.
     */
    private class MyTimerTask extends java.util.TimerTask {
        @Override
        public void run() {
            binding.setTitle(session.program.name);
            binding.setSubtitle(session.program.description);
            binding.setClock(CLOCK_FORMAT.format(new Date()));

            long start = session.program.start * 1000L;
            long end = session.program.end * 1000L;

            binding.setStart(TIME_FORMAT.format(new Date(start)));
            binding.setEnd(TIME_FORMAT.format(new Date(end)));

            // Time and progress come from the session only while the user is not dragging the
            // seekbar.
            if (!seekbarTouched) {
                binding.setTime(session.program.start != 0 ? TimeUtils.duration(session.position) : "");
                binding.setProgressText(String.format("%d%%", session.getCurrentProgress()));
                int progress = session.getCurrentProgress();
                binding.setProgress(progress);

                // When the duration is positive and the position has reached it, the only effect
                // is a log entry.
                if (session.program.getDuration() > 0 && session.position >= session.program.getDuration()) {
                    Log.wtf("test", "BottomMenu go to next program");
                }
            }
        }
    }

    /**
     * The utc and code values are passed through with the saved sid and the channel id; the
     * resulting URL arrives through the viewModel.url observer.
     */
    private void getUrl(int utc, int code) {
        viewModel.getStreamUrl(sharedPreferencesManager.getSid(), session.program.channelId, utc, code);
    }

    /**
     * Keeps the play/pause icon in step with the player's actual state, including changes made
     * from outside this fragment.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            ImageButton playPause = (ImageButton) ((ViewGroup) buttons.getChildAt(1)).getChildAt(0);
            playPause.setBackground(isPlaying ? getResources().getDrawable(R.drawable.lb_ic_pause) : getResources().getDrawable(R.drawable.lb_ic_play));
        }
    };

    private final KeyEventDispatcher.IKeyListener keyEventListener = new KeyEventListener();

    private class KeyEventListener implements KeyEventDispatcher.IKeyListener {

        @Override
        public boolean dispatch(KeyEvent event) {
            // Every key-up seen by the activity's dispatcher hands closeTask to closeTimeout
            // again, so the bar stays open while the user is pressing keys.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                Log.wtf("test", "closeTimeout run");
                closeTimeout.run(closeTask);
            }

            return false;
        }
    }

    private final Timeout closeTimeout = new Timeout(new Handler(), 5000);
    private final CloseTask closeTask = new CloseTask();

    private class CloseTask implements Runnable {

        @Override
        public void run() {
            // After the fragment is detached there is no activity, and so no FragmentManager to
            // remove it with.
            if (getActivity() == null) return;
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("bottom_navigation");

            // Removes whatever fragment is registered under the tag "bottom_navigation", and only
            // when it is still added and state has not been saved.
            if (!mIsStateAlreadySaved && fragment != null && fragment.isAdded()) {
                fragmentManager
                        .beginTransaction()
                        .remove(fragment)
                        .commit();
            }
        }
    }

    /**
     * Written by onPause and onResume on the main thread and read by CloseTask.
     */
    boolean mIsStateAlreadySaved = false;

    /**
     * Seek handlers move session.position at once, and the stream request happens only when
     * seekTask runs through this 500 ms timeout.
     */
    private final Timeout seekTimeout = new Timeout(new Handler(), 500);
    private final SeekTaskLocal seekTask = new SeekTaskLocal();

    private class SeekTaskLocal implements Runnable {

        /**
         * Current epoch time in seconds, on the same scale as program.start.
         */
        private int getNow() {
            return (int) (new Date().getTime() / 1000);
        }

        @Override
        public void run() {
            // The target is the latest session.position set by the seek handlers.
            int progress = session.position;

            // A target past the current time is clamped to now, and the request is sent with utc
            // 0.
            if (session.program.start + progress > getNow()) {
                session.position = getNow() - session.program.start;
                getUrl(0, sharedPreferencesManager.getCodeRequest() ? -1 : sharedPreferencesManager.getCode());
            } else {
                // Otherwise the target must lie more than 15 minutes before now, with the
                // timeshift hours added. Example: start=1000, now=4600, timeshift=0 gives a limit
                // of 3700; position 2000 (3000 < 3700) requests utc 3000, while position 3000
                // (4000 >= 3700) shows cant_seek.
                if (session.program.start + progress < getNow() - 15 * 60 + sharedPreferencesManager.getTimeshift() * 60 * 60) {
                    session.position = progress;
                    Log.wtf("test", "seek to " + seekPosition + ", time " + TimeUtils.duration(session.position));
                    // The timeshift hours are subtracted from the absolute time before the
                    // request.
                    getUrl(session.program.start + progress - sharedPreferencesManager.getTimeshift() * 60 * 60, sharedPreferencesManager.getCodeRequest() ? -1 : sharedPreferencesManager.getCode());
                } else {
                    Toast.makeText(requireActivity(), R.string.cant_seek, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Only onProgressChanged does anything; touch start and stop are ignored.
     */
    private class SeekbarChangeListener implements SeekBar.OnSeekBarChangeListener {

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onStopTrackingTouch(SeekBar seekBar) {

        }


        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

            // Ignores programmatic progress changes and sessions that are not archives; a user
            // drag only previews the time and sends no stream request.
            if (fromUser && session.isArchive()) {
                viewModel.setUserProgress(progress);
                seekBar.setProgress(viewModel.getUserProgress());

                binding.setProgressText(String.format("%d%%", progress));
                seekbarTouched = true;

                long duration = session.program.getDuration();
                // Divides before multiplying, so the result is truncated: a duration of 3650 s at
                // 50% gives 36 * 50 = 1800 s.
                int progresstime = (int) (duration / 100 * progress);

                binding.setTime(TimeUtils.duration(progresstime));
            }

            // Runs on every progress change, including ones set from code, so the close countdown
            // is handed the task again.
            closeTimeout.run(closeTask);
        }
    }

    /**
     * DPAD_CENTER commits the seekbar position at once, without the seekTimeout delay; two
     * DPAD_LEFT presses cancel the drag.
     */
    private class SeekbarOnKeyListener implements View.OnKeyListener {

        private int getNow() {
            return (int) (new Date().getTime() / 1000);
        }

        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // Same three-way bounds as SeekTaskLocal, applied to the seekbar percentage turned
                // into seconds; every branch ends the drag and moves focus back to play/pause.
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && session.isArchive()) {
                    long duration = session.program.getDuration();
                    int progress = (int) (duration / 100 * seekbar.getProgress());

                    if (session.program.start + progress > getNow()) {
                        session.position = getNow() - session.program.start;
                        getUrl(0, sharedPreferencesManager.getCodeRequest() ? -1 : sharedPreferencesManager.getCode());
                        seekbarTouched = false;
                        buttons.getChildAt(BUTTON_PLAY_PAUSE).requestFocus();
                    } else {
                        if (session.program.start + progress < getNow() - 15 * 60 + sharedPreferencesManager.getTimeshift() * 60 * 60) {
                            session.position = progress;
                            getUrl(session.program.start + progress - sharedPreferencesManager.getTimeshift() * 60 * 60, sharedPreferencesManager.getCodeRequest() ? -1 : sharedPreferencesManager.getCode());
                        } else {
                            Toast.makeText(requireActivity(), R.string.cant_seek, Toast.LENGTH_LONG).show();
                        }
                        seekbarTouched = false;
                        buttons.getChildAt(BUTTON_PLAY_PAUSE).requestFocus();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // A second DPAD_LEFT within the window drops the user progress and resets the
                    // seekbar to the session's real progress.
                    if (doubleClick) {
                        buttons.getChildAt(BUTTON_PLAY_PAUSE).requestFocus();
                        viewModel.setUserProgress(0);
                        int progress = session.getCurrentProgress();
                        seekbar.setProgress(progress);
                        seekbarTouched = false;
                    }
                    doubleClick = true;
                    doubleClickTimeout.run(() -> doubleClick = false);
                }

                closeTimeout.run(closeTask);
            }

            // Returning false leaves the key unconsumed, so the SeekBar's own key handling still
            // moves the thumb.
            return false;
        }
    }

    /**
     * Attached to the rewind, play/pause and forward buttons, so the remote's media keys work
     * whichever of them has focus.
     */
    private class OnBottomMenuSeekListener implements View.OnKeyListener {

        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_MEDIA_REWIND:
                        if (session.isArchive()) {
                            Log.wtf("test", "BottomNav remote seek rewind, pos=" + seekPosition);
                            buttons.getChildAt(BUTTON_FAST_REWIND).requestFocus();
                            seekPosition = session.position - SEEK_STEP;
                            Log.wtf("test", String.valueOf(seekPosition));

                            // Rewind never goes below the program start.
                            if (seekPosition < 0) seekPosition = 0;

                            session.position = seekPosition;

                            seekTimeout.run(seekTask);
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                        if (session.isArchive()) {
                            Log.wtf("test", "BottomNav remote seek forward, pos=" + seekPosition);
                            buttons.getChildAt(BUTTON_FAST_FORWARD).requestFocus();
                            seekPosition = session.position + SEEK_STEP;
                            // Forward past the end lands 5 s before it: with a duration of 3600
                            // and position 3590, 3610 becomes 3595.
                            if (seekPosition > session.program.getDuration())
                                seekPosition = session.program.getDuration() - 5;

                            session.position = seekPosition;

                            seekTimeout.run(seekTask);
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        if (player.isPlaying()) {
                            player.pause();
                        } else {
                            player.play();
                            buttons.getChildAt(BUTTON_PLAY_PAUSE).requestFocus();
                        }
                        break;
                }
            }
            // Unlike the media-key branches above, this runs for key-down events too.
            closeTimeout.run(closeTask);
            return false;
        }
    }

    /**
     * Only toggles the player; the icon follows through playerListener.
     */
    private class OnPlayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.play();
            }
        }
    }

    private class OnRewindClickListenerLocal implements View.OnClickListener {

        private int getNow() {
            return (int) (new Date().getTime() / 1000);
        }

        @Override
        public void onClick(View view) {
            // A rewind target still past now is clamped to the current offset.
            if (session.program.start + session.position - SEEK_STEP > getNow()) {
                session.position = getNow() - session.program.start;
                seekTimeout.run(seekTask);
            } else {
                // Inside the allowed window the position steps back SEEK_STEP, clamped at 0.
                if (session.program.start + session.position - SEEK_STEP < getNow() - 15 * 60 + sharedPreferencesManager.getTimeshift() * 60 * 60) {
                    int position = seekPosition;
                    seekPosition = session.position - SEEK_STEP;
                    if (seekPosition < 0) {
                        seekPosition = 0;
                    }

                    session.position = seekPosition;
                    Log.wtf("test", "Now " + TimeUtils.duration(position) + ", OnRewindClick to " + TimeUtils.duration(session.position));

                    seekTimeout.run(seekTask);
                } else {
                    // Outside the window the position stays unchanged and seekTask still runs,
                    // applying its own bounds.
                    seekTimeout.run(seekTask);
                }
            }
        }
    }

    private class OnForwardClickListenerLocal implements View.OnClickListener {

        private int getNow() {
            return (int) (new Date().getTime() / 1000);
        }

        @Override
        public void onClick(View view) {
            // A forward target past now is clamped to the current offset, which seekTask then
            // requests with utc 0.
            if (session.program.start + session.position + SEEK_STEP > getNow()) {
                session.position = getNow() - session.program.start;
                seekTimeout.run(seekTask);
            } else {
                // Inside the window the position steps forward SEEK_STEP, capped at 5 s before the
                // program's end.
                if (session.program.start + session.position + SEEK_STEP < getNow() - 15 * 60 + sharedPreferencesManager.getTimeshift() * 60 * 60) {
                    int position = seekPosition;
                    seekPosition = session.position + SEEK_STEP;
                    if (seekPosition > session.program.getDuration()) {
                        seekPosition = session.program.getDuration() - 5;
                    }

                    session.position = seekPosition;
                    Log.wtf("test", "Now " + TimeUtils.duration(position) + ", OnForwardClick to " + TimeUtils.duration(session.position));

                    seekTimeout.run(seekTask);
                } else {
                    // The position stays unchanged and seekTask decides between a request and the
                    // cant_seek toast.
                    seekTimeout.run(seekTask);
                }
            }
        }
    }

}
