/*
 * Hosts the channel browser screen by inflating the activity_channels layout, and holds no other
 * logic.
 */
package tv.calsabex.amazontv.ui.channels;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import tv.calsabex.amazontv.R;

public class ChannelsActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channels);
	}
}
