/*
 * Declares Room access to the movies_genres link table: replace-on-conflict insert, delete, a
 * lookup of one movie by genre and movie id, and a paged list of a genre's movies with the highest
 * movie_id first.
 */
package tv.calsabex.amazontv.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import tv.calsabex.amazontv.entity.Movie;
import tv.calsabex.amazontv.entity.MovieGenre;

@Dao
public interface MovieGenreDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MovieGenre movieGenre);

    @Delete
    void delete(MovieGenre movieGenre);

    @Query("SELECT t2.*" +
            "FROM movies_genres t1 " +
            "LEFT JOIN movies t2 " +
            "   ON t2.movie_id = t1.movie_id " +
            "WHERE t1.genre_id = :genreId AND t1.movie_id = :movieId;")
    Movie getMovieByGenreIdAndMovieId(int genreId, int movieId);

    /**
     * LIMIT :offset, :limit uses SQLite's comma form, where the first value is the count of rows
     * skipped and the second the count returned; offset 20, limit 10 returns matches 21 to 30.
     */
    @Query("SELECT t1.* FROM movies t1 " +
            "LEFT JOIN movies_genres t2 " +
            "ON t2.movie_id = t1.movie_id " +
            "LEFT JOIN genres_movies t3 " +
            "ON t3.genre_id = t2.genre_id " +
            "WHERE t2.genre_id = :genreId " +
            "ORDER BY t1.movie_id DESC " +
            "LIMIT :offset, :limit;")
    List<Movie> getMoviesByGenreId(int genreId, int offset, int limit);

}
