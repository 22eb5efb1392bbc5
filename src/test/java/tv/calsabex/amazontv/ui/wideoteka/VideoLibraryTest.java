/*
 * Robolectric tests of the video library: genre rows and paging, the details screen with its
 * watch, favourites and quality actions, screenshots, episode playback and resume, bookmarks, and
 * search. Most tests log in, open the library from the menu, and reach a movie's details by
 * calling the library's click listener with a Movie taken from the "All" row. State is read from
 * leanback adapters and from private fields fetched with AppUser.field. The tests wait with
 * host.until, which polls a condition, and call host.settle before assertions that need pending
 * work to finish. The ids helpers turn adapters and lists into space-separated id strings, so one
 * equality checks both the content and the order.
 */
package tv.calsabex.amazontv.ui.wideoteka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.SparseArrayObjectAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.AppTest;
import tv.calsabex.amazontv.AppUser;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.databinding.ActivityMovieDetailsScreenshotBinding;
import tv.calsabex.amazontv.entity.Bookmark;
import tv.calsabex.amazontv.entity.GenreMovies;
import tv.calsabex.amazontv.entity.Movie;
import tv.calsabex.amazontv.ui.moviedetails.MovieDetailsActivity;
import tv.calsabex.amazontv.ui.moviedetails.MovieDetailsFragment;
import tv.calsabex.amazontv.ui.moviedetails.MovieDetailsFragmentViewModel;
import tv.calsabex.amazontv.ui.moviedetails.ScreenshotActivity;
import tv.calsabex.amazontv.ui.search.SearchActivity;
import tv.calsabex.amazontv.ui.search.SearchFragment;
import tv.calsabex.amazontv.ui.wideoteka.vo.Episode;

public class VideoLibraryTest extends AppTest {

    /**
     * These are the keys of the three actions in the details actions adapter; openDetails waits
     * until all three are present.
     */
    private static final int WATCH = 1, FAVORITES = 2, QUALITY = 3;


    @Test
    public void browseShowsAllAndOneRowPerGenre() {
        WideotekaFragment library = openLibrary();
        host.settle();

        // The "All" row comes first, then one row per genre; with no favourites there is no
        // Favorites row.
        assertEquals("All Drama Comedy Action Cartoon Documentary Series", rowTitles(library));
        assertEquals("14 13 12 11 10 9 8 7 6 5 4 3 2 1", ids(row(library, "All")));
        assertEquals("14 12 11 6 3 2 1", ids(row(library, "Drama")));
        assertEquals("11 8 7 4 2", ids(row(library, "Comedy")));
        assertEquals("11", ids(row(library, "Series")));
        assertTrue(host.describe(), host.describe().contains("The Quiet Harbour"));
        assertFalse(host.describe(), user.dialogShowing());
        // Browsing stores one entry per genre row shown, six in all.
        assertEquals(6, database().getGenreMoviesDao().getAll().size());
    }

    @Test
    public void storedGenresAreUsedAndMoviesMatchedByGenreName() {
        // The test only logs in here, so the stored genre and the cache mark are in place before
        // the library first loads.
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        GenreMovies comedy = new GenreMovies();
        comedy.setGenreId(2);
        comedy.setName("Comedy");
        database().getGenreMoviesDao().insert(comedy);
        // With the cache marked fresh, the library uses the single stored genre rather than
        // fetching the list. The Comedy row still fills with the movies whose genre name matches,
        // and the database keeps its one entry.
        user.prefs().setCacheLastModified();

        WideotekaFragment library = showLibrary();
        host.until("the movies", () -> row(library, "Comedy").getAdapter().size() > 0);
        host.settle();

        assertEquals("All Comedy", rowTitles(library));
        assertEquals("11 8 7 4 2", ids(row(library, "Comedy")));
        assertEquals(1, database().getGenreMoviesDao().getAll().size());
    }

