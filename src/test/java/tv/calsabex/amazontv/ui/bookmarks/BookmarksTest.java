/*
 * Makes a real video bookmark through AppUser, then opens the bookmarks screen from the home menu
 * and works with its video tab, which is tab 1. The first test adds another owner's bookmark and
 * checks that only the user's own is listed, and that clicking it reopens the episode at the saved
 * position. The second deletes the bookmarks of the tab shown and checks both the database and the
 * rebuilt list. openBookmarks first closes screens until the home menu is in front.
 */
package tv.calsabex.amazontv.ui.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;

import org.junit.Test;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.AppTest;
import tv.calsabex.amazontv.AppUser;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.entity.Account;
import tv.calsabex.amazontv.entity.Bookmark;
import tv.calsabex.amazontv.start.Host;
import tv.calsabex.amazontv.ui.MainActivity;
import tv.calsabex.amazontv.ui.wideoteka.PlaybackActivity;
import tv.calsabex.amazontv.ui.wideoteka.PlaybackFragment;

public class BookmarksTest extends AppTest {

    @Test
    public void theVideoTabListsTheOwnersBookmarksAndResumesOne() {
        user.addVideoBookmark(11);
        // A bookmark of owner 200200, with its Account row stored first; it must not show in the
        // list of the logged-in owner.
        Bookmark someoneElses = new Bookmark();
        someoneElses.ownerId = 200200;
        someoneElses.movieId = 3;
        database().getBookmarkDao().insertAccount(new Account(200200));
        database().getBookmarkDao().insert(someoneElses);

        BookmarksActivity bookmarks = openBookmarks();
        RecyclerView list = tab(bookmarks, 1);
        host.until("the bookmark listed", () -> list.getChildCount() == 1);
        // The list entry shows the episode title and the position of 30 s, which addVideoBookmark
        // saved, as 00:00:30.
        assertTrue(host.describe(), host.describe().contains("Family Matters of Fact, episode 1\n  00:00:30"));

        list.getChildAt(0).performClick();
        PlaybackFragment playback = AppUser.fragment(host.until(PlaybackActivity.class), PlaybackFragment.class);
        ExoPlayer player = AppUser.field(playback, "player");
        // Resuming is complete only when the player has the episode's stream and the position is
        // exactly 30_000 ms.
        host.until("the episode at 30 s", () -> player.getCurrentMediaItem() != null
                && player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("vod/1022/index.m3u8")
                && player.getCurrentPosition() == 30_000);
    }

    @Test
    public void deleteRemovesTheBookmarksOfTheTabShown() {
        user.addVideoBookmark(11);
        BookmarksActivity bookmarks = openBookmarks();
        RecyclerView list = tab(bookmarks, 1);
        host.until("the bookmark listed", () -> list.getChildCount() == 1);

        // The delete is called with a null view; it then asks for confirmation in a dialog, which
        // is answered with OK.
        bookmarks.onDeleteClick(null);
        user.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        host.settle();

        assertEquals(0, database().getBookmarkDao().getAllFromWideoteka(user.prefs().getLoginInt()).size());
        // The list is looked up again from the activity now in front instead of reusing the old
        // reference.
        RecyclerView recreated = tab((BookmarksActivity) host.top(), 1);
        assertEquals(0, recreated.getAdapter().getItemCount());
    }

    private BookmarksActivity openBookmarks() {
        // addVideoBookmark leaves the playback screen and others on top, so screens are finished
        // until the home menu, where openMenu works, is in front.
        while (!(host.top() instanceof MainActivity)) {
            host.top().finish();
            host.settle();
        }
        user.openMenu(R.string.bookmarks);
        return host.until(BookmarksActivity.class);
    }

    /** Selects the tab and returns its list. */
    private RecyclerView tab(BookmarksActivity bookmarks, int index) {
        bookmarks.tabHost.getTabAt(index).select();
        host.settle();
        // Assumes that the pages sit in the fragment manager in the same order as the tabs.
        Fragment page = bookmarks.getSupportFragmentManager().getFragments().get(index);
        return page.requireView().findViewById(R.id.recycler);
    }

    private AppDatabase database() {
        return AppDatabase.getDatabase(host.application());
    }
}
