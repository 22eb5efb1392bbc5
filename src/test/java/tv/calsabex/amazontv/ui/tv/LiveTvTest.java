/*
 * Exercises the app's live-TV path end to end under Robolectric: the inherited host drives the app
 * and its test backend, and user logs in, presses keys and answers dialogs. Each test logs in,
 * opens the TV card, starts a channel through the browse fragment's click listener, and then
 * checks the PlaybackActivity's player URL, its Session, the bottom bar and the in-player
 * MenuFragment. The helpers build on one another: openTv, play, openMenu, then showEpg with
 * awaitEpg, choose and seekTo. Almost every step waits with host.until, because loading, focus and
 * stream requests all finish later on the main looper. Expected stream URLs come from live and
 * archive and are compared with the player's current media item, and the app's database is seeded
 * or read directly to set up and check caching, favourites and bookmarks.
 */
package tv.calsabex.amazontv.ui.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.AppTest;
import tv.calsabex.amazontv.AppUser;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.entity.Bookmark;
import tv.calsabex.amazontv.entity.Channel;
import tv.calsabex.amazontv.entity.FavoriteChannel;
import tv.calsabex.amazontv.entity.Program;
import tv.calsabex.amazontv.ui.MainActivity;
import tv.calsabex.amazontv.ui.bookmarks.BookmarksActivity;
import tv.calsabex.amazontv.ui.channels.ChannelsActivity;
import tv.calsabex.amazontv.ui.channels.ChannelsFragment;
import tv.calsabex.amazontv.utils.DayGenerator;
import tv.calsabex.amazontv.utils.TimeFormat;

/**
 * Live TV from the home menu's TV card against the backend stand-in: the channel browser, the
 * player screen with its bottom bar and menu, EPG, archive, seeking, favourites and bookmarks.
 * The stand-in's HLS segments hold no samples, so the player gets the stream but never reaches
 * the playing state; where a job needs the player's "playing" report (the clock of a programme),
 * the test gives the session that report as the player's listener would.
 */
public class LiveTvTest extends AppTest {

    /**
     * Channel ids as they appear in the backend's stream paths and in the database rows; each name
     * used below pairs with its id through live() and archive().
     */
    private static final int FIRST = 1, NEWS = 2, NIGHT_CINEMA = 5, RADIO = 6;


    // ---- browse ----

    @Test
    public void browseHasAllAndGroupRowsAndShowsProtectedChannelsAndFavouritesFromTheDatabase() {
        // openTv logs in first, so this first visit loads the channel list from the backend.
        ChannelsFragment browse = openTv();
        Map<String, List<String>> rows = rows(browse);
        // ALL always comes first, followed by the group rows. Night Cinema is missing here because
        // it only appears after setDisplayProtectedChannels(true) further down.
        assertEquals(Arrays.asList("ALL", "GENERAL", "KIDS AND FILMS", "RADIO"), new ArrayList<>(rows.keySet()));
        assertEquals(Arrays.asList("First Channel", "News 24", "Sport HD", "Test Pattern", "Cartoons", "Radio Wave"), rows.get("ALL"));
        assertEquals(Arrays.asList("Cartoons"), rows.get("KIDS AND FILMS"));
        assertEquals(Arrays.asList("Radio Wave"), rows.get("RADIO"));
        // Seven channels are stored although six are shown, so the hidden protected channel is
        // still written to the database.
        host.until("channel_list stored", () -> db().getChannelDao().getAll().size() == 7 && db().getGroupDao().getAll().size() == 3);

        // Goes back to the home menu so that the TV card can be picked a second time.
        leaveTo(MainActivity.class);
        favourite(AppUser.LOGIN, NEWS);
        // A favourite of another owner. It must not show up in the FAVORITES row, which lists only
        // News 24.
        favourite("200200", 3);
        user.prefs().setDisplayProtectedChannels(true);
        // From here every call to the stand-in fails (error 13): the second visit reads the database.
        host.backend().data().setPacketExpire(AppUser.LOGIN, System.currentTimeMillis() / 1000 - 60);
        browse = openTvAgain();
        rows = rows(browse);
        // The FAVORITES row sits between ALL and the group rows, and it appears only because the
        // database now holds a favourite for this owner.
        assertEquals(Arrays.asList("ALL", "FAVORITES", "GENERAL", "KIDS AND FILMS", "RADIO"), new ArrayList<>(rows.keySet()));
        assertTrue(rows.get("ALL").contains("Night Cinema"));
        assertEquals(Arrays.asList("Cartoons", "Night Cinema"), rows.get("KIDS AND FILMS"));
        assertEquals(Arrays.asList("News 24"), rows.get("FAVORITES"));
        // Reading from the database after the backend fails must not leave any dialog open.
        assertFalse(host.describe(), user.dialogShowing());
    }

    // ---- play ----