    @Test
    public void lastCardOfAGenreRowLoadsTheNextPageUntilAllAreLoaded() {
        WideotekaFragment library = openLibrary();
        // The first page of Drama holds 7 cards, indices 0 to 6.
        host.until("the movies", () -> row(library, "Drama").getAdapter().size() == 7);
        host.settle();
        // The view model's movies value holds the last page loaded, not the whole row, which is
        // why page 2 is checked there.
        WideotekaFragmentViewModel viewModel = AppUser.field(library, "viewModel");

        // Selecting the last card, index 6, is what asks for the next page; card 0 is selected
        // first so the move to card 6 is a fresh selection.
        selectCard(library, "Drama", 0);
        selectCard(library, "Drama", 6);
        // Page 2 arrives as 11 12 14, yet the row below stays 14 12 11 6 3 2 1, so ids already
        // shown are not added a second time.
        host.until("page 2 of Drama", () -> "11 12 14".equals(ids(viewModel.getMovies().getValue())));
        host.settle();
        assertEquals("14 12 11 6 3 2 1", ids(row(library, "Drama")));

        selectCard(library, "Drama", 0);
        selectCard(library, "Drama", 6);
        // Once every page is loaded, selecting the last card only raises the all_movies_loaded
        // toast and leaves the row unchanged.
        host.until("the end of the pages", () -> host.application().getString(R.string.all_movies_loaded)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("14 12 11 6 3 2 1", ids(row(library, "Drama")));
    }

    @Test
    public void detailsShowTheMovie() {
        WideotekaFragment library = openLibrary();
        MovieDetailsFragment details = openDetails(library, 1);
        // The test waits for the poster drawable so the details are fully bound before the screen
        // text is read.
        host.until("the poster", () -> logo(details) != null && logo(details).getDrawable() != null);
        String screen = host.describe();
        Movie card = movie(row(library, "All"), 1);
        // After a parcel round trip, the intent's "movie" extra must still equal the card, so
        // Movie's parcel writing and reading must keep every field that equals compares.
        assertEquals(card, parcelled(host.top().getIntent()).getParcelableExtra("movie"));

        for (String text : new String[] {"The Quiet Harbour", "Stiller Hafen", "2019", "Germany", "Drama",
                "A fisherman's widow keeps the harbour running."}) {
            assertTrue(text + " in " + screen, screen.contains(text));
        }
        assertEquals(2, screenshots(details).getAdapter().getItemCount());
        assertEquals("Watch", action(details, WATCH).getLabel1());
        assertEquals("Favorites", action(details, FAVORITES).getLabel1());
        assertEquals("Quality: tv", action(details, QUALITY).getLabel1());
    }

    @Test
    public void favouritesActionAddsAndRemovesTheMovie() {
        WideotekaFragment library = openLibrary();
        MovieDetailsFragment details = openDetails(library, 2);
        // The action is triggered through onActionClicked directly rather than through a view
        // click.
        details.onActionClicked(action(details, FAVORITES));
        // The icon is compared by its bitmap, because the Action gives no other way to tell which
        // drawable it holds.
        host.until("the full heart", () -> sameIcon(action(details, FAVORITES), R.drawable.outline_favorite_white_48));
        host.until("the favourite on the server", () -> "2".equals(serverFavourites()));

        user.press(KeyEvent.KEYCODE_BACK);
        host.until(WideotekaActivity.class);
        // After going back, the library shows a Favorites row placed right after "All".
        host.until("the favourites row", () -> "All Favorites Drama Comedy Action Cartoon Documentary Series".equals(rowTitles(library)));
        assertEquals("2", ids(row(library, "Favorites")));

        MovieDetailsFragment again = openDetails(library, 2);
        host.until("the full heart", () -> sameIcon(action(again, FAVORITES), R.drawable.outline_favorite_white_48));
        again.onActionClicked(action(again, FAVORITES));
        host.until("the empty heart", () -> sameIcon(action(again, FAVORITES), R.drawable.outline_favorite_border_white_48));
        // When the server lists no favourites, serverFavourites joins no ids and gives "".
        host.until("no favourites on the server", () -> "".equals(serverFavourites()));
        user.press(KeyEvent.KEYCODE_BACK);
        host.until(WideotekaActivity.class);
        host.until("no favourites row", () -> !rowTitles(library).contains("Favorites"));
    }

    @Test
    public void screenshotOpensFullScreen() {
        MovieDetailsFragment details = openDetails(openLibrary(), 1);
        RecyclerView strip = screenshots(details);
        host.until("the screenshots", () -> strip.getChildCount() == 2);
        // The second child of the strip is shot2, whose URL the full-screen binding must carry.
        strip.getChildAt(1).performClick();

        ScreenshotActivity screen = host.until(ScreenshotActivity.class);
        ActivityMovieDetailsScreenshotBinding binding = DataBindingUtil.findBinding(screen.findViewById(R.id.image));
        assertEquals(host.backend().getBaseUrl() + "films/1/shot2.jpg", binding.getImageUrl());
        host.until("the image", () -> binding.image.getDrawable() != null);
    }

    @Test
    public void qualityCyclesAndTheEpisodesFollow() {
        MovieDetailsFragment details = openDetails(openLibrary(), 11);
        // Movie 11 opens in tv quality with four episodes, ids 1022 to 1025.
        host.until("the episodes", () -> episodes(details).size() == 4);
        assertEquals("Quality: tv", action(details, QUALITY).getLabel1());
        assertEquals("tv 1022 1023 1024 1025", episodeIds(details));
        assertEquals("Family Matters of Fact, episode 1", ((Episode) episodes(details).get(0)).getTitle());
        // The entrance transition of the details screen does not end under Robolectric, so the
        // episode cards stay in leanback's "before entrance" state (invisible); they are read as
        // bound by EpisodePresenter instead of from the screen's visible texts.
        details.setSelectedPosition(1, false);
        // Moving the selection to row 1 makes the episode row bind its cards, so the fourth title
        // appears in the tree.
        host.until("the episode cards", () -> episodeCards(details.requireView()).contains("Family Matters of Fact, episode 4"));

        // Each click of the quality action switches between tv and dvd, and the episode row is
        // replaced: 1022–1025 for tv, 1026–1029 for dvd.
        details.onActionClicked(action(details, QUALITY));
        host.until("dvd", () -> "Quality: dvd".equals(action(details, QUALITY).getLabel1()));
        assertEquals("dvd 1026 1027 1028 1029", episodeIds(details));

        details.onActionClicked(action(details, QUALITY));
        host.until("tv again", () -> "Quality: tv".equals(action(details, QUALITY).getLabel1()));
        assertEquals("tv 1022 1023 1024 1025", episodeIds(details));
    }

    @Test
    public void watchPlaysTheMovieWithTheStoredParentCode() {
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        // No code prompt is answered in this test, so the stored code must be enough for Watch to
        // reach playback.
        user.prefs().setCode(1234);
        MovieDetailsFragment details = openDetails(showLibrary(), 14);
        PlaybackFragment playback = watch(details);
        // The expected stream URL is built from the id of the first episode in the details row.
        int file = episode(details, 0).getId();
        ExoPlayer player = player(playback);
        host.until("the stream", () -> url(host.backend().getBaseUrl() + "vod/" + file + "/index.m3u8", player));

        user.press(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        // At the end of the 60 s stand-in stream; the player may hold it 1 ms before the end.
        assertEquals(60_000, player.getCurrentPosition(), 1);
        // Two rewind presses from the end must bring the position back to 0.
        user.press(KeyEvent.KEYCODE_MEDIA_REWIND);
        user.press(KeyEvent.KEYCODE_MEDIA_REWIND);
        assertEquals(0, player.getCurrentPosition());

        // Ending the only episode returns to the details screen.
        complete(playback);
        host.until(MovieDetailsActivity.class);
    }

    @Test
    public void endOfAnEpisodeStartsTheNextUntilTheLast() {
        MovieDetailsFragment details = openDetails(openLibrary(), 11);
        host.until("the episodes", () -> episodes(details).size() == 4);
        PlaybackFragment playback = watch(details);
        ExoPlayer player = player(playback);
        String vod = host.backend().getBaseUrl() + "vod/";
        host.until("episode 1", () -> url(vod + "1022/index.m3u8", player));

        complete(playback);
        host.until("episode 2", () -> url(vod + "1023/index.m3u8", player));

        // Row 1 of the playback adapter lists the episodes, and item 3 is the fourth episode, id
        // 1025.
        ListRow related = (ListRow) playback.getAdapter().get(1);
        playback.onItemClicked(null, related.getAdapter().get(3), null, related);
        host.until("episode 4", () -> url(vod + "1025/index.m3u8", player));
        // Ending the last episode starts nothing new: the URL stays on 1025 and playback stays on
        // top.
        complete(playback);
        host.settle();
        assertTrue(url(vod + "1025/index.m3u8", player));
        assertTrue(host.top() instanceof PlaybackActivity);
    }

    @Test
    public void playbackResumesAtTheGivenPosition() {
        MovieDetailsFragment details = openDetails(openLibrary(), 1);
        host.until("the episodes", () -> episodes(details).size() == 1);
        // The Movie is taken from the details view model, so the intent carries the same object
        // the app loaded.
        Movie movie = ((MovieDetailsFragmentViewModel) AppUser.field(details, "viewModel")).getMovie().getValue();
        Movie.Video video = movie.getVideos().get(0);

        // What the bookmarks screen hands on for a bookmark at 42 s.
        Intent intent = new Intent(host.top(), PlaybackActivity.class);
        intent.putExtra("movie", movie);
        intent.putExtra("episode", new Episode(video.getFormat(), video.getTitle(), video.getId()));
        // The position is given in seconds: 42 here becomes 42_000 ms in the player.
        intent.putExtra("position", 42);
        intent.putParcelableArrayListExtra("videos", new ArrayList<>(List.of(video)));
        host.top().startActivity(intent);

        ExoPlayer player = player(AppUser.fragment(host.until(PlaybackActivity.class), PlaybackFragment.class));
        host.until("the stream", () -> url(host.backend().getBaseUrl() + "vod/" + video.getId() + "/index.m3u8", player));
        assertEquals(42_000, player.getCurrentPosition());
    }

    @Test
    public void bookmarkIsStoredForTheOwner() {
        // The bookmark for movie 11 must carry the owner 100100, the first tv episode 1022,
        // position 30, the relative poster path, and channel 0.
        Bookmark bookmark = user.addVideoBookmark(11);

        assertEquals(100100, bookmark.ownerId);
        assertEquals(11, bookmark.movieId);
        assertEquals("Family Matters of Fact", bookmark.name);
        assertEquals("Family Matters of Fact, episode 1", bookmark.description);
        assertEquals(1022, bookmark.episodeId);
        assertEquals("tv", bookmark.quality);
        assertEquals(30, bookmark.position);
        assertEquals("films/11/poster.jpg", bookmark.poster);
        assertEquals(0, bookmark.channelId);
    }

    @Test
    public void searchFindsPagesAndOpensAResult() {
        WideotekaFragment library = openLibrary();
        library.getTitleViewAdapter().getSearchAffordanceView().performClick();
        SearchActivity activity = host.until(SearchActivity.class);
        SearchFragment search = AppUser.fragment(activity, SearchFragment.class);

        // The query "o" first gives 4 results; selecting the card at index 3, the last one, loads
        // a second page for 8 in all.
        search.setSearchQuery("o", true);
        host.until("the first page", () -> results(search) != null && results(search).size() == 4);
        host.settle();
        RowsSupportFragment rows = AppUser.fragment(activity, RowsSupportFragment.class);
        rows.setSelectedPosition(0, false, new ListRowPresenter.SelectItemViewHolderTask(3));
        host.until("the second page", () -> results(search).size() == 8);
        assertEquals("1 2 3 4 5 6 8 10", ids(results(search)));

        // This opens the first result, movie 1, whose details show "Stiller Hafen".
        search.onItemClicked(null, results(search).get(0), null, (ListRow) search.getResultsAdapter().get(0));
        host.until(MovieDetailsActivity.class);
        host.until("the details", () -> host.describe().contains("Stiller Hafen"));
        user.press(KeyEvent.KEYCODE_BACK);
        host.until(SearchActivity.class);
        host.settle();

        // A new query replaces the results rather than adding to them: "a" gives 1 2 3 4 on its
        // first page.
        search.setSearchQuery("a", true);
        host.until("the first page", () -> results(search) != null && results(search).size() > 0);
        host.settle();
        assertEquals("1 2 3 4", ids(results(search)));

        search.setSearchQuery("zzz", true);
        // results() gives null when there is no row at all, so this condition needs an empty
        // results row to be shown.
        host.until("the empty result", () -> results(search) != null && results(search).size() == 0);
        host.settle();
        assertEquals(0, results(search).size());

        // With the microphone allowed, the search screen opens again without a crash.
        shadowOf(host.application()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        user.press(KeyEvent.KEYCODE_BACK);
        host.until(WideotekaActivity.class);
        library.getTitleViewAdapter().getSearchAffordanceView().performClick();
        host.until(SearchActivity.class);
        host.settle();
    }

    // ---- helpers ----

    private WideotekaFragment openLibrary() {
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        return showLibrary();
    }

    private WideotekaFragment showLibrary() {
        // The wait needs the first row to be non-empty, so callers can read the "All" row at once.
        user.openMenu(R.string.wideoteka);
        WideotekaFragment library = AppUser.fragment(host.until(WideotekaActivity.class), WideotekaFragment.class);
        host.until("the movies", () -> library.getAdapter().size() > 0
                && ((ListRow) library.getAdapter().get(0)).getAdapter().size() > 0);
        return library;
    }

    /** Clicks the movie's card in the "All" row and returns the details once they have loaded. */
    private MovieDetailsFragment openDetails(WideotekaFragment library, int movieId) {
        ListRow all = row(library, "All");
        // The listener is called directly with null view holders; only the item and the row are
        // passed.
        library.getOnItemViewClickedListener().onItemClicked(null, movie(all, movieId), null, all);
        MovieDetailsFragment details = AppUser.fragment(host.until(MovieDetailsActivity.class), MovieDetailsFragment.class);
        host.until("the actions", () -> actions(details).size() == 3);
        return details;
    }

    /**
     * This is a linear search of the row's adapter; a missing id fails the test with an
     * AssertionError naming it.
     */
    private static Movie movie(ListRow row, int movieId) {
        for (int i = 0; i < row.getAdapter().size(); i++) {
            Movie movie = (Movie) row.getAdapter().get(i);
            if (movie.getMovieId() == movieId) {
                return movie;
            }
        }
        throw new AssertionError("no movie " + movieId);
    }

    /** The intent as another process gets it, written to a parcel and read back. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // The parcel is rewound to 0 before reading back, since writing leaves the position at
            // the end.
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            // The extras class loader is set to Movie's, so the Movie parcelable in the extras can
            // be read.
            copy.setExtrasClassLoader(Movie.class.getClassLoader());
            return copy;
        } finally {
            // Recycling in finally returns the parcel to the pool even when reading throws.
            parcel.recycle();
        }
    }

    private PlaybackFragment watch(MovieDetailsFragment details) {
        details.onActionClicked(action(details, WATCH));
        return AppUser.fragment(host.until(PlaybackActivity.class), PlaybackFragment.class);
    }

    /** The end of the item as the glue gets it from the player adapter. */
    private void complete(PlaybackFragment playback) {
        // Calling onPlayCompleted on the adapter's callback makes the glue act as if the item had
        // ended, without playing it through.
        PlayerGlue glue = AppUser.field(playback, "playerGlue");
        glue.getPlayerAdapter().getCallback().onPlayCompleted(glue.getPlayerAdapter());
    }

    private static ExoPlayer player(PlaybackFragment playback) {
        return AppUser.field(playback, "player");
    }

    private static boolean url(String expected, ExoPlayer player) {
        MediaItem item = player.getCurrentMediaItem();
        // The current item is null until something is set, so waits on it simply keep polling
        // until then.
        return item != null && expected.equals(item.localConfiguration.uri.toString());
    }

    private AppDatabase database() {
        return AppDatabase.getDatabase(host.application());
    }

    /** The ids of the account's favourites as the server lists them, space-separated. */
    private String serverFavourites() {
        // This reads the backend's favourites list using the session id from prefs; an IOException
        // becomes an AssertionError, so the test fails.
        try (InputStream in = new URL(host.backend().getBaseUrl() + "api/json/vod_favlist?MWARE_SSID="
                + user.prefs().getSid()).openStream()) {
            List<String> ids = new ArrayList<>();
            for (JsonElement row : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("rows")) {
                ids.add(row.getAsJsonObject().get("id").getAsString());
            }
            return String.join(" ", ids);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private boolean sameIcon(Action action, int drawable) {
        // The expected drawable is scaled to 48×48 with filtering before sameAs compares pixels; a
        // null action gives false, so waits keep polling.
        Bitmap expected = ((BitmapDrawable) host.application().getDrawable(drawable)).getBitmap();
        return action != null && ((BitmapDrawable) action.getIcon()).getBitmap()
                .sameAs(Bitmap.createScaledBitmap(expected, 48, 48, true));
    }

    private static String rowTitles(WideotekaFragment library) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < library.getAdapter().size(); i++) {
            titles.add(((ListRow) library.getAdapter().get(i)).getHeaderItem().getName());
        }
        return String.join(" ", titles);
    }

    private static ListRow row(WideotekaFragment library, String title) {
        for (int i = 0; i < library.getAdapter().size(); i++) {
            ListRow row = (ListRow) library.getAdapter().get(i);
            if (row.getHeaderItem().getName().equals(title)) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Moves the selection to a card of the row, as the D-pad would. */
    private void selectCard(WideotekaFragment library, String title, int card) {
        // The row is found by its index in the library adapter, and the task then selects the card
        // inside that row; settling lets the selection take effect.
        library.setSelectedPosition(library.getAdapter().indexOf(row(library, title)), false,
                new ListRowPresenter.SelectItemViewHolderTask(card));
        host.settle();
    }

    private static String ids(ListRow row) {
        return ids(row.getAdapter());
    }

    private static String ids(ObjectAdapter adapter) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.size(); i++) {
            items.add(adapter.get(i));
        }
        return ids(items);
    }

    private static String ids(List<?> movies) {
        // A null list gives null, so a wait on a view model value that is not yet loaded just
        // fails its equals check.
        if (movies == null) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (Object movie : movies) {
            // Every item is cast to Movie, so a row holding anything else throws
            // ClassCastException.
            ids.add(String.valueOf(((Movie) movie).getMovieId()));
        }
        return String.join(" ", ids);
    }

    private static ObjectAdapter results(SearchFragment search) {
        // This gives the first results row's adapter, or null when no row exists.
        return search.getResultsAdapter().size() == 0 ? null : ((ListRow) search.getResultsAdapter().get(0)).getAdapter();
    }

    private static SparseArrayObjectAdapter actions(MovieDetailsFragment details) {
        return (SparseArrayObjectAdapter) ((DetailsOverviewRow) details.getAdapter().get(0)).getActionsAdapter();
    }

    private static Action action(MovieDetailsFragment details, int id) {
        return (Action) actions(details).lookup(id);
    }

    private static ObjectAdapter episodes(MovieDetailsFragment details) {
        // Without a second row it gives an empty adapter, so size-based waits poll instead of
        // throwing.
        return details.getAdapter().size() < 2 ? new ArrayObjectAdapter() : ((ListRow) details.getAdapter().get(1)).getAdapter();
    }

    private static Episode episode(MovieDetailsFragment details, int index) {
        return (Episode) episodes(details).get(index);
    }

    private static String episodeIds(MovieDetailsFragment details) {
        ObjectAdapter episodes = episodes(details);
        // The string starts with the quality of episode 0 and then lists each id, so at least one
        // episode must be present.
        StringBuilder text = new StringBuilder(((Episode) episodes.get(0)).getQuality());
        for (int i = 0; i < episodes.size(); i++) {
            text.append(' ').append(((Episode) episodes.get(i)).getId());
        }
        return text.toString();
    }

    /** The titles of the episode cards bound in the view tree, visible or not. */
    private static String episodeCards(View view) {
        // The recursion stops at each EpisodeCardView and reads its title whatever its visibility.
        if (view instanceof EpisodeCardView) {
            return ((TextView) view.findViewById(R.id.title)).getText() + "\n";
        }
        StringBuilder titles = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                titles.append(episodeCards(((ViewGroup) view).getChildAt(i)));
            }
        }
        return titles.toString();
    }

    private static RecyclerView screenshots(MovieDetailsFragment details) {
        return details.requireView().findViewById(R.id.screenshots);
    }

    private static ImageView logo(MovieDetailsFragment details) {
        return details.requireView().findViewById(androidx.leanback.R.id.details_overview_image);
    }
}
