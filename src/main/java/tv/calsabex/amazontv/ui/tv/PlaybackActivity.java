/*
 * Playback screen that keeps the display awake and holds one ExoPlayer per activity instance,
 * released on destroy. It lends the player, the key dispatcher and the logo view to its fragments.
 * Key events reach KeyEventDispatcher before any default handling.
 */
package tv.calsabex.amazontv.ui.tv;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.utils.KeyEventDispatcher;

/**
 * Live TV and archive playback. The activity owns the player and the Session that PlaybackFragment,
 * MenuFragment and BottomNavigationFragment share, and hands its key events to their listeners
 * first. The "channel" extra tells PlaybackFragment what to play.
 */
public class PlaybackActivity extends FragmentActivity {

    @Inject
    ViewModelProvider.Factory viewModelProviderFactory;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    /**
     * Created with each activity instance, so a recreated activity starts with a new Session.
     */
    final Session session = new Session();

    private final KeyEventDispatcher keyEventDispatcher = new KeyEventDispatcher();

    private ExoPlayer player;

    private ImageView logo;

    /**
     * Injection and the player are set up before super.onCreate, because super.onCreate may
     * recreate saved fragments that read them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((App) getApplication()).getAppComponent().inject(this);
        // The player must exist before PlaybackFragment in the layout is created.
        player = new ExoPlayer.Builder(this).build();
        super.onCreate(savedInstanceState);

        // Keeps the display from sleeping while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_playback);
        logo = findViewById(R.id.logo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is nulled after release, so from then on getPlayer returns null and
        // requirePlayer throws.
        player.release();
        player = null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The dispatcher sees each key first. When it returns true, focus movement, back and the
        // other default handling are skipped.
        return keyEventDispatcher.dispatch(event) || super.dispatchKeyEvent(event);
    }

    public KeyEventDispatcher getKeyEventDispatcher() {
        return keyEventDispatcher;
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public ExoPlayer requirePlayer() {
        if (player == null) {
            throw new IllegalStateException("PlaybackActivity " + this + " has no player.");
        }
        return player;
    }

    /**
     * Glide ties the load to this activity's lifecycle. This method and the two below need
     * onCreate to have set logo.
     */
    public void setLogo(String url) {
        Glide.with(this).load(url).into(logo);
    }

    public void showLogo() {
        logo.setVisibility(View.VISIBLE);
    }

    public void hideLogo() {
        logo.setVisibility(View.GONE);
    }
}
