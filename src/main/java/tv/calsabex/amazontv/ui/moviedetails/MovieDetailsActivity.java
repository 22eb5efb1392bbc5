/*
 * Hosts the movie details screen by inflating fragment_movie_details; the fragment reads the
 * "movie" extra from this activity's Intent.
 */
package tv.calsabex.amazontv.ui.moviedetails;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import tv.calsabex.amazontv.R;

public class MovieDetailsActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_movie_details);
    }
}
