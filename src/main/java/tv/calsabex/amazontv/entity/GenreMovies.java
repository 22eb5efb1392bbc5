/*
 * Maps a server genre id to its name in the genres_movies table; Lombok's @Data provides the
 * accessors Room uses for the private fields, and Room assigns id.
 */
package tv.calsabex.amazontv.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import lombok.Data;

/**
 * A movie genre as listed by the server. genre_id is unique, so inserting a genre that is already
 * stored replaces it instead of adding a second row.
 */
@Data
@Entity(tableName = "genres_movies", indices = {
        @Index(value = "genre_id", unique = true)
})
public class GenreMovies {

    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "genre_id")
    private int genreId;

    private String name;
}
