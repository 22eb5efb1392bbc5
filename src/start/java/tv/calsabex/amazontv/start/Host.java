/*
 * Drives the app under Robolectric with a stack of ActivityControllers that mirrors a task. open
 * pushes an activity and pauses and stops the one below it. step runs the main looper in 10 ms
 * slices and turns recorded starts and finish calls into open and close. close pops an activity,
 * restarts the one beneath it, delivers any result to it and resumes it. settle and until repeat
 * step until things go quiet or a condition holds.
 */
package tv.calsabex.amazontv.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;
import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.api.BaseUrlConfig;
import tv.calsabex.amazontv.ui.LaunchActivity;
import tv.calsabex.amazontv.ui.tv.ChannelsCache;
import tv.calsabex.amazontv.ui.tv.ProgramCache;
import tv.calsabex.amazontv.ui.tv.vo.Program;

/**
 * Runs the app in Robolectric as Android would run it on a device: a fresh process with the
 * manifest's application, the backend stand-in on a free port of this machine (the app is pointed
 * at it through BaseUrlConfig), the launcher activity started, and every activity the app starts
 * after it created, resumed, given the results it asked for and destroyed when it finishes. The
 * main looper's clock moves with real time, so delayed work and the player run as on a device.
 */
public class Host {

    /**
     * Activities from bottom to top, with the last entry in front.
     */
    private final List<Entry> stack = new ArrayList<>();

    private BackendServer backend;

    /** Any activity of the app, whose shadow reads the starts that the app asked for. */
    private Activity anyActivity;

    /** Starts of other apps' screens (system settings, the package installer), which the host does not run. */
    private final List<Intent> external = new ArrayList<>();

    /**
     * One running activity. caller and forResult decide in close whether a result goes back, and
     * intent is what the caller's shadow matches the result against.
     */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Entry caller;
        final Intent intent;
        final boolean forResult;

