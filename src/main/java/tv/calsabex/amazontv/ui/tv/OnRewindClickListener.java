/*
 * Click handler that moves the shared session's position back by a fixed step, stopping at zero,
 * and then passes the seek task to the timeout.
 */
package tv.calsabex.amazontv.ui.tv;

import android.view.View;

import tv.calsabex.amazontv.utils.Timeout;

public class OnRewindClickListener implements View.OnClickListener {

    final private Session session;
    final private Timeout seekTimeout;
    final private SeekTask seekTask;
    final private int seekStep;
    private int seekPosition;

    public OnRewindClickListener(int seekStep, int seekPosition, Session session, Timeout seekTimeout, SeekTask seekTask) {
        this.seekStep = seekStep;
        this.seekPosition = seekPosition;
        this.session = session;
        this.seekTimeout = seekTimeout;
        this.seekTask = seekTask;
    }

    @Override
    public void onClick(View v) {
        // Example: position 20 and step 30 give -10, which is clamped to 0. The constructor's
        // seekPosition is overwritten here before it is ever read.
        seekPosition = (session.position - seekStep);
        if (seekPosition < 0) {
            seekPosition = 0;
        }
        session.position = seekPosition;
        seekTimeout.run(seekTask);
    }

}