    @Test
    public void aChannelPlaysTheStandInStreamAndTheBottomBarShowsItsProgramme() {
        ChannelsFragment browse = openTv();
        // before and after bracket the moment the channel starts. The chosen programme must
        // therefore cover some second in that window: it starts no later than after and ends later
        // than before.
        int before = (int) (System.currentTimeMillis() / 1000);
        PlaybackActivity playback = play(browse, "First Channel");
        ExoPlayer player = playback.getPlayer();
        host.until("the live stream in the player", () -> live(FIRST).equals(url(player)));
        int after = (int) (System.currentTimeMillis() / 1000);
        assertTrue(player.getPlayWhenReady());
        // Any state other than idle shows that the player took the media item, even though it
        // never plays.
        assertTrue(player.getPlaybackState() != com.google.android.exoplayer2.Player.STATE_IDLE);
        Fragment bar = playback.getSupportFragmentManager().findFragmentByTag("bottom_navigation");
        assertTrue(bar != null && bar.isAdded());
        Session session = playback.session;
        assertTrue(session.program.start <= after && before < session.program.end);
        host.until("the channel and its programme on the bottom bar",
                () -> texts(bar.requireView()).containsAll(Arrays.asList("First Channel", session.program.name)));
        // For a TV channel the logo view is hidden. For the radio channel further down it is
        // visible.
        assertEquals(View.GONE, playback.findViewById(R.id.logo).getVisibility());

        // The same browse fragment is reused, because ChannelsActivity stays under the player and
        // Back returns to it.
        leaveTo(ChannelsActivity.class);
        PlaybackActivity radio = play(browse, "Radio Wave");
        host.until("the radio stream", () -> live(RADIO).equals(url(radio.getPlayer())));
        assertEquals(View.VISIBLE, radio.findViewById(R.id.logo).getVisibility());
    }

    // ---- protected channel ----

    @Test
    public void aProtectedChannelAsksForTheParentCodeStoresItAndClearsAWrongOne() {
        // Logging in explicitly and then calling openTvAgain lets the protected-channels
        // preference be set before the browse screen reads it.
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        user.prefs().setDisplayProtectedChannels(true);
        ChannelsFragment browse = openTvAgain();
        PlaybackActivity playback = play(browse, "Night Cinema");
        enterParentCode("1234");
        host.until("the protected stream", () -> live(NIGHT_CINEMA).equals(url(playback.getPlayer())));
        // An accepted code is kept in the preferences, so later plays do not ask for it again.
        assertEquals(1234, user.prefs().getCode());

        leaveTo(ChannelsActivity.class);
        // A stored wrong code is rejected without a prompt. The app shows the invalid_parent_code
        // dialog and resets the stored code to -1.
        user.prefs().setCode(9999);
        PlaybackActivity again = play(browse, "Night Cinema");
        AlertDialog invalid = user.dialog();
        assertEquals(host.application().getString(R.string.invalid_parent_code), shadowOf(invalid).getTitle().toString());
        assertEquals(-1, user.prefs().getCode());
        // Confirming the error dialog leads back to the entry dialog, where the right code is
        // accepted and stored again.
        user.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        enterParentCode("1234");
        host.until("the protected stream", () -> live(NIGHT_CINEMA).equals(url(again.getPlayer())));
        assertEquals(1234, user.prefs().getCode());
    }

    // ---- zapping ----

    @Test
    public void upAndDownOnTheBottomBarZapThroughTheChannelsInCacheOrder() {
        PlaybackActivity playback = play(openTv(), "First Channel");
        // Down moves to the next channel in cache order, here from First Channel to News 24.
        zap(playback, KeyEvent.KEYCODE_DPAD_DOWN, NEWS, "News 24");
        zap(playback, KeyEvent.KEYCODE_DPAD_UP, FIRST, "First Channel");
        // From the first channel of the cache, up wraps to its last one.
        zap(playback, KeyEvent.KEYCODE_DPAD_UP, RADIO, "Radio Wave");
    }

    // ---- in-player menu and EPG ----

