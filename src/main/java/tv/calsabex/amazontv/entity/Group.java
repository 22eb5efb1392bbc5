/*
 * Caches a server channel group locally. fromEntity copies the server's id, name and color into a
 * new row, and the public fields let Room read and write it directly.
 */
package tv.calsabex.amazontv.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import tv.calsabex.amazontv.model.Channels;

/**
 * Room row for a channel group. The table keeps Room's default name, Group, which is an SQL
 * keyword, so queries must quote it as `Group`.
 */
@Entity
public class Group {

    /**
     * Local row id, separate from the groupId the server assigns.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    /**
     * The server-side group id, which readers get through getGroupId.
     */
    @ColumnInfo(name = "group_id")
    public int groupId;

    public String name;

    /**
     * Stored as the server sends it, e.g. "#3366cc".
     */
    public String color;

    public int getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    /**
     * The stored color string, handed to Color.parseColor by the category list.
     */
    public String getHexColor() {
        return color;
    }

    /**
     * Builds a new row from the server model. id stays 0, so Room assigns it on insert.
     */
    public static Group fromEntity(Channels.Group group) {
        Group e = new Group();

        // Only id is left unset; the server id goes into groupId, never into the primary key.
        e.groupId = group.getId();
        e.name = group.getName();
        e.color = group.getColor();

        return e;
    }
}
