/*
 * Shows the channels screen by inflating activity_channels, with no other setup.
 */
package tv.calsabex.amazontv.ui.tv;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import tv.calsabex.amazontv.R;

public class ChannelsActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channels);
    }
}
