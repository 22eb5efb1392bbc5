/*
 * Inflates activity_search and leaves input, querying and results to the fragment declared in that
 * layout, which setContentView creates.
 */
package tv.calsabex.amazontv.ui.search;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import tv.calsabex.amazontv.R;

/**
 * Hosts the video-library search; SearchFragment inside the layout does all the work.
 */
public class SearchActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }
}
