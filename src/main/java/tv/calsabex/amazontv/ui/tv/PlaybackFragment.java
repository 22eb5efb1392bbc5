/*
 * Plays one TV channel in the playback activity, using the activity's shared ExoPlayer and Session
 * object. Startup state comes from a "channel" parcel in the launch intent. The view model's
 * channel LiveData then fills in the channel details and requests a stream URL. The url LiveData
 * either loads that URL as an HLS source or, for a "protected" reply, asks for a parent code and
 * requests the URL again. A one-second timer advances the session while playing and, when the
 * current program ends, swaps in the next program from the local database or a fetched EPG; key
 * presses open the overlay fragments, and a dispatcher listener switches channels while bottom
 * navigation is shown.
 */
package tv.calsabex.amazontv.ui.tv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.entity.Channel;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.player.HlsMediaSourceFactory;
import tv.calsabex.amazontv.source.TvDataSource;
import tv.calsabex.amazontv.ui.ErrorHandler;
import tv.calsabex.amazontv.ui.tv.vo.Program;
import tv.calsabex.amazontv.utils.DayGenerator;
import tv.calsabex.amazontv.utils.EPGUtils;
import tv.calsabex.amazontv.utils.Effect;
import tv.calsabex.amazontv.utils.KeyEventDispatcher;
import tv.calsabex.amazontv.utils.StreamUtils;
import tv.calsabex.amazontv.utils.TimeFormat;
import tv.calsabex.amazontv.utils.Timeout;
import tv.calsabex.amazontv.utils.UrlStub;
import tv.calsabex.amazontv.validation.CodeValidator;
import tv.calsabex.amazontv.vo.ChannelDeprecated;

public class PlaybackFragment extends Fragment implements View.OnKeyListener {

  @Inject
  ViewModelProvider.Factory viewModelProviderFactory;

  @Inject
  SharedPreferencesManager sharedPreferencesManager;

  @Inject
  BottomNavigationFragment bottomNavigationFragment;

  @Inject
  MenuFragment menuFragment;

  private PlaybackFragmentViewModel viewModel;

  /**
   * Drives the once-per-second task from startTimer; release cancels it and sets the field to
   * null.
   */
  private Timer timer = new Timer();

  /**
   * Used after a new stream source is prepared to clear the view model's loading flag, through a
   * Handler on the looper of the thread that constructs the fragment, with 1500 passed to Timeout.
   */
  private final Timeout loadingTimeout = new Timeout(new Handler(), 1500);

  /**
   * Registered with the activity's key dispatcher in onAttach and removed again in release.
   */
  private final KeyEventListener keyEventListener = new KeyEventListener();

  private ErrorHandler errorHandler;

  private Effect effect;

  private PlayerView playerView;

  /**
   * Refers to the activity's own session object, so every write here is seen by the activity and
   * by anything else holding it.
   */
  private Session session;

  /**
   * Set from the moment showMenu or showBottomNavigation begins a transaction until that
   * transaction's runOnCommit callback runs, so repeated key presses cannot queue a second overlay
   * fragment.
   */
  private boolean lock = false;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run first, because the factory and preferences fields used below and in onViewCreated
    // are unset until injection.
    configureDagger();

    errorHandler = new ErrorHandler(requireActivity());
    effect = new Effect(requireActivity());
    // The launching intent must carry a "channel" Parcel; the fragment cannot start without it,
    // since its fields are read immediately.
    Parcel parcel = (Parcel) requireActivity().getIntent().getExtras().getParcelable("channel");
    session = ((PlaybackActivity) requireActivity()).session;
    // Current Unix time in seconds, the same unit as the parcel's start and end.
    int now = (int) (new Date().getTime() / 1000);
    // Archive only when the parcel has a nonzero end already in the past; for example end 1000
    // with now 2000 is archive, while end 0 means no known end and is treated as live.
    boolean archive = parcel.end != 0 && parcel.end < now;

