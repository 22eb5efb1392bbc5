/*
 * Builds the home screen as a Leanback browse fragment with one colored card per row: TV, an
 * optional video library row, bookmarks and settings. Once the view exists, the fragment injects
 * its preferences from the application component. It then reads the stored packet name, login and
 * full flag to decide which rows to show. A click opens the matching activity, chosen by the
 * card's title string id. Settings is opened for a result, and an OK result recreates the host
 * activity so the menu is rebuilt from the updated preferences.
 */
package tv.calsabex.amazontv.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.ui.bookmarks.BookmarksActivity;
import tv.calsabex.amazontv.ui.channels.ChannelsActivity;
import tv.calsabex.amazontv.ui.settings.SettingsActivity;
import tv.calsabex.amazontv.ui.wideoteka.WideotekaActivity;

public class MainFragment extends BrowseSupportFragment implements OnItemViewClickedListener {


    /**
     * onActivityResult matches this request code to recognize the return from settings.
     */
    private static final int REQUEST_SETTINGS = 0;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    private BackgroundManager backgroundManager;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to come first because setUpUI reads sharedPreferencesManager, and the
        // injected fields stay null until then.
        configureDagger();
        setUpUI();
    }

    /**
     * Needs the App component to declare an inject method for this fragment. If the application is
     * not an App, the cast throws ClassCastException.
     */
    private void configureDagger() {
        ((App) requireActivity().getApplication()).getAppComponent().inject(this);
    }

    private void prepareBackgroundManager() {
        // Attaches the activity's BackgroundManager to its window so the browse screen can draw
        // its background.
        backgroundManager = BackgroundManager.getInstance(requireActivity());
        backgroundManager.attach(getActivity().getWindow());

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    private void setUpUI() {
        prepareBackgroundManager();
        setTitle(getString(R.string.app_name));
        setHeadersState(HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);
        setBrandColor(Color.parseColor("#ff0000"));
        setOnItemViewClickedListener(this);
        prepareEntranceTransition();

        String packet = sharedPreferencesManager.getPacketName();

        // The match ignores case, so "CALSABEX-JUNIOR" also counts as junior. A null packet name
        // counts as not junior.
        boolean isJunior  = (packet != null && packet.equalsIgnoreCase("calsabex-junior"));

        List<MenuItem> menuItems = new ArrayList<>();

        menuItems.add(new MenuItem(R.string.tv, Color.parseColor("#ff0000"), R.drawable.ic_monitor));

        // Besides the exclusions noted below, the video library row needs an APK build or the full
        // flag, and a non-null login.
        String login = sharedPreferencesManager.getLogin();
        // The video library is hidden for junior packets and for these logins
        if (!isJunior && (App.BUILD == App.BuildVariant.APK || sharedPreferencesManager.isFull()) && login != null && !login.equals("34567") && !login.equals("12388175") && !login.equals("12388177") && !login.equals("12388178")) {
            menuItems.add(new MenuItem(R.string.wideoteka, Color.parseColor("#679b00"), R.drawable.ic_clapperboard));
        }
        menuItems.add(new MenuItem(R.string.bookmarks, Color.parseColor("#666666"), R.drawable.ic_bookmarks_white));
        menuItems.add(new MenuItem(R.string.settings, Color.parseColor("#009688"), R.drawable.ic_settings));

        // Each menu item gets its own ListRow, headed by its title and holding a one-card adapter.
        // The rows therefore appear in list order: TV, the optional video library, bookmarks,
        // settings.
        ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        setAdapter(rowsAdapter);

        for (MenuItem menuItem : menuItems) {
            ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new CardRowPresenter());

            listRowAdapter.add(menuItem);

            HeaderItem header = new HeaderItem(getString(menuItem.title));
            rowsAdapter.add(new ListRow(header, listRowAdapter));
        }
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Row row) {
        MenuItem menuItem = (MenuItem) item;
        String login = sharedPreferencesManager.getLogin();
        // The title resource id stored in MenuItem doubles as the item's identity for this
        // dispatch.
        switch (menuItem.title) {
            case R.string.tv:
                startActivity(new Intent(getActivity(), ChannelsActivity.class));
                break;
            case R.string.wideoteka:
                // Applies the same login exclusions as setUpUI, so a click from an excluded login
                // does nothing.
                if (!login.equals("34567") && !login.equals("12388175") && !login.equals("12388177") && !login.equals("12388178")) {
                    startActivity(new Intent(getActivity(), WideotekaActivity.class));
                }
                break;
            case R.string.bookmarks:
                startActivity(new Intent(getActivity(), BookmarksActivity.class));
                break;
            case R.string.settings:
                Intent intent = new Intent(getActivity(), SettingsActivity.class);
                startActivityForResult(intent, REQUEST_SETTINGS);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result or a detached fragment skips the recreate. Otherwise recreating
        // builds the menu again, so rows follow any changed packet, login or full flag.
        if (requestCode == REQUEST_SETTINGS && resultCode == Activity.RESULT_OK && getActivity() != null) {
            getActivity().recreate();
        }
    }

    /**
     * Holds one card. title is a string resource id, color is an ARGB int for the card background,
     * and drawableResourceId is the card image.
     */
    public static class MenuItem {
        public int title;
        public int color;
        public int drawableResourceId;

        @Override
        public String toString() {
            return "MainFragment.MenuItem(title=" + this.getTitle() + ", color=" + this.getColor() + ", drawableResourceId=" + this.getDrawableResourceId() + ")";
        }

        /**
         * Lets a subclass refuse equality. equals checks it from the other object's side so
         * equality stays symmetric.
         */
        protected boolean canEqual(final Object other) {
            return other instanceof MenuItem;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof MenuItem)) return false;
            final MenuItem other = (MenuItem) o;
            if (!other.canEqual((Object) this)) return false;
            if (this.getTitle() != other.getTitle()) return false;
            if (this.getColor() != other.getColor()) return false;
            if (this.getDrawableResourceId() != other.getDrawableResourceId()) return false;
            return true;
        }

        /**
         * Folds the three ints with prime 59, starting from 1. For title 1, color 2 and drawable 3
         * the hash is ((1*59+1)*59+2)*59+3 = 208981. The fields are public and mutable, so an item
         * must not change while it sits in a hash-based collection.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getTitle();
            result = result * PRIME + this.getColor();
            result = result * PRIME + this.getDrawableResourceId();
            return result;
        }

        public int getTitle() {
            return this.title;
        }

        public int getColor() {
            return this.color;
        }

        public int getDrawableResourceId() {
            return this.drawableResourceId;
        }

        public void setTitle(final int title) {
            this.title = title;
        }

        public void setColor(final int color) {
            this.color = color;
        }

        public void setDrawableResourceId(final int drawableResourceId) {
            this.drawableResourceId = drawableResourceId;
        }

        public MenuItem(final int title, final int color, final int drawableResourceId) {
            this.title = title;
            this.color = color;
            this.drawableResourceId = drawableResourceId;
        }
    }

    public static class CardRowPresenter extends Presenter {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new ViewHolder(new CardRowView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final Object item) {
            MenuItem menuItem = ((MenuItem) item);

            CardRowView cardView = ((CardRowView) viewHolder.view);
            // Forces a 350 by 320 pixel size only when the view already has layout params;
            // otherwise the parent's defaults stay.
            final ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = 350;
                layoutParams.height = 320;
                cardView.setLayoutParams(layoutParams);
            }
            cardView.setMainImageDimensions(250, 220);

            cardView.setBackgroundColor(menuItem.getColor());
            // The drawable goes in as the image view's background, not its image content, so it
            // fills whatever size the image view has.
            cardView.getMainImageView().setBackgroundResource(menuItem.getDrawableResourceId());
        }

        @Override
        public void onUnbindViewHolder(ViewHolder viewHolder) {

        }
    }

    /**
     * The card is focusable so D-pad navigation on a TV remote can land on it, and it has 50
     * pixels of padding on every side.
     */
    public static class CardRowView extends ImageCardView {
        public CardRowView(final Context context) {
            super(context);

            setFocusable(true);
            setFocusableInTouchMode(true);
            setPadding(50, 50, 50, 50);
        }
    }
}
