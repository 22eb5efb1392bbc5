/*
 * Declares the genre cache: read every genres_movies row, or insert one row, replacing whatever
 * stored row it conflicts with.
 */
package tv.calsabex.amazontv.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import tv.calsabex.amazontv.entity.GenreMovies;

@Dao
public interface GenreMoviesDao {

    @Query("SELECT * FROM genres_movies")
    List<GenreMovies> getAll();

    /**
     * A genre whose genre_id is already stored replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(GenreMovies genreMovies);
}
