/*
 * Hosts the library screen by inflating activity_wideoteka, whose views WideotekaFragment later
 * looks up through the activity.
 */
package tv.calsabex.amazontv.ui.wideoteka;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import tv.calsabex.amazontv.R;

public class WideotekaActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wideoteka);
    }
}
