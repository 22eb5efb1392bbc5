/*
 * Declares the movie cache: a replacing insert, lookup by movie_id, newest-first paging and a
 * paged text search.
 */
package tv.calsabex.amazontv.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import tv.calsabex.amazontv.entity.Movie;

@Dao
public interface MovieDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Movie movie);

    @Query("SELECT * FROM movies WHERE movie_id=:movieId;")
    Movie getMovieByMovieId(int movieId);

    /**
     * "LIMIT :offset, :limit" puts the offset first.
     */
    @Query("SELECT * FROM movies ORDER BY movie_id DESC LIMIT :offset, :limit;")
    List<Movie> getMovies(int offset, int limit);

    /**
     * A row matches when query occurs anywhere in name, name_orig or description, e.g. "star" in
     * "Lone Star"; with no ORDER BY the order within a page is not fixed.
     */
    @Query("SELECT * FROM movies WHERE name LIKE '%' || :query || '%' OR name_orig LIKE '%' || :query || '%' OR description LIKE '%' || :query || '%' LIMIT :offset, :limit;")
    List<Movie> getSimilarMoviesByQuery(String query, int offset, int limit);
}
