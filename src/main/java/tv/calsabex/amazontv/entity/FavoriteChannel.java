/*
 * Links an owner to a channel by plain ints; Lombok's @Data supplies the getters and setters Room
 * needs to reach the private fields.
 */
package tv.calsabex.amazontv.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Data;

/**
 * A channel that an owner marked as favorite. channelId is the server's channel id, not the
 * local Channel row id.
 */
@Data
@Entity
public class FavoriteChannel {

    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "owner_id")
    private int ownerId;

    @ColumnInfo(name = "channel_id")
    private int channelId;
}
