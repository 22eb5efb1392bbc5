/*
 * Room row for one screenshot image of a movie, keyed by a local generated id kept apart from the
 * server's screenshotId. Lombok @Data supplies the accessors Room uses for the private fields.
 */
package tv.calsabex.amazontv.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Data;

/**
 * One screenshot of a movie. screenshotId is the server's image id and screenshotNum its place
 * in the movie's list.
 */
@Data
@Entity(tableName = "movies_screenshots")
public class MovieScreenshot {

    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "screenshot_id")
    private int screenshotId;

    @ColumnInfo(name = "movie_id")
    private int movieId;

    @ColumnInfo(name = "screenshot_num")
    private int screenshotNum;

    /**
     * url, width and height map to columns with the same names.
     */
    private String url;
    private int width;
    private int height;
}
