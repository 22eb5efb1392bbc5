/*
 * Empty inbox screen that only runs the base activity's creation and sets no content.
 */
package tv.calsabex.amazontv.ui.inbox;

import android.app.Activity;
import android.os.Bundle;

public class InboxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
