/*
 * Inflates activity_intro, and all behaviour comes from the fragment declared in that layout,
 * which setContentView creates.
 */
package tv.calsabex.amazontv.ui.intro;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import tv.calsabex.amazontv.R;

/**
 * Shows the intro pages; IntroFragment sets RESULT_OK and finishes when they are done.
 */
public class IntroActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
    }
}
