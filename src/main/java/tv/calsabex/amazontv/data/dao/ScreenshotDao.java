/*
 * Declares lookups of Screenshot rows by movie id, with or without a screenshot id, plus inserts.
 */
package tv.calsabex.amazontv.data.dao;

import java.util.List;

import tv.calsabex.amazontv.data.entity.Screenshot;

public interface ScreenshotDao {
    List<Screenshot> findAllByMovieId(int movieId);

    Screenshot findByScreenshotIdAndMovieId(int screenshotId, int movieId);

    void insert(Screenshot screenshot);
}
