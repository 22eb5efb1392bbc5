/*
 * Checks that the app's database keeps groups, channels, programs, favourite channels, bookmarks,
 * genres and movies, and gives them back filtered by group, channel, day and owner. Each block
 * inserts rows through one DAO and asserts on that DAO's queries. The two helpers build channels
 * and programs with only the fields those queries filter on. Host.freshProcess() is called before
 * the database is fetched.
 */
package tv.calsabex.amazontv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.calsabex.amazontv.entity.Account;
import tv.calsabex.amazontv.entity.Bookmark;
import tv.calsabex.amazontv.entity.Channel;
import tv.calsabex.amazontv.entity.FavoriteChannel;
import tv.calsabex.amazontv.entity.GenreMovies;
import tv.calsabex.amazontv.entity.Group;
import tv.calsabex.amazontv.entity.Movie;
import tv.calsabex.amazontv.entity.Program;
import tv.calsabex.amazontv.start.Host;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void storesWhatLiveTvAndTheLibraryKeepPerOwner() {
        Host.freshProcess();
        AppDatabase db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());

        Group group = new Group();
        group.groupId = 7;
        group.name = "News";
        db.getGroupDao().insert(group);
        // Channel 3 is in group 8, which has no Group row, so the count of 2 for group 7 shows
        // that the query filters by group rather than returning all three channels.
        db.getChannelDao().insert(channel(1, 7));
        db.getChannelDao().insert(channel(2, 7));
        db.getChannelDao().insert(channel(3, 8));
        assertEquals("News", db.getGroupDao().getGroupByGroupId(7).getName());
        assertEquals(2, db.getChannelDao().getChannelsByGroupId(7).size());

        // Starts are inserted as 2000 and then 1000 on the same day, but the first row read back
        // starts at 1000, so the day query orders by start; the program on 151226 is left out of
        // the count of 2.
        db.getEpgDao().insert(program(1, "141226", 2000));
        db.getEpgDao().insert(program(1, "141226", 1000));
        db.getEpgDao().insert(program(1, "151226", 9000));
        assertEquals(1000, db.getEpgDao().getEpgByChannelIdAndDay(1, "141226").get(0).getStart());
        assertEquals(2, db.getEpgDao().getEpgByChannelIdAndDay(1, "141226").size());
        // A start of 9000 exists only on the other day, and the lookup by channel and start still
        // finds it, so this query does not look at the day.
        assertEquals(9000, db.getEpgDao().getProgramByChannelIdAndStartTime(1, 9000).getStart());

        FavoriteChannel favorite = new FavoriteChannel();
        favorite.setOwnerId(100100);
        favorite.setChannelId(2);
        db.getFavoriteChannelDao().insert(favorite);
        assertEquals(2, db.getFavoriteChannelDao().getFavoriteChannelsByOwnerId(100100).get(0).getChannelId());
        // Favourites are kept per owner: 200200 sees none of 100100's, and the delete by owner and
        // channel empties 100100's list.
        assertEquals(0, db.getFavoriteChannelDao().getFavoriteChannelsByOwnerId(200200).size());
        db.getFavoriteChannelDao().deleteByOwnerIdAndChannelId(100100, 2);
        assertEquals(0, db.getFavoriteChannelDao().getFavoriteChannelsByOwnerId(100100).size());

        // Both owners get an Account row before any bookmark that names them is inserted.
        db.getBookmarkDao().insertAccount(new Account(100100));
        db.getBookmarkDao().insertAccount(new Account(200200));
        // A bookmark with a channelId is read back as live TV and one with a movieId as the video
        // library, so owner 100100 ends up with one of each.
        Bookmark tv = new Bookmark();
        tv.ownerId = 100100;
        tv.channelId = 1;
        Bookmark video = new Bookmark();
        video.ownerId = 100100;
        video.movieId = 11;
        Bookmark otherOwner = new Bookmark();
        otherOwner.ownerId = 200200;
        otherOwner.channelId = 1;
        db.getBookmarkDao().insert(tv);
        db.getBookmarkDao().insert(video);
        db.getBookmarkDao().insert(otherOwner);
        assertEquals(1, db.getBookmarkDao().getAllFromTV(100100).size());
        assertEquals(11, db.getBookmarkDao().getAllFromWideoteka(100100).get(0).movieId);
        // Deleting the TV bookmarks touches only that owner's TV rows: 100100's video bookmark and
        // 200200's TV bookmark remain, as the next three asserts show.
        db.getBookmarkDao().deleteAllFromTV(100100);
        assertEquals(0, db.getBookmarkDao().getAllFromTV(100100).size());
        assertEquals(1, db.getBookmarkDao().getAllFromWideoteka(100100).size());
        assertEquals(1, db.getBookmarkDao().getAllFromTV(200200).size());

        GenreMovies genre = new GenreMovies();
        genre.setGenreId(3);
        genre.setName("Drama");
        db.getGenreMoviesDao().insert(genre);
        // A second insert with the same genre id still leaves a single row.
        db.getGenreMoviesDao().insert(genre);
        assertEquals(1, db.getGenreMoviesDao().getAll().size());

        Movie movie = new Movie();
        movie.movieId = 11;
        movie.name = "Serial";
        db.getMovieDao().insert(movie);
        assertEquals("Serial", db.getMovieDao().getMovieByMovieId(11).name);
        // An id with no movie gives null rather than an exception.
        assertNull(db.getMovieDao().getMovieByMovieId(12));
    }

    private static Channel channel(int channelId, int groupId) {
        Channel channel = new Channel();
        channel.channelId = channelId;
        channel.groupId = groupId;
        channel.name = "Channel " + channelId;
        return channel;
    }

    private static Program program(int channelId, String day, int start) {
        Program program = new Program();
        program.setChannelId(channelId);
        program.setDay(day);
        program.setStart(start);
        // Every program lasts 1000, so the start 2000 gives an end of 3000.
        program.setEnd(start + 1000);
        return program;
    }
}
