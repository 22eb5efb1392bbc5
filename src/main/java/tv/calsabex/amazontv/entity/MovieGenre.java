/*
 * Room join row linking one movie to one genre. Each row gets its own generated key, and nothing
 * shown stops the same pair being stored twice.
 */
package tv.calsabex.amazontv.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Data;

/**
 * Links a movie to one of its genres, both by server id.
 */
@Data
@Entity(tableName = "movies_genres")
public class MovieGenre {

    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "movie_id")
    private int movieId;

    @ColumnInfo(name = "genre_id")
    private int genreId;
}
