/*
 * Robolectric tests of the update offer that appears after login, driven through the shared host
 * and user fixtures. Each offer test first runs logInToTheOffer, which checks the dialog's title
 * and text. It then either answers Yes through acceptTheOffer, answers with Back, or, when the
 * backend reports version code 317, expects no dialog at all. The results are read from three
 * places: the intents the app sends outside itself (host.external()), the downloaded file in the
 * downloads directory, and the activity left on top.
 */
package tv.calsabex.amazontv.ui.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.calsabex.amazontv.AppTest;
import tv.calsabex.amazontv.AppUser;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.ui.MainActivity;
import tv.calsabex.amazontv.ui.UpdateActivity;
import tv.calsabex.amazontv.utils.EnvUtils;

public class UpdateTest extends AppTest {

    @Test
    public void updateIsDownloadedAndHandedToTheInstaller() {
        logInToTheOffer();
        UpdateActivity update = acceptTheOffer();
        ProgressBar progress = update.findViewById(R.id.progress);

        // The installer intent is awaited before the progress bar, and index 0 is taken, so the
        // first intent sent outside the app is the one checked.
        host.until("the installer started", () -> !host.external().isEmpty());
        host.until("progress at 100", () -> progress.getProgress() == 100);
        Intent install = host.external().get(0);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The flag is tested as a bit mask, so other flags set on the same intent do not fail the
        // check.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file name is built from "~update_" and the version 2.9.8 shown in the offer title.
        File apk = new File(EnvUtils.getDownloadsDirectory(host.application()), "~update_2.9.8.apk");
        // The whole download must be present, 524288 bytes (512 × 1024), so a partly written file
        // fails here.
        assertEquals(524288, apk.length());
        // The data must be the FileProvider URI for this authority rather than a plain file path,
        // so the installer reads it through the read grant checked above.
        assertEquals(FileProvider.getUriForFile(host.application(), "tv.calsabex.amazontv.provider", apk), install.getData());
    }

    @Test
    public void currentVersionOffersNothing() {
        user.prefs().setIntroViewed(true);
        host.start();
        // The version code is set after start but before login, so the check made at login sees
        // 317, and the test expects that to count as no newer version.
        host.backend().data().setUpdateVersionCode(317);
        user.submitLogin(AppUser.LOGIN, AppUser.PASSWORD);

        host.until(MainActivity.class);
        // Settling gives a late dialog the chance to appear before the test asserts that none is
        // showing and that no update is flagged.
        host.settle();
        assertFalse(host.describe(), user.dialogShowing());
        assertFalse(user.prefs().isNeedUpdate());
    }

    @Test
    public void cancellingTheOfferContinuesIntoTheApp() {
        logInToTheOffer();
        // Back on the offer dialog cancels it; the app must still reach MainActivity, and nothing
        // may be sent outside the app.
        user.dialog().onBackPressed();

        host.until(MainActivity.class);
        assertTrue(host.external().isEmpty());
    }

    @Test
    public void downloadFailingOnTheServerShowsTheFailure() {
        logInToTheOffer();
        // The backend is stopped after the offer arrives but before Yes is pressed, so only the
        // download request fails. The update screen must stay on top with "update failed", and no
        // installer intent may be sent.
        host.backend().stop();
        acceptTheOffer();

        host.until("the failure", () -> host.describe().contains("update failed"));
        host.settle();
        assertTrue(host.describe(), host.top() instanceof UpdateActivity);
        assertTrue(host.external().isEmpty());
    }

    /** Starts the app, logs in, and waits for the new-version question that the update check brings. */
    private void logInToTheOffer() {
        user.prefs().setIntroViewed(true);
        host.start();
        user.submitLogin(AppUser.LOGIN, AppUser.PASSWORD);
        AlertDialog offer = user.dialog();
        assertEquals("New version 2.9.8 available", shadowOf(offer).getTitle().toString());
        assertTrue(shadowOf(offer).getMessage().toString().startsWith("Faster channel list. Fixes in the video library."));
    }

    /**
     * Grants the storage permissions, answers "Yes" and returns the update screen, caught as it is
     * created, since a fast download can open and close it between two looks at the front.
     */
    private UpdateActivity acceptTheOffer() {
        // This list collects every activity created after registration; only its last element is
        // read, so activities created earlier do no harm.
        List<Activity> created = new ArrayList<>();
        host.application().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                created.add(activity);
            }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
        // Both storage permissions are granted before the click, so the accept path runs with
        // storage access already allowed.
        shadowOf(host.application()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        user.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The condition is polled, so the update screen counts as soon as it has been created,
        // even if it has already finished.
        host.until("the update screen", () -> !created.isEmpty() && created.get(created.size() - 1) instanceof UpdateActivity);
        return (UpdateActivity) created.get(created.size() - 1);
    }
}
