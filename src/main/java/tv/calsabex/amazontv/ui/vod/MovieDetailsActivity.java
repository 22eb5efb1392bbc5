package tv.calsabex.amazontv.ui.vod;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import tv.calsabex.amazontv.R;

/*
 * Details activity that shows the movie details layout
 */
public class MovieDetailsActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is expected to host the details fragment, which reads the "video" extra from
        // this activity's intent.
        setContentView(R.layout.vod_fragment_details);
    }
}
