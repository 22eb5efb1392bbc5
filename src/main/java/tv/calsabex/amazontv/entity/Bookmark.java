/*
 * Room table row for a saved bookmark that belongs to one Account row through owner_id. The
 * foreign key cascades, so deleting an account deletes its bookmarks and changing an account id
 * rewrites owner_id to match. The owner_id index keeps those cascades and per-owner lookups from
 * scanning the whole table. toString joins every column into one line for logging.
 */
package tv.calsabex.amazontv.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import static androidx.room.ForeignKey.CASCADE;

@Entity(foreignKeys = {
        @ForeignKey(
                entity = Account.class,
                parentColumns = "id",
                childColumns = "owner_id",
                onDelete = CASCADE,
                onUpdate = CASCADE
        )
}, indices = {
        @Index("owner_id")
})
public class Bookmark {

    // When left at 0 before insert, Room lets SQLite assign the next id.
    @PrimaryKey(autoGenerate = true)
    public int id;

    // Must name an existing Account id when written, or the foreign key check rejects the insert.
    @ColumnInfo(name = "owner_id")
    public int ownerId;

    @ColumnInfo(name = "channel_id")
    public int channelId;

    @ColumnInfo(name = "channel_name")
    public String channelName;

    public int start;
    public int end;
    public String name;
    public String description;
    public int timeshift;
    public int position;
    public String day;

    @ColumnInfo(name = "movie_id")
    public int movieId;

    public String poster;
    public String quality;

    @ColumnInfo(name = "episode_id")
    public int episodeId;

    @Override
    public String toString() {
        return "Bookmark {" +
                "id = " + id + "," +
                "ownerId = " + ownerId + "," +
                "channelId = " + channelId + "," +
                "channelName = " + channelName + "," +
                "start = " + start + "," +
                "end = " + end + "," +
                "name = " + name + "," +
                "description " + description + "," +
                "timeshift = " + timeshift + "," +
                "position = " + position + "," +
                "day = " + day + "," +
                "movieId = " + movieId + "," +
                "poster = " + poster + "," +
                "quality = " + quality + "," +
                "episodeId = " + episodeId + "," +
                "}";
    }
}
