/*
 * Declares Room access to movie screenshots: replace-on-conflict insert, all screenshots of one
 * movie, and one screenshot chosen by its id and movie id.
 */
package tv.calsabex.amazontv.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import tv.calsabex.amazontv.entity.MovieScreenshot;

@Dao
public interface ScreenshotDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MovieScreenshot movieScreenshot);

    /**
     * Rows are ordered by ascending screenshot_num; a movie with no screenshots gives an empty
     * list.
     */
    @Query("SELECT * FROM movies_screenshots t1 " +
            "LEFT JOIN movies t2 ON t2.movie_id = t1.movie_id " +
            "WHERE t1.movie_id = :movieId ORDER BY t1.screenshot_num ASC;")
    List<MovieScreenshot> getScreenshotsByMovieId(int movieId);

    @Query("SELECT *FROM movies_screenshots t1 " +
            "LEFT JOIN movies t2 " +
            "   ON t2.movie_id = t1.movie_id " +
            "WHERE t1.screenshot_id = :screenshotId AND t1.movie_id = :movieId;")
    MovieScreenshot getScreenshotByScreenshotIdAndMovieId(int screenshotId, int movieId);

}