    session.program = createProgramFromParcel(parcel);
    session.position = parcel.position;
    session.radio = parcel.radio;
    // Overwritten with the real name when the channel observer in onViewCreated fires.
    session.channelName = "EmptyChannel";
    session.archive = archive;
    session.haveArchive = parcel.haveArchive;
    /**
     * The first day
     */
    if (parcel.day != null) {
      // A day string from the parcel is parsed and reduced with getStartOfDateUTC; without one,
      // the current UTC day is used.
      Calendar calendar = EPGUtils.parseCalendarDate(parcel.day);
      session.calendarDate = DayGenerator.getStartOfDateUTC(calendar);
    } else {
      session.calendarDate = DayGenerator.getTodayUTC();
    }
    // Created after the session is populated and scoped to this fragment; onViewCreated relies on
    // it being set.
    viewModel =
      new ViewModelProvider(this, viewModelProviderFactory)
        .get(PlaybackFragmentViewModel.class);
  }

  /**
   * Copies the parcel's program fields onto the object from Program.getInstance(); later code
   * changes that same object through session.program as channels and programs change.
   */
  private Program createProgramFromParcel(Parcel parcel) {
    Program program = Program.getInstance();
    program.channelId = parcel.channelId;
    program.name = parcel.name;
    program.description = parcel.description;
    program.start = parcel.start;
    program.end = parcel.end;
    return program;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Only a PlaybackActivity host exposes the key dispatcher, so channel switching is wired up
    // only there.
    if (context instanceof PlaybackActivity) {
      ((PlaybackActivity) context).getKeyEventDispatcher().addListener(keyEventListener);
    }
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
  ) {
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    final View result = inflater.inflate(R.layout.playback_fragment, container, false);
    playerView = result.findViewById(R.id.player);
    return result;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Replaces the Effect built in onCreate with one created for this view.
    effect = new Effect(requireActivity());

    effect.use(viewModel.channel, new Observer<ChannelDeprecated>() {
      @Override
      public void onChanged(ChannelDeprecated channel) {
        if (channel != null) {
          int now = (int) (new Date().getTime() / 1000);
          // Archive mode survives only when the session program already belongs to this channel
          // and was archive; switching to any other channel drops back to live.
          boolean archive =
            session.program != null
              && session.program.channelId == channel.id
              && session.archive;
          session.channelName = channel.name;
          session.groupId = channel.groupId;
          session.archive = archive;

          // The first programLines entry is the current program's name and the second its
          // description; with fewer entries the missing ones stay null.
          String name =
            channel.programLines.length >= 1 ? channel.programLines[0] : null;
          String description =
            channel.programLines.length >= 2 ? channel.programLines[1] : null;

          // For live playback the session program becomes the channel's current program; archive
          // playback keeps the program taken from the parcel.
          if (!archive) {
            session.program.channelId = channel.id;
            session.program.name = name;
            session.program.description = description;
            session.program.start = channel.start;
            session.program.end = channel.end;
          }

          // Live position is seconds since the program started, e.g. start 1000 and now 1300 gives
          // 300; archive keeps the stored offset.
          session.position = archive
            ? session.position
            : now - session.program.start;

          String icon = UrlStub.fixUrl(channel.icon);
          session.iconUrl = icon;

          PlaybackActivity activity = ((PlaybackActivity) requireActivity());
          // Channels that are not video get their icon shown as a logo over the player.
          if (!channel.isVideo) {
            activity.setLogo(icon);
            activity.showLogo();
          } else {
            activity.hideLogo();
          }

          // Time sent with the URL request: for archive the absolute moment start plus position,
          // e.g. 1000 + 300 = 1300; for live always 0.
          int day = archive
            ? session.program.start + session.position
            : 0;

          // When the code-request preference is on, -1 is sent instead of any stored code.
          int code = sharedPreferencesManager.getCodeRequest()
            ? -1
            : sharedPreferencesManager.getCode();

          // The reply arrives through viewModel.url and is handled by the next observer.
          viewModel.fetchStreamUrl(
            sharedPreferencesManager.getSid(),
            channel.id,
            day,
            code
          );
        }
      }
    });

    effect.use(viewModel.url, new Observer<String>() {
      @Override
      public void onChanged(String url) {
        if (url != null) {
          // The literal "protected", in any letter case, means the channel needs a parent code
          // rather than giving a playable URL.
          if (url.equalsIgnoreCase("protected")) {
            // A stored code of -1 means none is saved, so the user is just asked; otherwise the
            // stored code was rejected, so it is cleared and the user is told before being asked
            // again.
            if (sharedPreferencesManager.getCode() == -1) {
              showParentCodeDialog(
                new ParentCodeCallback() {
                  @Override
                  public void onReceive(int code) {
                    // The code is saved only when the code-request preference is off; with it on,
                    // each request sends -1 and a prompt follows.
                    if (!sharedPreferencesManager.getCodeRequest()) {
                      sharedPreferencesManager.setCode(code);
                    }
                    // Repeats the request with the same channel and time rule as the channel
                    // observer plus the entered code; a wrong code comes back as "protected" and
                    // lands in the branch below.
                    viewModel.fetchStreamUrl(
                      sharedPreferencesManager.getSid(),
                      session.program.channelId,
                      session.isArchive() ? session.program.start + session.position : 0,
                      code
                    );
                  }
                }
              );
            } else {
              // Clearing the code to -1 makes the next "protected" reply take the plain-prompt
              // branch.
              sharedPreferencesManager.setCode(-1);
              prompt(
                getString(R.string.invalid_parent_code),
                new OnPromptOkClick() {
                  @Override
                  public void onOk() {
                    showParentCodeDialog(
                      new ParentCodeCallback() {
                        @Override
                        public void onReceive(int code) {
                          if (!sharedPreferencesManager.getCodeRequest()) {
                            sharedPreferencesManager.setCode(code);
                          }
                          viewModel.fetchStreamUrl(
                            sharedPreferencesManager.getSid(),
                            session.program.channelId,
                            session.isArchive() ? session.program.start + session.position : 0,
                            code
                          );
                        }
                      }
                    );
                  }
                }
              );
            }
          } else {
            // Any other value is taken as an HLS URL and loaded into the activity's player.
            ExoPlayer player = ((PlaybackActivity) requireActivity()).requirePlayer();
            player.setMediaSource(HlsMediaSourceFactory.create(player, url));
            // prepare must follow setMediaSource; playWhenReady, set in setupPlayer, starts
            // playback once ready.
            player.prepare();
            // The loading flag that KeyEventListener sets before a channel switch is cleared only
            // after this timeout, so a further switch waits until then.
            loadingTimeout.run(new Runnable() {
              @Override
              public void run() {
                viewModel.setLoading(false);
              }
            });
            showBottomNavigation();
            // Until this is set, onKey ignores every key.
            session.channelInfoFetched = true;
          }
        }
      }
    });

    effect.use(viewModel.error, new Observer<IError>() {
      @Override
      public void onChanged(IError error) {
        errorHandler.handle(error);
      }
    });
    // Starts the chain channel, stream URL, player, whose results are handled by the observers
    // registered above.
    viewModel.fetchChannel(sharedPreferencesManager.getSid(), session.program.channelId);
    setupPlayer();
    setupPlayerView();
    startTimer();
  }

  /**
   * Cancelable dialog: only OK runs the callback; dismissing it does nothing further.
   */
  private void prompt(String message, final OnPromptOkClick onPromptOkClick) {
    new AlertDialog.Builder(requireActivity())
      .setCancelable(true)
      .setTitle(message)
      .setPositiveButton(
        "OK",
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            onPromptOkClick.onOk();
          }
        }
      )
      .create()
      .show();
  }

  private interface OnPromptOkClick {
    void onOk();
  }

  /**
   * Not cancelable: text the CodeValidator rejects opens a new dialog with the same callback, so
   * asking repeats until valid input or Cancel, which leaves the screen through a back press.
   */
  private void showParentCodeDialog(final ParentCodeCallback callback) {
    final EditText input = NumberInputFactory.create(requireActivity());
    new AlertDialog.Builder(requireActivity())
      .setCancelable(false)
      .setTitle("Enter parent code")
      .setView(input)
      .setPositiveButton(
        R.string.ok,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            String code = input.getText().toString();
            if (new CodeValidator().validate(code)) {
              callback.onReceive(Integer.parseInt(code));
            } else {
              showParentCodeDialog(callback);
            }
          }
        }
      )
      .setNegativeButton(
        R.string.cancel,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            requireActivity().onBackPressed();
          }
        }
      )
      .create()
      .show();
  }

  private interface ParentCodeCallback {
    void onReceive(int code);
  }

  private void startTimer() {
    // ProgramCache.getInstance() result is captured once and reused by every EPG callback created
    // by this timer.
    ProgramCache programCache = ProgramCache.getInstance();

    // Runs every 1000 ms from time 0 on the Timer's own background thread, not the main thread, so
    // the session and database work below happen off the UI thread.
    timer
      .scheduleAtFixedRate(
        new TimerTask() {
          public void run() {
            // Nothing advances while the player is paused or not playing, since session.playing
            // follows onIsPlayingChanged.
            if (session.playing) {
              // An end of 0 has no known end and is ticked forever; otherwise ticking continues
              // until the session reports the program ended.
              if (session.program.end == 0 || !session.isEnd()) {
                session.tick();
              } else {
                /**
                 * Look up the next program in the local database
                 */
                SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
                viewModel.getDb().getEpgDao().getEpgByChannelId(session.program.channelId);

                // The next program is matched exactly: same channel and start equal to the current
                // end, e.g. a program ending at 2000 is followed by one starting at 2000.
                tv.calsabex.amazontv.entity.Program nextProgramFromDao =
                  viewModel.getDb()
                    .getEpgDao()
                    .getProgramByChannelIdAndStartTime(
                      session.program.channelId, session.program.end
                    );
                if (nextProgramFromDao != null) {
                  Log.wtf(
                    "test",
                    "nextProgramFromDao "
                      + TIME_FORMAT.format(new Date(nextProgramFromDao.start * 1000L))
                      + "-"
                      + TIME_FORMAT.format(new Date(nextProgramFromDao.end * 1000L))
                      + " "
                      + nextProgramFromDao.name
                  );
                }
                // Position restarts at 0 before either lookup, so a found program plays from its
                // beginning.
                session.position = 0;

                /**
                 * Found next program
                 */
                if (nextProgramFromDao != null) {
                  Log.wtf("test", "next program found!!!");
                  Log.wtf(
                    "test",
                    "next "
                      + TIME_FORMAT.format(new Date(nextProgramFromDao.start * 1000L))
                      + " "
                      + nextProgramFromDao.name
                  );

                  session.program.channelId = nextProgramFromDao.getChannelId();
                  session.program.name = nextProgramFromDao.getName();
                  session.program.description = nextProgramFromDao.getDescription();
                  session.program.start = nextProgramFromDao.getStart();
                  session.program.end = nextProgramFromDao.getEnd();
                  session.position = 0;
                  // The session day is recomputed from the new start minus the time zone offset,
                  // so the day kept in the session follows the new program across midnight.
                  session.calendarDate =
                    DayGenerator.getStartOfDateUTC(
                      DayGenerator.unixTimeToCalendar(
                        session.program.start - DayGenerator.getTimeZoneOffset()
                      )
                    );
                  Log.wtf(
                    "test",
                    "PF session.calendarDate = "
                      + TimeFormat.format("dd / MM / yyyy", session.calendarDate.getTime())
                  );
                  Log.wtf(
                    "test",
                    "PF session.program.start = "
                      + session.program.start
                      + " ("
                      + DayGenerator.convertDateToString(session.program.start)
                      + ")"
                  );
                } else {
                  // Not stored: the day's EPG is fetched, and the next program is matched in the
                  // program cache by channel and start time.
                  TvDataSource.GetEpgCallback getEpgCallback =
                    new TvDataSource.GetEpgCallback() {
                      @Override
                      public void onSuccess(List<tv.calsabex.amazontv.entity.Program> data) {
                        // Fetched items are added before searching, so programs cached by earlier
                        // fetches are searched too.
                        programCache.add(data);

                        for (int intc = 0; intc < data.size(); intc++) {
                          tv.calsabex.amazontv.entity.Program epgItem = data.get(intc);
                        }

                        // Same match rule as the database lookup above, applied to the whole
                        // cache.
                        tv.calsabex.amazontv.entity.Program nextProgram =
                          StreamUtils.find(
                            programCache.getItems(),
                            new StreamUtils.BooleanStreamFunction<
                              tv.calsabex.amazontv.entity.Program
                              >() {
                              @Override
                              public boolean call(
                                tv.calsabex.amazontv.entity.Program item
                              ) {
                                return (
                                  item.channelId == session.program.channelId
                                    && item.start == session.program.end
                                );
                              }
                            }
                          );
                        // With no match the session keeps the ended program, so the next tick runs
                        // the lookup and fetch again.
                        if (nextProgram != null) {
                          session.program.channelId = nextProgram.getChannelId();
                          session.program.name = nextProgram.getName();
                          session.program.description = nextProgram.getDescription();
                          session.program.start = nextProgram.getStart();
                          session.program.end = nextProgram.getEnd();
                          Log.wtf("test", "Next programm "
                            + TIME_FORMAT.format(new Date(session.program.start * 1000L))
                            + "-"
                            + TIME_FORMAT.format(new Date(session.program.end * 1000L))
                            + " "
                            + nextProgram.getName()
                          );
                          session.position = 0;
                        }
                      }

                      @Override
                      public void onError(Object error) {
                      }
                    };
                  // The EPG is requested for the session's current date string; the callback above
                  // does the match when it arrives.
                  viewModel.fetchEPG(sharedPreferencesManager.getSid(), session.program.channelId, session.getDateString(), getEpgCallback);
                }
              }
            }
          }
        },
        0,
        1000
      );
  }

  private void configureDagger() {
    ((App) requireActivity().getApplication())
      .getAppComponent()
      .inject(PlaybackFragment.this);
  }

  private void setupPlayer() {
    ExoPlayer player = ((PlaybackActivity) requireActivity()).getPlayer();
    player.addListener(
      new Player.Listener() {
        @Override
        public void onIsPlayingChanged(boolean playing) {
          // Feeds the flag that gates the timer task.
          session.playing = playing;
        }

        @Override
        public void onPlayerError(PlaybackException error) {
          Throwable cause = error.getCause();

          // Falling behind the live window is handled by requesting a fresh URL for start plus
          // position, e.g. 1000 + 300 = 1300, with the same code rule as the channel observer.
          if (isBehindLiveWindow((ExoPlaybackException) error)) {
            viewModel.fetchStreamUrl(
              sharedPreferencesManager.getSid(),
              session.program.channelId,
              session.program.start + session.position,
              sharedPreferencesManager.getCodeRequest()
                ? -1
                : sharedPreferencesManager.getCode()
            );
          } else if (cause instanceof HttpDataSource.HttpDataSourceException) {
            // An HTTP failure shows a dialog whose OK button leaves the screen through a back
            // press; errors matching neither case get no handling here.
            HttpDataSource.HttpDataSourceException httpError =
              (HttpDataSource.HttpDataSourceException) cause;
            Log.wtf("test", "PlaybackFragment onPlayerError cause HttpDataSourceException");
            new AlertDialog.Builder(getActivity())
              .setTitle("Player Error")
              .setMessage("Internet connection error")
              .setPositiveButton(
                R.string.ok,
                (di, i) -> requireActivity().onBackPressed()
              )
              .create()
              .show();
            if (httpError instanceof HttpDataSource.InvalidResponseCodeException) {
            }
          }
        }
      }
    );
    // Set once, so every later prepare with a new source starts playing as soon as it is ready.
    player.setPlayWhenReady(true);
  }

  /**
   * True only for source errors with a BehindLiveWindowException anywhere in the source
   * exception's cause chain.
   */
  private static boolean isBehindLiveWindow(ExoPlaybackException e) {
    if (e.type != ExoPlaybackException.TYPE_SOURCE) {
      return false;
    }
    Throwable cause = e.getSourceException();
    while (cause != null) {
      if (cause instanceof BehindLiveWindowException) {
        return true;
      }
      cause = cause.getCause();
    }
    return false;
  }

  /**
   * The built-in controller is hidden and the view takes focus, so remote keys reach onKey.
   */
  private void setupPlayerView() {
    playerView.setPlayer(((PlaybackActivity) requireActivity()).requirePlayer());
    playerView.setUseController(false);
    playerView.setOnKeyListener(this);
    playerView.setFocusable(true);
    playerView.requestFocus();
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    // Returning false before the first stream loads leaves the key unconsumed for other handlers.
    if (!session.channelInfoFetched) {
      return false;
    }
    // Acts only on key-up, so a press and release triggers once.
    if (event.getAction() == KeyEvent.ACTION_UP) {
      switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_UP:
          showBottomNavigation();
          return true;
        case KeyEvent.KEYCODE_DPAD_DOWN:
          showBottomNavigation();
          return true;
        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
          ExoPlayer player = ((PlaybackActivity) requireActivity()).getPlayer();
          if (player != null) {
            if (player.isPlaying()) {
              player.pause();
            } else {
              player.play();
            }
          }
          showBottomNavigation();
          // Play/pause toggles the player and opens bottom navigation, but the key is still
          // reported unconsumed.
          break;
        case KeyEvent.KEYCODE_DPAD_CENTER:
          showMenu();
          return true;
        // Rewind and fast-forward only open bottom navigation during archive playback; either way
        // the key is reported unconsumed.
        case KeyEvent.KEYCODE_MEDIA_REWIND:
        case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
          {
            if (!session.isArchive()) {
              break;
            }
            showBottomNavigation();
            break;
          }
      }
    }
    return false;
  }

  FragmentManager fm() {
    return requireActivity().getSupportFragmentManager();
  }

  private void showMenu() {
    // Returns early while a transaction is pending or when either overlay is already added, since
    // commit is asynchronous and isAdded stays false until it runs.
    if (lock) {
      return;
    }

    if (bottomNavigationFragment.isAdded() || menuFragment.isAdded()) {
      return;
    }

    lock = true;

    FragmentTransaction trx = fm().beginTransaction();
    trx.add(R.id.container, menuFragment, "menu");
    trx.runOnCommit(
      new Runnable() {
        @Override
        public void run() {
          lock = false;
        }
      }
    );
    trx.commit();
  }

  /**
   * Same guard and lock rule as showMenu; the "bottom_navigation" tag is what KeyEventListener
   * looks up.
   */
  private void showBottomNavigation() {
    if (lock) {
      return;
    }

    if (bottomNavigationFragment.isAdded() || menuFragment.isAdded()) {
      return;
    }

    lock = true;

    FragmentTransaction trx = fm().beginTransaction();
    trx.add(R.id.container, bottomNavigationFragment, "bottom_navigation");
    trx.runOnCommit(
      new Runnable() {
        @Override
        public void run() {
          lock = false;
        }
      }
    );
    trx.commit();
  }

  @Override
  public void onPause() {
    // Pauses the shared player without releasing it, since the activity owns the player.
    super.onPause();
    ((PlaybackActivity) requireActivity()).getPlayer().pause();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (timer == null) {
      startTimer();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    release();
  }

  /**
   * Stops playback without releasing the activity's player, cancels the timer and unregisters the
   * key listener; onDestroy runs it.
   */
  private void release() {
    ExoPlayer player = ((PlaybackActivity) requireActivity()).getPlayer();
    if (player != null) {
      player.setPlayWhenReady(false);
    }
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    ((PlaybackActivity) requireActivity())
      .getKeyEventDispatcher()
      .removeListener(keyEventListener);
  }

  /**
   * Builds the numeric entry field shown in the parent-code dialog.
   */
  private static class NumberInputFactory {

    public static EditText create(Context context) {
      EditText editText = new EditText(context);
      editText.setInputType(InputType.TYPE_CLASS_NUMBER);
      editText.setLayoutParams(
        new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.MATCH_PARENT
        )
      );
      return editText;
    }
  }

  /**
   * Acts only on key-up while the "bottom_navigation" fragment is present; up moves to
   * viewModel.head and down to viewModel.back of the current channel.
   */
  private class KeyEventListener implements KeyEventDispatcher.IKeyListener {

    @Override
    public boolean dispatch(KeyEvent event) {
      FragmentManager fm = requireActivity().getSupportFragmentManager();
      Fragment mFragment = fm.findFragmentByTag("bottom_navigation");

      if (event.getAction() != KeyEvent.ACTION_UP || mFragment == null) {
        return false;
      }
      switch (event.getKeyCode()) {
        case KeyEvent.KEYCODE_DPAD_UP:
          Channel head = viewModel.head(session.program.channelId);
          // Switches only when that channel exists and no load is pending; removing the overlay
          // and fetching the channel restarts the channel, URL and player chain, and loading stays
          // true until loadingTimeout clears it.
          if (head != null && !viewModel.isLoading()) {
            viewModel.setLoading(true);
            fm.beginTransaction().remove(mFragment).commit();
            viewModel.fetchChannel(
              sharedPreferencesManager.getSid(),
              head.getChannelId()
            );
          }
          // Consumed even when no switch happens, so up and down never reach other handlers while
          // bottom navigation is shown.
          return true;
        case KeyEvent.KEYCODE_DPAD_DOWN:
          Channel back = viewModel.back(session.program.channelId);
          if (back != null && !viewModel.isLoading()) {
            viewModel.setLoading(true);
            fm.beginTransaction().remove(mFragment).commit();
            viewModel.fetchChannel(
              sharedPreferencesManager.getSid(),
              back.getChannelId()
            );
          }
          return true;
      }
      return false;
    }
  }
}