        Entry(ActivityController<? extends Activity> controller, Entry caller, Intent intent, boolean forResult) {
            this.controller = controller;
            this.caller = caller;
            this.intent = intent;
            this.forResult = forResult;
        }
    }

    /**
     * Starts the backend stand-in and the app at its launcher activity, and lets it run until it
     * waits for the user.
     */
    public Activity start() {
        // Runs before the backend starts and before any activity is created, so nothing cached by
        // an earlier run in this class loader is seen.
        freshProcess();
        backend = BackendServer.start(0);
        // Set before the first activity is created so the app talks to the local backend. The API
        // host takes host and port only, and the update URL adds api/ to the base URL.
        BaseUrlConfig.BASE_API = backend.getHostAndPort();
        BaseUrlConfig.UPDATE_URL = backend.getBaseUrl() + "api/";
        BaseUrlConfig.STATS_URL = backend.getBaseUrl();
        open(new Intent(application(), LaunchActivity.class), null, false);
        settle();
        return top();
    }

    /**
     * Ends the app's activities and starts it again at its launcher, as a tap on its icon does
     * while its process is still alive.
     */
    public Activity relaunch() {
        // closeAll skips finish and results, and freshProcess is not called, so caches and the
        // database survive as they would in a living process.
        closeAll();
        open(new Intent(application(), LaunchActivity.class), null, false);
        settle();
        return top();
    }

    /** Starts an activity of the app from outside it, as the system or another app would. */
    public Activity launch(Intent intent) {
        open(intent, null, false);
        settle();
        return top();
    }

    public BackendServer backend() {
        return backend;
    }

    /** The intents the app started for other apps' screens, oldest first. */
    public List<Intent> external() {
        return external;
    }

    public Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /** The activity in front, or null when the app has none left. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Runs the app for a while (about a second of quiet) and returns the activity in front. */
    public Activity settle() {
        // Quiet time is measured on the looper clock, which each step advances by 10 ms, so about
        // 100 steps without an activity change end the loop and any change resets the count. Real
        // time caps the whole wait at 15 seconds.
        long quietSince = SystemClock.uptimeMillis();
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            if (step()) {
                quietSince = SystemClock.uptimeMillis();
            } else if (SystemClock.uptimeMillis() - quietSince > 1000) {
                break;
            }
        }
        return top();
    }

    /** Runs the app until the condition holds; fails after the timeout. */
    public void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        // The condition is checked before each step, so one that already holds returns at once
        // without running the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; in front: " + describe());
            }
            step();
        }
    }

    /** Runs the app until an activity of the class is in front, and returns it. */
    public <T extends Activity> T until(Class<T> activityClass) {
        // top() is null on an empty stack, and isInstance(null) is false, so waiting continues.
        until(activityClass.getSimpleName() + " in front", () -> activityClass.isInstance(top()));
        return activityClass.cast(top());
    }

    /**
     * One step: lets the main looper run what is due after the real time that passed, then starts
     * the activities that were asked for and ends the finished ones. True when an activity changed.
     */
    public boolean step() {
        try {
            // Sleeping 10 ms of real time next to each 10 ms idle keeps the looper clock near wall
            // time, so work on other threads keeps pace with delayed messages.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        boolean changed = false;
        // Robolectric records each start twice, with and without its request code, in lists of the
        // whole app; the first is read, the second dropped.
        ShadowActivity.IntentForResult started;
        // A request code of -1 marks a plain startActivity, so only 0 or above counts as for
        // result. The caller is whatever is in front, even when several starts are read in one
        // step.
        while (anyActivity != null && (started = shadowOf(anyActivity).getNextStartedActivityForResult()) != null) {
            // An intent without a component names no class of this app, so it is recorded and not
            // run.
            if (started.intent.getComponent() == null) {
                external.add(started.intent);
            } else {
                open(started.intent, stack.isEmpty() ? null : stack.get(stack.size() - 1), started.requestCode >= 0);
            }
            changed = true;
        }
        shadowOf(application()).clearNextStartedActivities();
        // Walks from the top down, so removing an entry never shifts entries not yet visited. The
        // size check guards the index in case the stack shrank further.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i < stack.size() && stack.get(i).controller.get().isFinishing()) {
                close(stack.get(i));
                changed = true;
            }
        }
        return changed;
    }

    private void open(Intent intent, Entry caller, boolean forResult) {
        // With CLEAR_TASK every entry is finished and closed from the bottom up. Each close finds
        // its caller already gone, so no result is delivered, and nothing is restarted because all
        // entries are finishing.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry entry : new ArrayList<>(stack)) {
                entry.controller.get().finish();
                close(entry);
            }
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        Class<? extends Activity> activityClass = activityClass(intent);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent);
        stack.add(new Entry(controller, caller, intent, forResult));
        // Points at the newest activity so that starts stay readable after older activities are
        // destroyed.
        anyActivity = controller.get();
        // Device order: the old front pauses, setup creates, starts and resumes the new one, and
        // then the old front stops. An activity that is finishing is skipped.
        if (below != null && !below.controller.get().isFinishing()) {
            below.controller.pause();
        }
        controller.setup();
        if (below != null && !below.controller.get().isFinishing()) {
            below.controller.stop();
        }
        System.out.println("[host] started " + activityClass.getSimpleName());
    }

    /**
     * Ends a finished activity. When it was in front, the one below comes back as on a device:
     * restarted, then given the result it asked for, then resumed unless it finished meanwhile.
     */
    private void close(Entry entry) {
        // Computed before the removal, since afterwards the last entry would be the one below.
        boolean wasTop = stack.get(stack.size() - 1) == entry;
        stack.remove(entry);
        Activity activity = entry.controller.get();
        entry.controller.pause();
        Entry back = wasTop && !stack.isEmpty() ? stack.get(stack.size() - 1) : null;
        if (back != null && !back.controller.get().isFinishing()) {
            back.controller.restart();
        }
        // Only a for-result start whose caller is still on the stack gets a result, and a caller
        // that was already closed misses it.
        if (entry.forResult && entry.caller != null && stack.contains(entry.caller)) {
            ShadowActivity caller = shadowOf(entry.caller.controller.get());
            caller.receiveResult(entry.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        }
        // The result arrives before resume, as onActivityResult precedes onResume on a device. A
        // caller that finished while handling the result is not resumed.
        if (back != null && !back.controller.get().isFinishing()) {
            back.controller.resume().topActivityResumed(true);
        }
        // The finished activity is stopped and destroyed only after the new front has resumed.
        entry.controller.stop().destroy();
        System.out.println("[host] finished " + activity.getClass().getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The class name is loaded in this process, so an explicit intent naming another app's
            // class fails here.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity for " + intent, e);
        }
    }

    /** Ends the activities and the backend stand-in. */
    public void stop() {
        closeAll();
        // backend is null when start never ran.
        if (backend != null) {
            backend.stop();
        }
    }

    private void closeAll() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            // Pauses, stops and destroys from the top down, with no finish, results or restarts.
            stack.get(i).controller.pause().stop().destroy();
        }
        stack.clear();
    }

    /** What the front screen shows: its visible texts, and the dialog over it if there is one. */
    public String describe() {
        Activity activity = top();
        if (activity == null) {
            return "(no activity)";
        }
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName()).append(":");
        collectTexts(activity.getWindow().getDecorView(), text);
        // Only the newest dialog is checked, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            text.append("\n  dialog:");
            collectTexts(dialog.getWindow().getDecorView(), text);
        }
        return text.toString();
    }

    private static void collectTexts(View view, StringBuilder text) {
        // An invisible or gone view hides its whole subtree from the listing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), text);
            }
        }
    }

    /** Draws the front screen into a PNG file. */
    public void screenshot(File file) throws IOException {
        View root = top().getWindow().getDecorView();
        // At least 1 by 1, since Bitmap.createBitmap rejects a zero size, which a root that is not
        // yet laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Robolectric keeps one class loader for many runs, so the app's process-wide singletons are
     * cleared here as a new process would have them.
     */
    public static void freshProcess() {
        // The previous database is closed as well as forgotten, so its open handle is released
        // before the next run opens a new one.
        AppDatabase database = (AppDatabase) clearStatic(AppDatabase.class, "INSTANCE");
        if (database != null) {
            database.close();
        }
        clearStatic(ChannelsCache.class, "INSTANCE");
        clearStatic(ProgramCache.class, "INSTANCE");
        // This Program is the ui.tv.vo class, not the Room entity of the same name.
        clearStatic(Program.class, "INSTANCE");
    }

    /**
     * Returns the old value and leaves null in the field. The field must be static, and a missing
     * or unwritable one fails with IllegalStateException.
     */
    private static Object clearStatic(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            Object old = field.get(null);
            field.set(null, null);
            return old;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
