/*
 * Drives the settings screens after a login and checks each choice in up to three places: the
 * app's preferences, the screen text from host.describe(), and the server's own answers, fetched
 * over HTTP with the session id. Entries are found by their title text among the rows of the
 * preference list in front, and list choices are picked in the AlertDialog each entry opens.
 * channelsOnTv opens live TV to read the names in its "All" row, which shows whether the channel
 * list was loaded before and after a setting. Dialog counts and external intents cover the version
 * question and the Wi-Fi entry.
 */
package tv.calsabex.amazontv.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.AppTest;
import tv.calsabex.amazontv.AppUser;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.entity.Channel;
import tv.calsabex.amazontv.ui.MainActivity;
import tv.calsabex.amazontv.ui.channels.ChannelsActivity;
import tv.calsabex.amazontv.ui.channels.ChannelsFragment;
import tv.calsabex.amazontv.ui.code.CodeActivity;
import tv.calsabex.amazontv.ui.code.CodeFragment;
import tv.calsabex.amazontv.ui.login.LoginActivity;
import tv.calsabex.amazontv.ui.tv.ChannelsCache;

public class SettingsTest extends AppTest {

    @Test
    public void accountShowsPacketExpiryAndVersion() {
        openSettings();
        click(R.string.pref_title_account);

        long expire = user.prefs().getPacketExpire();
        // The expiry is in seconds and must lie within 600 s of a year from now; at a now of
        // 1_700_000_000 the expected value is 1_731_536_000.
        assertTrue("expiry a year ahead: " + expire, Math.abs(expire - (System.currentTimeMillis() / 1000 + 365 * 86400L)) < 600);
        // The seconds are multiplied by 1000 for Date and formatted in the default time zone, the
        // form in which the account screen is expected to show the date.
        String date = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ENGLISH).format(new Date(expire * 1000L));
        host.until("the account's entries", () -> host.describe().contains(date));
        String screen = host.describe();
        assertTrue(screen, screen.contains("calsabex-premium"));
        // The version and build shown on the account screen; 317 is also the version code used by
        // appVersionWhenCurrentAnswersNewestVersion.
        assertTrue(screen, screen.contains("2.9.7 (build 317)"));
    }

    @Test
    public void choosingPolishRecreatesTheHomeMenuInPolish() {
        Activity home = user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        user.openMenu(R.string.settings);
        host.until(SettingsActivity.class);
        click(R.string.pref_title_interface);
        click(R.string.pref_title_lang);
        // Item 1 of the language list is Polish, stored as "pl".
        choose(1);

        assertEquals("pl", user.prefs().getLang());
        host.until("the home menu in Polish", () -> host.top() instanceof MainActivity && host.describe().contains("Telewizja"));
        // The home menu in Polish is another activity object, so choosing the language recreated
        // it rather than updating the old one.
        assertNotSame(home, host.top());
        user.openMenu(R.string.settings);
        host.until(SettingsActivity.class);
        host.until("the settings in Polish", () -> host.describe().contains("Kontrola rodzicielska"));
        String screen = host.describe();
        assertTrue(screen, screen.contains("Konto") && screen.contains("Sieć") && screen.contains("Wyloguj"));
    }

    @Test
    public void streamChoicesAreSentStoredAndClearTheCache() {
        Activity home = user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        assertFalse(channelsOnTv().isEmpty());
        user.openMenu(R.string.settings);
        host.until(SettingsActivity.class);
        click(R.string.pref_title_stream);
        // The stream screen first shows the server stored on the server's side, listed as the main
        // one.
        host.until("the stored server", () -> host.describe().contains("Server 1 (main)"));

        click(R.string.pref_title_stream_server);
        // Item 1 picks the second server. The wait ends when the server reports it, and the
        // preferences then hold the same value.
        choose(1);
        host.until("the server sent", () -> "198.51.100.20".equals(serverSetting("stream_server")));
        assertEquals("198.51.100.20", user.prefs().getStreamServer());

        // The server's bitrate starts at 1500, and item 0 of the list is 900.
        assertEquals("1500", serverSetting("bitrate"));
        click(R.string.pref_title_bitrate);
        choose(0);
        host.until("the bitrate sent", () -> "900".equals(serverSetting("bitrate")));
        assertEquals(900, user.prefs().getBitrate());
        // Changing the bitrate empties both the in-memory channel cache and the channel table.
        assertTrue(ChannelsCache.getInstance().isEmpty());
        assertTrue(AppDatabase.getDatabase(host.application()).getChannelDao().getAll().isEmpty());

        click(R.string.pref_title_timeshift);
        choose(2);
        // Item 2 of the timeshift list restarts the app: the home menu in front is a new activity
        // object.
        host.until("the app restarted", () -> host.top() instanceof MainActivity && host.top() != home);
        assertEquals("2", serverSetting("timeshift"));
        assertEquals(2, user.prefs().getTimeshift());
        // The restart logged in with the session again and stored the server's settings.
        assertEquals("198.51.100.20", user.prefs().getStreamServer());
        assertEquals(900, user.prefs().getBitrate());
    }

    @Test
    public void parentalSettingsAreStoredAndShowTheProtectedChannels() {
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        // The protected channel is missing from live TV before the setting, so the later check
        // shows that the setting added it.
        assertFalse(channelsOnTv().contains("Night Cinema"));
        user.openMenu(R.string.settings);
        host.until(SettingsActivity.class);
        click(R.string.pref_title_parent_control);

        click(R.string.pref_title_code_request);
        choose(0);
        assertTrue(user.prefs().getCodeRequest());
        // Turning on code requests does not set a code; it stays -1.
        assertEquals(-1, user.prefs().getCode());

        click(R.string.pref_title_display_protected_channels);
        choose(0);
        assertTrue(user.prefs().displayProtectedChannels());
        // Showing protected channels empties the channel cache, so live TV loads the list again
        // with the new setting.
        assertTrue(ChannelsCache.getInstance().isEmpty());

        // Back presses close the settings screens one at a time until the home menu is in front,
        // where channelsOnTv starts.
        while (!(host.top() instanceof MainActivity)) {
            user.press(KeyEvent.KEYCODE_BACK);
            host.settle();
        }
        assertTrue(channelsOnTv().contains("Night Cinema"));
    }

    @Test
    public void changingTheParentCodeStoresItOnTheServer() {
        openCodeScreen();
        submitCode("1234", "5678");

        host.until("the new code stored", () -> user.prefs().getCode() == 5678);
        host.settle();
        assertEquals("New code has been successfully updated", ShadowToast.getTextOfLatestToast());
        // Channel 5 is protected: with the old code the server still answers "protected", and with
        // the new code it returns a stream address.
        assertEquals("protected", api("get_url", "&cid=5&protect_code=1234").get("url").getAsString());
        assertTrue(api("get_url", "&cid=5&protect_code=5678").get("url").getAsString().contains("index.m3u8"));
    }

    @Test
    public void parentCodeOfWrongLengthOrWrongOldCodeIsRefused() {
        openCodeScreen();
        // An empty code, a twelve-digit code and an eleven-digit code are all turned down with no
        // dialog and no request, so the code stays -1.
        submitCode("1234", "");
        submitCode("1234", "123456789012");
        submitCode("1234", "99999999999");
        host.settle();
        assertFalse(user.dialogShowing());
        assertEquals(-1, user.prefs().getCode());

        // A wrong current code reaches the server, which answers with code 19; nothing is stored,
        // and the server still rejects 5678.
        submitCode("9999", "5678");
        AlertDialog error = user.dialog();
        assertEquals("Error (19)", shadowOf(error).getTitle().toString());
        assertEquals(-1, user.prefs().getCode());
        assertEquals("protected", api("get_url", "&cid=5&protect_code=5678").get("url").getAsString());
    }

    @Test
    public void networkOpensTheSystemWifiSettings() {
        openSettings();
        click(R.string.pref_title_network);
        // host.external() collects the intents the app sent to other apps; the network entry has
        // to send exactly the system Wi-Fi settings action as the first one.
        host.until("a start of another app", () -> !host.external().isEmpty());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, host.external().get(0).getAction());
    }

    @Test
    public void appVersionOffersTheNewVersion() {
        openSettings();
        click(R.string.pref_title_account);
        click(R.string.pref_title_app_version);

        AlertDialog offer = user.dialog();
        assertEquals("New version 2.9.8 available", shadowOf(offer).getTitle().toString());
        assertTrue(shadowOf(offer).getMessage().toString().contains("Faster channel list."));
        host.settle();
        // After settling, exactly one dialog is showing, so the offer is not shown twice; after
        // the negative button none is left.
        assertEquals(1, dialogsShowing());
        user.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        host.settle();
        assertEquals(host.describe(), 0, dialogsShowing());
        assertTrue(host.top() instanceof SettingsActivity);
    }

    @Test
    public void appVersionWhenCurrentAnswersNewestVersion() {
        openSettings();
        // The server's update version code is set to 317, the current build, so the same click
        // answers that the newest version is in use.
        host.backend().data().setUpdateVersionCode(317);
        click(R.string.pref_title_account);
        click(R.string.pref_title_app_version);

        AlertDialog answer = user.dialog();
        assertEquals("You use the newest version", shadowOf(answer).getTitle().toString());
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheLoginScreen() {
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        assertFalse(channelsOnTv().isEmpty());
        user.openMenu(R.string.settings);
        host.until(SettingsActivity.class);
        // The session id is kept before the logout, so it can be checked against the server
        // afterwards.
        String sid = user.prefs().getSid();
        click(R.string.pref_title_logout);
        AlertDialog question = user.dialog();
        assertEquals("Do you want to log out?", shadowOf(question).getMessage().toString());
        user.clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        host.until(LoginActivity.class);
        host.until("the login cleared", () -> "".equals(user.prefs().getLogin()));
        // The old session gets error 12 from the server, so the logout ended it there, and the
        // local channel cache and table are both empty.
        assertEquals(12, api("account", "", sid).getAsJsonObject("error").get("code").getAsInt());
        assertTrue(ChannelsCache.getInstance().isEmpty());
        assertTrue(AppDatabase.getDatabase(host.application()).getChannelDao().getAll().isEmpty());
    }

    // ---- what the user does ----

    private void openSettings() {
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        user.openMenu(R.string.settings);
        host.until(SettingsActivity.class);
    }

    /** The preference screen in front. */
    private PreferenceFragment screen() {
        // The SettingsFragment comes from the framework fragment manager at android.R.id.content,
        // and the screen in front is its child in the leanback content frame; null while either is
        // missing.
        SettingsFragment settings = (SettingsFragment) host.top().getFragmentManager().findFragmentById(android.R.id.content);
        return settings == null ? null
                : (PreferenceFragment) settings.getChildFragmentManager().findFragmentById(androidx.leanback.R.id.content_frame);
    }

    /** Clicks the entry of the settings screen in front whose title is the string resource. */
    private void click(int title) {
        // The title is resolved with the resources of the activity in front, so after a language
        // change it is looked for in that language.
        String text = host.top().getString(title);
        host.until("the entry " + text, () -> entry(text) != null);
        entry(text).performClick();
        host.settle();
    }

    private View entry(String title) {
        // Null unless a SettingsActivity with a list view is in front, so the waiting condition in
        // click stays false until then.
        PreferenceFragment screen = host.top() instanceof SettingsActivity ? screen() : null;
        if (screen == null || screen.getListView() == null) {
            return null;
        }
        RecyclerView list = screen.getListView();
        // Only the rows that are laid out are searched, so an entry scrolled out of view is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(android.R.id.title);
            // contentEquals compares with any CharSequence, including styled text in the title
            // view.
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static long dialogsShowing() {
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
    }

    /** Picks the item at that position of the list the entry opened. */
    private void choose(int position) {
        AlertDialog list = user.dialog();
        // The position counts from 0 in the dialog's item list; the host is settled after the
        // click so its effects run.
        shadowOf(list).clickOnItem(position);
        host.settle();
    }

    /** Opens the TV section and returns the names in its "All" row, then goes back to the home menu. */
    private List<String> channelsOnTv() {
        user.openMenu(R.string.tv);
        ChannelsFragment fragment = AppUser.fragment(host.until(ChannelsActivity.class), ChannelsFragment.class);
        host.until("the channel list", () -> fragment.getAdapter().size() > 0
                && ((ListRow) fragment.getAdapter().get(0)).getAdapter().size() > 0);
        host.settle();
        ObjectAdapter all = ((ListRow) fragment.getAdapter().get(0)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            names.add(((Channel) all.get(i)).getName());
        }
        // Back returns from live TV to the home menu, which is where the callers continue.
        user.press(KeyEvent.KEYCODE_BACK);
        host.until(MainActivity.class);
        return names;
    }

    private void openCodeScreen() {
        openSettings();
        click(R.string.pref_title_parent_control);
        click(R.string.pref_title_code);
    }

    /** Types the current and the new code and presses "Change code". */
    private void submitCode(String current, String code) {
        CodeFragment fragment = AppUser.fragment(host.until(CodeActivity.class), CodeFragment.class);
        // Action 0 takes the current code, action 1 the new one, and action 2 is "Change code".
        fragment.getActions().get(0).setDescription(current);
        fragment.getActions().get(1).setDescription(code);
        fragment.onGuidedActionClicked(fragment.getActions().get(2));
        host.settle();
    }

    // ---- the stand-in's side, asked as a client would ----

    private JsonObject api(String function, String query) {
        return api(function, query, user.prefs().getSid());
    }

    private JsonObject api(String function, String query, String sid) {
        // The query must begin with "&", since it follows the session parameter; for example,
        // get_url with "&cid=5&protect_code=1234" asks for channel 5 with that code.
        try (InputStream in = new URL(host.backend().getBaseUrl() + "api/json/" + function + "?MWARE_SSID=" + sid + query).openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            // IOException is wrapped as unchecked so that these calls can be made inside the
            // lambdas passed to host.until.
            throw new UncheckedIOException(e);
        }
    }

    private String serverSetting(String name) {
        // Reads settings.<name>.value from the server's reply as a string; for example, "1500" for
        // the bitrate before any change.
        return api("settings", "").getAsJsonObject("settings").getAsJsonObject(name).get("value").getAsString();
    }
}
