/*
 * Home screen that only inflates activity_main. setContentView creates the fragment declared in
 * that layout, and that fragment handles all user interaction.
 */
package tv.calsabex.amazontv.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import tv.calsabex.amazontv.R;

/**
 * The home menu; MainFragment inside the layout does all the work.
 */
public class MainActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