    @Test
    public void theMenuListsGroupsChannelsAndTheDaysEpgFromTheServerThenTheDatabase() {
        PlaybackActivity playback = play(openTv(), "First Channel");
        MenuFragment menu = openMenu(playback);
        assertEquals(Arrays.asList("General", "Kids and Films", "Radio"), categoryNames(menu));
        // The menu opens at the playing channel's group, so General's four channels are listed
        // without any focus change.
        host.until("the playing channel's group", () -> channelNames(menu).equals(Arrays.asList("First Channel", "News 24", "Sport HD", "Test Pattern")));

        focusCategory(menu, "Radio");
        host.until("the radio group's channels", () -> channelNames(menu).equals(Arrays.asList("Radio Wave")));
        focusCategory(menu, "General");
        host.until("the general group's channels", () -> channelNames(menu).contains("News 24"));
        host.settle();
        // Right moves focus from the categories into the channel list. The settle calls give the
        // delayed EPG load time to start.
        user.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        host.settle();
        awaitEpg(menu, FIRST, 0);
        List<Program> shown = epg(menu).getItems();
        // More than three programmes shows that a whole day came from the backend, not an empty or
        // single placeholder entry.
        assertTrue(shown.size() > 3);
        String today = day(0);
        // The day fetched from the backend is written under today's day string, one row per
        // programme shown.
        host.until("the day's EPG stored", () -> db().getEpgDao().getEpgByChannelIdAndDay(FIRST, today).size() == shown.size());
        assertEquals(shown.get(0).getName(), db().getEpgDao().getEpgByChannelIdAndDay(FIRST, today).get(0).getName());

        focusChannel(menu, "News 24");
        host.settle();
        awaitEpg(menu, NEWS, 0);
        // While the cache is fresh, a stored day is read from the database.
        db().getEpgDao().insert(programme(NEWS, 1, dayStart(1), dayStart(1) + 3600, "Stored programme"));
        // Fast forward moves the EPG one day on. Tomorrow was stored above, so it is read from the
        // database instead of being requested.
        user.press(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        awaitEpg(menu, NEWS, 1);
        assertEquals(Arrays.asList("Stored programme"), programmeNames(menu));
        // Once the cache is older than its lifetime, the stored days are dropped and asked again.
        host.application().getSharedPreferences(App.PREFERENCES_FILENAME, 0).edit()
                .putLong("epg_cache_last_modified", System.currentTimeMillis() - 2 * 3600_000L).commit();
        // Going back to today and then forward again reloads tomorrow. The cache was marked two
        // hours old, so the stored row is dropped and the day is fetched.
        user.press(KeyEvent.KEYCODE_MEDIA_REWIND);
        awaitEpg(menu, NEWS, 0);
        user.press(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        awaitEpg(menu, NEWS, 1);
        assertFalse(programmeNames(menu).isEmpty());
        // The backend's programmes replace the inserted row rather than adding to it.
        assertFalse(programmeNames(menu).contains("Stored programme"));
    }

    @Test
    public void epgDaysStopAtTheCodesBoundsAndAProgrammeOlderThanTheLimitIsExpired() {
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        // A programme fourteen days back, stored only in the database. setEpgCacheLastModified
        // marks the cache fresh so that this stored day is used.
        db().getEpgDao().insert(programme(FIRST, -14, dayStart(-14), dayStart(-14) + 3600, "Long ago"));
        user.prefs().setEpgCacheLastModified();
        PlaybackActivity playback = play(openTvAgain(), "First Channel");
        MenuFragment menu = openMenu(playback);
        showEpg(menu, "General", "First Channel");
        // Each fast forward loads one more day, up to five days ahead.
        for (int d = 1; d <= 5; d++) {
            user.press(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
            awaitEpg(menu, FIRST, d);
        }
        // A sixth press leaves the date at +5, the upper bound.
        user.press(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        host.settle();
        assertEquals(date(5), dateLabel(menu));
        // Rewind walks back one day per press, from +4 down to -14, which is the lower bound
        // checked below.
        for (int d = 4; d >= -14; d--) {
            user.press(KeyEvent.KEYCODE_MEDIA_REWIND);
            awaitEpg(menu, FIRST, d);
        }
        user.press(KeyEvent.KEYCODE_MEDIA_REWIND);
        host.settle();
        assertEquals(date(-14), dateLabel(menu));
        // The day at -14 shows only the stored programme, which proves the cached day was read.
        assertEquals(Arrays.asList("Long ago"), programmeNames(menu));

        // The media item is captured so the test can show that choosing the too-old programme
        // starts no stream.
        MediaItem before = playback.getPlayer().getCurrentMediaItem();
        choose(menu, 0);
        assertEquals("Expired", shadowOf(user.dialog()).getTitle().toString());
        host.settle();
        assertSame(before, playback.getPlayer().getCurrentMediaItem());
    }

    // ---- archive ----

    @Test
    public void aPastProgrammePlaysFromTheArchiveAndAFutureOneDoesNothing() {
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        // With timeshift 1, the archive URL below carries the programme start minus 3600 seconds.
        user.prefs().setTimeshift(1);
        PlaybackActivity playback = play(openTvAgain(), "First Channel");
        MenuFragment menu = openMenu(playback);
        showEpg(menu, "General", "First Channel");
        user.press(KeyEvent.KEYCODE_MEDIA_REWIND);
        awaitEpg(menu, FIRST, -1);
        Program past = epg(menu).getItem(0);
        choose(menu, 0);
        host.until("the archive stream", () -> archive(FIRST, past.getStart() - 3600).equals(url(playback.getPlayer())));
        Session session = playback.session;
        assertTrue(session.archive);
        assertEquals(past.getName(), session.program.name);
        // Archive playback starts at position 0 of the programme.
        assertEquals(0, session.position);
        // In archive playback the menu shows the bookmark button.
        assertEquals(View.VISIBLE, button(menu, MenuFragment.BUTTON_BOOKMARK).getVisibility());

        // Two fast-forward presses move the EPG from yesterday to tomorrow, which holds only
        // future programmes.
        user.press(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        awaitEpg(menu, FIRST, 0);
        user.press(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        awaitEpg(menu, FIRST, 1);
        MediaItem before = playback.getPlayer().getCurrentMediaItem();
        // Choosing a future programme keeps both the player's media item and the session's
        // programme unchanged.
        choose(menu, 0);
        host.settle();
        assertSame(before, playback.getPlayer().getCurrentMediaItem());
        assertEquals(past.getName(), session.program.name);
    }

    // ---- seeking ----

    @Test
    public void seekingInTheArchiveAsksForTheStreamAtTheSeekBarsTarget() {
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        int now = (int) (System.currentTimeMillis() / 1000);
        // A one-hour programme that ended three hours ago, followed by a stored programme that
        // covers now. Stored in this order, the earlier one is row 0.
        Program earlier = programme(FIRST, 0, now - 4 * 3600, now - 3 * 3600, "Earlier programme");
        db().getEpgDao().insert(earlier);
        db().getEpgDao().insert(programme(FIRST, 0, now - 3 * 3600, now + 3600, "Live programme"));
        user.prefs().setEpgCacheLastModified();
        PlaybackActivity playback = play(openTvAgain(), "First Channel");
        ExoPlayer player = playback.getPlayer();
        MenuFragment menu = openMenu(playback);
        showEpg(menu, "General", "First Channel");
        // Row 0 is the earlier programme, which plays from the archive at its start.
        choose(menu, 0);
        host.until("the archive stream", () -> archive(FIRST, earlier.start).equals(url(player)));

        // Rewind at the start stays at the start and asks for the stream again.
        MediaItem first = player.getCurrentMediaItem();
        // The rewind button is pressed at position 0, so the seek target cannot go below the
        // programme start.
        button(menu, MenuFragment.BUTTON_FAST_REWIND).performClick();
        host.until("the stream asked again", () -> player.getCurrentMediaItem() != first);
        assertEquals(archive(FIRST, earlier.start), url(player));
        assertEquals(0, playback.session.position);

        // The seek bar at 50% of a one-hour programme: 36 s a percent.
        seekTo(menu, 50);
        // 50 percent of 3600 s is 1800 s, so the archive is requested at start + 1800.
        host.until("the stream at 50%", () -> archive(FIRST, earlier.start + 1800).equals(url(player)));
        assertEquals(1800, playback.session.position);

        // Forward moves 20 s on and asks for the stream there.
        MediaItem atHalf = player.getCurrentMediaItem();
        button(menu, MenuFragment.BUTTON_FAST_FORWARD).performClick();
        host.until("the stream asked again", () -> player.getCurrentMediaItem() != atHalf);
        assertEquals(archive(FIRST, earlier.start + 1820), url(player));

        // Play/pause: the stand-in's stream never plays, so the button plays.
        player.pause();
        button(menu, MenuFragment.BUTTON_PLAY_PAUSE).performClick();
        // The button resumes play because the player was paused and never reached the playing
        // state.
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void theBottomBarsSeekKeysAskForTheArchiveStreamOfABookmarkedProgramme() {
        // Creates a bookmark of yesterday's first programme through the menu. The home menu is
        // then used to reach the bookmarks list.
        Bookmark bookmark = bookmarkAnArchiveProgramme();
        leaveTo(MainActivity.class);
        user.openMenu(R.string.bookmarks);
        BookmarksActivity bookmarks = host.until(BookmarksActivity.class);
        // The list's first fragment holds the recycler view of bookmarks.
        RecyclerView list = bookmarks.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recycler);
        host.until("the bookmark listed", () -> list.getChildCount() == 1);
        // Clicking the only bookmark opens the player on the archive stream at the bookmark's
        // start.
        list.getChildAt(0).performClick();
        PlaybackActivity playback = host.until(PlaybackActivity.class);
        ExoPlayer player = playback.getPlayer();
        host.until("the archive stream", () -> archive(FIRST, bookmark.start).equals(url(player)));
        // The bar fragment exists slightly before its view, so the test waits for both.
        host.until("the bottom bar", () -> bottomBar(playback) != null && bottomBar(playback).getView() != null);
        ViewGroup buttons = bottomBar(playback).requireView().findViewById(R.id.buttons);
        // For an archive stream the bottom bar shows the seek buttons.
        assertEquals(View.VISIBLE, buttons.getChildAt(BottomNavigationFragment.BUTTON_FAST_REWIND).getVisibility());

        // Rewind at the start stays there; forward moves 20 s on and asks for the stream there.
        MediaItem first = player.getCurrentMediaItem();
        user.press(KeyEvent.KEYCODE_MEDIA_REWIND);
        host.until("the stream asked again", () -> player.getCurrentMediaItem() != first);
        assertEquals(archive(FIRST, bookmark.start), url(player));
        MediaItem second = player.getCurrentMediaItem();
        user.press(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        host.until("the stream asked again", () -> player.getCurrentMediaItem() != second);
        assertEquals(archive(FIRST, bookmark.start + 20), url(player));

        // Once the bar has closed, a seek key on the player brings it back.
        host.until("the bottom bar to close", () -> bottomBar(playback) == null);
        // With the bar closed, the key goes to the player, which brings the bar back.
        user.press(KeyEvent.KEYCODE_MEDIA_REWIND);
        host.until("the bottom bar again", () -> bottomBar(playback) != null);
    }

    // ---- next programme, and where seek targets lead ----

    @Test
    public void atTheEndOfAProgrammeTheNextOneFollowsAndSeekTargetsGoLiveOrAreRefusedNearLive() {
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        int now = (int) (System.currentTimeMillis() / 1000);
        // The ending programme lasts 1000 s and ended 900 s ago. The next one started then and
        // runs 4500 s, until an hour from now.
        Program ending = programme(FIRST, 0, now - 1900, now - 900, "Ending programme");
        Program next = programme(FIRST, 0, now - 900, now + 3600, "Next programme");
        db().getEpgDao().insert(ending);
        db().getEpgDao().insert(next);
        user.prefs().setEpgCacheLastModified();
        PlaybackActivity playback = play(openTvAgain(), "First Channel");
        ExoPlayer player = playback.getPlayer();
        Session session = playback.session;
        MenuFragment menu = openMenu(playback);
        showEpg(menu, "General", "First Channel");
        choose(menu, 0);
        host.until("the archive stream", () -> archive(FIRST, ending.start).equals(url(player)));

        // 100% is held at 99%: 10 s a percent, 10 s before the end, more than 15 minutes ago.
        seekTo(menu, 100);
        // 99 percent of 1000 s is 990 s, so the archive is requested at start + 990.
        host.until("the stream at 99%", () -> archive(FIRST, ending.start + 990).equals(url(player)));
        assertEquals(990, session.position);
        // Marking the session as playing lets its clock run to the programme end, where the next
        // stored programme is taken.
        session.playing = true;
        host.until("the next programme", () -> "Next programme".equals(session.program.name));
        assertEquals(next.start, session.program.start);
        // The next programme started 900 s ago, so it also plays from the archive.
        assertTrue(session.archive);
        host.until("the next programme in the menu", () -> texts(menu.requireView()).contains("Next programme"));

        // 10% of the next programme is 7.5 minutes ago: too near live.
        MediaItem archived = player.getCurrentMediaItem();
        // 10 percent of 4500 s is 450 s after a start that was 900 s ago. That makes the target
        // now - 450, which is refused with a toast and leaves the stream unchanged.
        seekTo(menu, 10);
        host.until("the toast", () -> host.application().getString(R.string.cant_seek).equals(ShadowToast.getTextOfLatestToast()));
        assertSame(archived, player.getCurrentMediaItem());

        // 50% is in the future: live.
        seekTo(menu, 50);
        // 50 percent is 2250 s after the start, which is now + 1350. A target in the future
        // switches to the live stream.
        host.until("the live stream", () -> live(FIRST).equals(url(player)));
        int elapsed = (int) (System.currentTimeMillis() / 1000) - next.start;
        // When live, the position is the time elapsed since the programme start. Two seconds of
        // slack cover the clock ticking between the checks.
        assertTrue(Math.abs(session.position - elapsed) <= 2);
    }

    /**
     * No EPG is seeded here, so the database starts empty for this channel.
     */
    @Test
    public void atTheEndOfALiveProgrammeWithNoStoredEpgTheNextComesFromTheServer() {
        PlaybackActivity playback = play(openTv(), "First Channel");
        Session session = playback.session;
        host.until("the live stream", () -> live(FIRST).equals(url(playback.getPlayer())));
        int end = session.program.end;
        assertTrue(db().getEpgDao().getEpgByChannelId(FIRST).isEmpty());

        // Setting the position to the full duration puts the programme at its end. Once the
        // session is playing, the next programme is needed.
        session.position = session.program.getDuration();
        session.playing = true;
        // The next programme begins where the previous one ended and is fetched from the backend.
        host.until("the next programme", () -> session.program.start == end);
        assertTrue(session.program.end > end);
        // Fetching the next programme also stores EPG rows for the channel.
        assertFalse(db().getEpgDao().getEpgByChannelId(FIRST).isEmpty());
    }

    // ---- favourites ----

    @Test
    public void aLongPressMarksAndUnmarksAFavouriteForTheLoggedInOwner() {
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        // Another owner's favourite, which must survive everything this owner does.
        favourite("200200", 3);
        ChannelsFragment browse = openTvAgain();
        PlaybackActivity playback = play(browse, "First Channel");
        MenuFragment menu = openMenu(playback);
        host.until("the group's channels", () -> channelNames(menu).contains("Sport HD"));
        host.settle();
        assertFalse(starred(menu, "Sport HD"));

        // A long press toggles a channel's favourite flag. The first presses mark News 24 and
        // First Channel.
        channelRow(menu, "News 24").performLongClick();
        channelRow(menu, "First Channel").performLongClick();
        host.settle();
        assertTrue(starred(menu, "News 24") && starred(menu, "First Channel"));
        // favouriteIds sorts the ids, so the order of the presses does not matter.
        assertEquals(Arrays.asList(FIRST, NEWS), favouriteIds(AppUser.LOGIN));
        channelRow(menu, "First Channel").performLongClick();
        host.settle();
        assertFalse(starred(menu, "First Channel"));
        assertEquals(Arrays.asList(NEWS), favouriteIds(AppUser.LOGIN));
        // Unmarking changes only the logged-in owner's rows. Channel 3 stays for the other owner.
        assertEquals(Arrays.asList(3), favouriteIds("200200"));

        leaveTo(ChannelsActivity.class);
        // Back on the browse screen, the rows are rebuilt with the new favourites.
        host.until("the favourites row", () -> rows(browse).containsKey("FAVORITES"));
        assertEquals(Arrays.asList("News 24"), rows(browse).get("FAVORITES"));

        // Unmarking the last favourite on the player removes the row.
        MenuFragment again = openMenu(play(browse, "First Channel"));
        host.until("the group's channels", () -> channelNames(again).contains("News 24"));
        channelRow(again, "News 24").performLongClick();
        leaveTo(ChannelsActivity.class);
        host.until("no favourites row", () -> !rows(browse).containsKey("FAVORITES"));
    }

    // ---- bookmark ----

    @Test
    public void theBookmarkButtonStoresTheArchiveProgrammeForTheLoggedInOwner() {
        Bookmark bookmark = bookmarkAnArchiveProgramme();
        // The bookmark's owner is the login parsed as an int.
        assertEquals(Integer.parseInt(AppUser.LOGIN), bookmark.ownerId);
        assertEquals(FIRST, bookmark.channelId);
        assertEquals("First Channel", bookmark.channelName);
        // Yesterday's programme is stored under yesterday's day string.
        assertEquals(day(-1), bookmark.day);
        assertTrue(bookmark.end > bookmark.start && bookmark.name != null);
        assertEquals(host.application().getString(R.string.bookmark_added), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Logs in, plays First Channel, opens the menu, picks yesterday's first programme from the
     * archive and presses the bookmark button; returns the bookmark stored for the logged-in owner.
     */
    private Bookmark bookmarkAnArchiveProgramme() {
        // openTv logs in, so the owner of the bookmark is AppUser.LOGIN.
        PlaybackActivity playback = play(openTv(), "First Channel");
        MenuFragment menu = openMenu(playback);
        showEpg(menu, "General", "First Channel");
        user.press(KeyEvent.KEYCODE_MEDIA_REWIND);
        awaitEpg(menu, FIRST, -1);
        choose(menu, 0);
        host.until("archive playback", () -> playback.session.archive);
        // The bookmark button appears only once archive playback is under way.
        host.until("the bookmark button", () -> button(menu, MenuFragment.BUTTON_BOOKMARK).getVisibility() == View.VISIBLE);
        button(menu, MenuFragment.BUTTON_BOOKMARK).performClick();
        int owner = Integer.parseInt(AppUser.LOGIN);
        // Waiting for exactly one row assumes this owner had no TV bookmarks beforehand.
        host.until("the bookmark stored", () -> db().getBookmarkDao().getAllFromTV(owner).size() == 1);
        host.until("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return db().getBookmarkDao().getAllFromTV(owner).get(0);
    }

    // ---- helpers: browse and playback ----

    private ChannelsFragment openTv() {
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        return openTvAgain();
    }

    /** Picks the TV card on the home menu and waits for the channel rows. */
    private ChannelsFragment openTvAgain() {
        user.openMenu(R.string.tv);
        ChannelsFragment browse = AppUser.fragment(host.until(ChannelsActivity.class), ChannelsFragment.class);
        // Waiting for more than one row means at least one group row has arrived besides ALL.
        host.until("channel rows", () -> browse.getAdapter().size() > 1);
        host.settle();
        return browse;
    }

    /** Header of each row of the browse screen and the names of its channels. */
    private static Map<String, List<String>> rows(ChannelsFragment browse) {
        // A LinkedHashMap keeps the adapter's row order, so the header order can be asserted. A
        // repeated header would overwrite the earlier row.
        Map<String, List<String>> rows = new LinkedHashMap<>();
        for (int i = 0; i < browse.getAdapter().size(); i++) {
            // Every browse row is expected to be a ListRow backed by an ArrayObjectAdapter of
            // Channel items; any other type fails the cast.
            ListRow row = (ListRow) browse.getAdapter().get(i);
            List<String> names = new ArrayList<>();
            for (Object item : ((ArrayObjectAdapter) row.getAdapter()).unmodifiableList()) {
                names.add(((Channel) item).getName());
            }
            rows.put(row.getHeaderItem().getName(), names);
        }
        return rows;
    }

    /** Clicks the channel's card in the "ALL" row and waits for the player screen. */
    private PlaybackActivity play(ChannelsFragment browse, String name) {
        // Row 0 is the ALL row, so every visible channel can be found there.
        ListRow all = (ListRow) browse.getAdapter().get(0);
        for (Object item : ((ArrayObjectAdapter) all.getAdapter()).unmodifiableList()) {
            if (((Channel) item).getName().equals(name)) {
                // Calls the fragment's click listener directly with the item and row, and without
                // view holders, which is enough to start playback.
                browse.getOnItemViewClickedListener().onItemClicked(null, item, null, all);
                return host.until(PlaybackActivity.class);
            }
        }
        // The failure message lists every row, which shows what was on screen when the name was
        // not found.
        throw new AssertionError("no card " + name + " in " + rows(browse));
    }

    /** Presses Back until an activity of the class is in front. */
    private void leaveTo(Class<? extends Activity> activityClass) {
        // At most three Back presses. If the activity is still not in front, host.until then
        // fails.
        for (int i = 0; i < 3 && !activityClass.isInstance(host.top()); i++) {
            user.press(KeyEvent.KEYCODE_BACK);
            host.settle();
        }
        host.until(activityClass);
    }

    private void enterParentCode(String code) {
        // String.valueOf turns a null title into "null", so the comparison is never made against
        // null.
        host.until("the parent-code dialog", () -> user.dialogShowing()
                && "Enter parent code".equals(String.valueOf(shadowOf(user.dialog()).getTitle())));
        AlertDialog dialog = user.dialog();
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** With the bottom bar showing, presses the key and waits for the channel's stream and the bar again. */
    private void zap(PlaybackActivity playback, int keyCode, int channelId, String name) {
        // Uses the PlaybackFragment's own ViewModelStore, so get returns the same view model
        // instance the fragment uses.
        PlaybackFragmentViewModel viewModel = new ViewModelProvider(AppUser.fragment(playback, PlaybackFragment.class).getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(PlaybackFragmentViewModel.class);
        // The key is pressed only while the bar is shown and nothing is loading.
        host.until("the bottom bar, ready to zap", () -> bottomBar(playback) != null && !viewModel.isLoading());
        user.press(keyCode);
        host.until(name + "'s stream", () -> live(channelId).equals(url(playback.getPlayer())));
        assertEquals(name, playback.session.channelName);
        assertEquals(channelId, playback.session.program.channelId);
    }

    private static Fragment bottomBar(PlaybackActivity playback) {
        return playback.getSupportFragmentManager().findFragmentByTag("bottom_navigation");
    }

    private String live(int channelId) {
        // Path of the channel's live HLS playlist on the backend.
        return host.backend().getBaseUrl() + "hls/" + channelId + "/index.m3u8";
    }

    private String archive(int channelId, int gmt) {
        // gmt is a time in epoch seconds and is placed in the archive path as is.
        return host.backend().getBaseUrl() + "hls/" + channelId + "/archive/" + gmt + "/index.m3u8";
    }

    /** The URL of the media item the player was given. */
    private static String url(ExoPlayer player) {
        MediaItem item = player.getCurrentMediaItem();
        // Returns null when the player has no item or the item has no local configuration, so
        // equals checks against it simply fail.
        return item == null || item.localConfiguration == null ? null : item.localConfiguration.uri.toString();
    }

    // ---- helpers: the in-player menu ----

    /** Waits for the bottom bar to close and presses OK on the player, which opens the menu. */
    private MenuFragment openMenu(PlaybackActivity playback) {
        // The menu is opened only after the channel information has arrived.
        host.until("the stream", () -> playback.session.channelInfoFetched);
        host.until("the bottom bar to close", () -> bottomBar(playback) == null);
        user.press(KeyEvent.KEYCODE_DPAD_CENTER);
        host.until("the menu", () -> playback.getSupportFragmentManager().findFragmentByTag("menu") != null);
        MenuFragment menu = (MenuFragment) playback.getSupportFragmentManager().findFragmentByTag("menu");
        // The menu counts as ready once its category list has laid out at least one row.
        host.until("the menu's lists", () -> menu.getView() != null && list(menu, R.id.categoryView_list).getChildCount() > 0);
        return menu;
    }

    /**
     * Focuses the group, moves right into its channels, focuses the channel and waits for today's
     * EPG, and until the menu is quiet (focusing a channel loads its EPG half a second later).
     */
    private void showEpg(MenuFragment menu, String group, String channel) {
        focusCategory(menu, group);
        host.until(group + "'s channels", () -> channelNames(menu).contains(channel));
        host.settle();
        user.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        host.settle();
        // The channel id is looked up through the channel's index in the channel adapter's items.
        int channelId = ((ChannelListRecyclerAdapter) list(menu, R.id.channel_list).getAdapter()).getItems()
                .get(channelNames(menu).indexOf(channel)).getChannelId();
        // Moving right lands on the first channel row, so only a later channel needs its row
        // focused.
        if (channelNames(menu).indexOf(channel) != 0) {
            focusChannel(menu, channel);
            host.settle();
        }
        awaitEpg(menu, channelId, 0);
    }

    private void focusCategory(MenuFragment menu, String name) {
        RecyclerView categories = list(menu, R.id.categoryView_list);
        int index = categoryNames(menu).indexOf(name);
        // A RecyclerView creates holders only for rows it has laid out, so the test waits for that
        // row before focusing it.
        host.until("the row of " + name, () -> categories.findViewHolderForAdapterPosition(index) != null);
        categories.findViewHolderForAdapterPosition(index).itemView.requestFocus();
    }

    private void focusChannel(MenuFragment menu, String name) {
        channelRow(menu, name).requestFocus();
    }

    private View channelRow(MenuFragment menu, String name) {
        RecyclerView channels = list(menu, R.id.channel_list);
        int index = channelNames(menu).indexOf(name);
        // Waits for the row's holder, for the same layout reason as in focusCategory.
        host.until("the row of " + name, () -> channels.findViewHolderForAdapterPosition(index) != null);
        return channels.findViewHolderForAdapterPosition(index).itemView;
    }

    private boolean starred(MenuFragment menu, String name) {
        // A channel counts as starred when its asterisk view is visible.
        return channelRow(menu, name).findViewById(R.id.asterisk).getVisibility() == View.VISIBLE;
    }

    /** Waits until the menu shows the EPG of the channel for today plus the days given. */
    private void awaitEpg(MenuFragment menu, int channelId, int days) {
        String label = date(days), day = day(days);
        host.until("the EPG of channel " + channelId + " on " + label, () -> {
            View view = menu.requireView();
            // The day is not ready while the date label differs or the progress bar is showing.
            if (!label.equals(dateLabel(menu)) || view.findViewById(R.id.epgProgressBar).getVisibility() != View.GONE) {
                return false;
            }
            // An empty day counts as loaded once its empty-list text is visible.
            if (view.findViewById(R.id.epgView_list_empty_text_view).getVisibility() == View.VISIBLE) {
                return true;
            }
            // getItem(0) may be null while the list is still empty, which the condition below
            // handles.
            Program first = epg(menu).getItem(0);
            // The first row must belong to the right channel and carry the expected day string.
            // This avoids passing on the previous channel's or day's list.
            return view.findViewById(R.id.epgView_list).getVisibility() == View.VISIBLE
                    && first != null && first.getChannelId() == channelId && day.equals(first.day);
        });
    }

    /** Focuses the programme's row and presses OK on it. */
    private void choose(MenuFragment menu, int index) {
        RecyclerView list = list(menu, R.id.epgView_list);
        host.until("the programme's row", () -> list.findViewHolderForAdapterPosition(index) != null);
        list.findViewHolderForAdapterPosition(index).itemView.requestFocus();
        user.press(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /**
     * Once the seek bar shows the session's progress (below the percent given), moves it right with
     * the D-pad (a percent a press) to that percent and presses OK on it.
     */
    private void seekTo(MenuFragment menu, int percent) {
        Session session = ((PlaybackActivity) menu.requireActivity()).session;
        SeekBar seekbar = menu.requireView().findViewById(R.id.seekbar);
        // Starting from the bar's current progress ensures that the count of presses maps onto
        // known percentages.
        host.until("the seek bar at the session's progress", () -> seekbar.getProgress() == session.getCurrentProgress());
        assertTrue(seekbar.getProgress() < percent);
        assertTrue(seekbar.requestFocus());
        // One press per percent, stopping at the smaller of the target and 99. From 0, a target of
        // 50 takes 50 presses.
        for (int i = 0; i < percent && seekbar.getProgress() < Math.min(percent, 99); i++) {
            user.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        // Above 99, one extra press tries to reach 100. The tests expect the session to hold the
        // seek at 99.
        if (percent > 99) {
            user.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        user.press(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    private static View button(MenuFragment menu, int index) {
        // index is the child position inside the buttons group, as given by the MenuFragment
        // constants.
        return ((ViewGroup) menu.requireView().findViewById(R.id.buttons)).getChildAt(index);
    }

    private static RecyclerView list(MenuFragment menu, int id) {
        return menu.requireView().findViewById(id);
    }

    private static EpgListRecyclerAdapter epg(MenuFragment menu) {
        return (EpgListRecyclerAdapter) list(menu, R.id.epgView_list).getAdapter();
    }

    private static List<String> categoryNames(MenuFragment menu) {
        List<String> names = new ArrayList<>();
        ((CategoryListRecyclerAdapter) list(menu, R.id.categoryView_list).getAdapter()).getItems().forEach(g -> names.add(g.getName()));
        return names;
    }

    private static List<String> channelNames(MenuFragment menu) {
        List<String> names = new ArrayList<>();
        ((ChannelListRecyclerAdapter) list(menu, R.id.channel_list).getAdapter()).getItems().forEach(c -> names.add(c.getName()));
        return names;
    }

    private static List<String> programmeNames(MenuFragment menu) {
        List<String> names = new ArrayList<>();
        // A hidden EPG list means an empty day, and yields an empty list.
        if (menu.requireView().findViewById(R.id.epgView_list).getVisibility() == View.VISIBLE) {
            epg(menu).getItems().forEach(p -> names.add(p.getName()));
        }
        return names;
    }

    /** The date above the EPG column. */
    private static String dateLabel(MenuFragment menu) {
        // The date text is the first child of the EPG column.
        return ((TextView) ((ViewGroup) menu.requireView().findViewById(R.id.epgView)).getChildAt(0)).getText().toString();
    }

    private static String date(int days) {
        // Formats the day the same way as the date label above the EPG, so the two can be compared
        // as strings.
        return TimeFormat.format("dd / MM / yyyy", dayUtc(days).getTime());
    }

    private static String day(int days) {
        // The day string under which EPG rows and bookmarks are stored.
        return DayGenerator.generateStringParamDate(dayUtc(days));
    }

    private static Calendar dayUtc(int days) {
        // Today in UTC, moved by the given number of days. A negative number moves back.
        Calendar day = DayGenerator.getTodayUTC();
        day.add(Calendar.DATE, days);
        return day;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Collects the text of every TextView under the view, depth first and in child order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    // ---- helpers: the app's database ----

    private AppDatabase db() {
        // The app's database for the test application, used both to seed data and to check what
        // the app stored.
        return AppDatabase.getDatabase(host.application());
    }

    /** A programme of the channel, stored under the day string of today plus the days given. */
    private static Program programme(int channelId, int days, int start, int end, String name) {
        Program program = new Program();
        program.channelId = channelId;
        // The day string comes from days alone, independent of start and end, so the caller keeps
        // the two consistent.
        program.day = day(days);
        program.start = start;
        program.end = end;
        program.name = name;
        program.description = name + ".";
        return program;
    }

    /** Epoch seconds of 00:00 UTC of today plus the days given. */
    private static int dayStart(int days) {
        // Midnight UTC of the shifted day, in epoch seconds.
        return (int) (dayUtc(days).getTimeInMillis() / 1000);
    }

    private void favourite(String owner, int channelId) {
        FavoriteChannel favorite = new FavoriteChannel();
        // The owner is stored as the login string parsed to an int.
        favorite.setOwnerId(Integer.parseInt(owner));
        favorite.setChannelId(channelId);
        db().getFavoriteChannelDao().insert(favorite);
    }

    private List<Integer> favouriteIds(String owner) {
        List<Integer> ids = new ArrayList<>();
        db().getFavoriteChannelDao().getFavoriteChannelsByOwnerId(Integer.parseInt(owner)).forEach(c -> ids.add(c.getChannelId()));
        // Sorting in natural order makes the comparison independent of the order the DAO returns.
        ids.sort(null);
        return ids;
    }
}

