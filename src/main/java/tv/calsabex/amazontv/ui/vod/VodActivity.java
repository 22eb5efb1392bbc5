/*
 * Activity that only inflates the activity_vod layout in onCreate; whatever that layout holds
 * makes up the screen.
 */
package tv.calsabex.amazontv.ui.vod;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import tv.calsabex.amazontv.R;

public class VodActivity extends FragmentActivity {

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod);
    }
}
