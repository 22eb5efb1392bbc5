/*
 * Click handler that moves the shared session's position forward by a fixed step. If the result
 * passes the program's duration, the position is pulled back to just before the end. It then
 * passes the seek task to the timeout.
 */
package tv.calsabex.amazontv.ui.tv;

import android.util.Log;
import android.view.View;

import tv.calsabex.amazontv.utils.Timeout;

public class OnForwardClickListener implements View.OnClickListener {

    final private int seekStep;
    private int seekPosition;

    final private Session session;
    final private Timeout seekTimeout;
    final private SeekTask seekTask;

    public OnForwardClickListener(int seekStep, int seekPosition, Session session, Timeout seekTimeout, SeekTask seekTask){
        this.seekStep = seekStep;
        this.seekPosition = seekPosition;
        this.session = session;
        this.seekTimeout = seekTimeout;
        this.seekTask = seekTask;
    }

    @Override
    public void onClick(View v) {
        Log.wtf("test","pos=" + seekPosition);

        // seekPosition is recomputed from session.position on every click. The value given to the
        // constructor only ever shows up in the log line of the first click.
        seekPosition = (session.position + seekStep);
        // Example: duration 3600, position 3590 and step 30 give 3620, which is clamped to 3595. A
        // result equal to the duration is left as is. session.program must be non-null here.
        if (seekPosition > session.program.getDuration()) {
            seekPosition = session.program.getDuration() - 5;
        }
        session.position = seekPosition;
        // The session position is updated before the timeout is given the seek task.
        seekTimeout.run(seekTask);

    }
}
