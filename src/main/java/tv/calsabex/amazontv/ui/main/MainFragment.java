/*
 * Shows the leanback home menu as headed rows, each holding one coloured icon card, that open the
 * channels, VOD, bookmarks and settings activities when clicked. Setup runs once the host activity
 * exists: dependencies are injected, then the background, title, listeners and rows are set up,
 * because building the rows reads the packet name from the injected preferences manager. Each
 * row's id is its index in the ROWS table, and the click handler switches on that id, so the
 * tables and the switch must stay in step. Returning from settings with result 1 restarts the host
 * activity.
 */
package tv.calsabex.amazontv.ui.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.ui.bookmarks.BookmarksActivity;
import tv.calsabex.amazontv.ui.main.presenter.CardRowPresenter;
import tv.calsabex.amazontv.ui.main.valueobject.MenuItem;
import tv.calsabex.amazontv.ui.settings.SettingsActivity;
import tv.calsabex.amazontv.ui.tv.ChannelsActivity;
import tv.calsabex.amazontv.ui.vod.VodActivity;

public class MainFragment extends BrowseSupportFragment implements OnItemViewClickedListener, OnItemViewSelectedListener {

    private static final String TAG = MainFragment.class.getSimpleName();
    private static final boolean D = true;

    /**
     * Request code sent with the settings activity so onActivityResult can recognise its reply.
     */
    public static final int REQUEST_SETTINGS = 0;

    /**
     * ROWS, ROWS_BGCOLOR and ROWS_DRAWABLE are parallel: index i gives the header text, card
     * colour and card icon of row i, so all three need the same length and order.
     */
    private static final int[] ROWS = {
            R.string.tv,
            R.string.vod,
            R.string.bookmarks,
            R.string.settings
    };

    private static final int[]ROWS_BGCOLOR = {
            Color.parseColor("#FF0000"),
            Color.parseColor("#679b00"),
            Color.parseColor("#666666"),
            Color.parseColor("#009688")
    };

    private static final int[] ROWS_DRAWABLE = {
            R.drawable.ic_monitor,
            R.drawable.ic_clapperboard,
            R.drawable.ic_bookmarks_white,
            R.drawable.ic_settings
    };

    private BackgroundManager backgroundManager;
    private DisplayMetrics metrics;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((App)getActivity().getApplication()).getAppComponent().inject(this);

        // These steps rely on the injection just above; buildRowsAdapter in particular
        // dereferences sharedPreferencesManager and would throw if it ran first.
        prepareBackgroundManager();
        setupUIElements();
        setupEventListeners();
        buildRowsAdapter();
    }

    /**
     * Prepares a background manager that will be attached to the main window.
     */
    private void prepareBackgroundManager() {
        backgroundManager = BackgroundManager.getInstance(getActivity());
        backgroundManager.attach(getActivity().getWindow());
        metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    public void setupUIElements() {
        setTitle(getString(R.string.browse_title));
        setHeadersState(BrowseSupportFragment.HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);
        // Same red as the first row's card colour.
        setBrandColor(Color.parseColor("#FF0000"));
    }

    /**
     * Adds listeners
     */
    public void setupEventListeners() {
        setOnItemViewClickedListener(this);
        setOnItemViewSelectedListener(this);
    }

    /**
     * Adds items to the rows adapter
     */
    public void buildRowsAdapter() {
        // A new adapter replaces any previous one, so calling this again rebuilds the rows rather
        // than appending to them.
        setAdapter(new ArrayObjectAdapter(new ListRowPresenter()));
        ArrayObjectAdapter rows = (ArrayObjectAdapter) getAdapter();

        final String packetName = sharedPreferencesManager.getPacketName();
        // The match ignores case, and a null packet name counts as not junior.
        boolean isCalsabexJunior = packetName != null && packetName.equalsIgnoreCase("calsabex-junior");

        for(int row = 0; row < ROWS.length; row++) {
            // Junior packets skip index 1 (the VOD entry in ROWS), but the remaining rows keep
            // their index as id, giving ids 0, 2 and 3, so a click on the bookmarks row still
            // reports id 2.
            if(isCalsabexJunior && row == 1) {
                continue;
            }
            ArrayObjectAdapter cards = new ArrayObjectAdapter(new CardRowPresenter());
            cards.add(new MenuItem(ROWS_BGCOLOR[row], ROWS_DRAWABLE[row]));
            // The row id passed here is the value onItemClicked switches on.
            rows.add(new ListRow(row, new HeaderItem(getString(ROWS[row])), cards));
        }
    }

    /**
     * Handles click events fired when user clicks items of the interface
     * and opens particular activities
     */
    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder,
                              Object item,
                              RowPresenter.ViewHolder rowViewHolder,
                              Row row) {
        if (D) {
            Log.d(TAG, "item clicked");
        }
        // The long row id is cast to int; ids come from buildRowsAdapter's loop index, 0 to 3.
        switch ((int) row.getId()) {
            case 0:
                Intent intent0 = new Intent(getActivity(), ChannelsActivity.class);
                startActivity(intent0);
                break;
            case 1:
                Intent intent1 = new Intent(getActivity(), VodActivity.class);
                startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(getActivity(), BookmarksActivity.class);
                startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(getActivity(), SettingsActivity.class);
                // Only settings is started for a result, so onActivityResult can react when it
                // finishes.
                startActivityForResult(intent3, REQUEST_SETTINGS);
                break;
            default:
                if (D) {
                    Log.d(TAG, "undefined id");
                }
                break;
        }
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder,
                               Object item,
                               RowPresenter.ViewHolder rowViewHolder,
                               Row row) {
        if (D) {
            Log.d(TAG, "item selected!!!");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getActivity() can be null once the fragment is detached. Result code 1 equals
        // Activity.RESULT_FIRST_USER, so RESULT_OK (-1) and RESULT_CANCELED (0) leave the screen
        // as it is.
        if (getActivity() != null &&
                requestCode == REQUEST_SETTINGS && resultCode == 1) {
            // Restarts the host activity with the intent that launched it; the clear-task and
            // new-task flags start it in a fresh task without the old back stack, and finish()
            // removes the current instance.
            Intent intent = getActivity().getIntent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getActivity().finish();
            getActivity().startActivity(intent);
        }
    }
}
