/*
 * Runnable that asks a TargetViewModel for a stream URL at an offset into the session's current
 * program.
 */
package tv.calsabex.amazontv.ui.tv;

import android.util.Log;

import tv.calsabex.amazontv.SharedPreferencesManager;

public class SeekTask implements Runnable {
    private final TargetViewModel viewModel;
    private final Session session;
    private final int seekPosition;
    private final SharedPreferencesManager sharedPreferencesManager;

    @SuppressWarnings("all")
    public SeekTask(TargetViewModel viewModel, Session session, int seekPosition, SharedPreferencesManager sharedPreferencesManager) {
        this.viewModel = viewModel;
        this.session = session;
        this.seekPosition = seekPosition;
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    @Override
    public void run() {
        Log.wtf("test", "seek to " + seekPosition);
        // sid, code and the program are read when run executes, not when the task is built; with a
        // program start of 1000 and a seekPosition of 300, the request starts at 1300.
        viewModel.getStreamUrl(sharedPreferencesManager.getSid(),
                session.program.channelId,
                session.program.start + seekPosition,
                sharedPreferencesManager.getCode());
    }
}
