/*
 * Room entity with public fields and plain accessors. It is stored in a table named after the
 * class, and each row holds one programme of one channel.
 */
package tv.calsabex.amazontv.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room row for one EPG entry of a channel on a given day. start and end are epoch seconds.
 */
@Entity
public class Program {

    /**
     * Zero until the row is inserted, when Room assigns the next key.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    /**
     * Indexed so that queries filtering by channel do not scan the whole table.
     */
    @ColumnInfo(name = "channel_id", index = true)
    public int channelId;

    /**
     * The day string the EPG was requested for, as passed to the server.
     */
    public String day;

    /**
     * start and end bound the programme, and nothing here checks that end comes after start.
     */
    public int start;
    public int end;
    public String name;
    public String description;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
