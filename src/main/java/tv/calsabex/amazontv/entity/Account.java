/*
 * Holds nothing but the id; Room builds rows through the one-argument constructor, whose parameter
 * matches the id field by name.
 */
package tv.calsabex.amazontv.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The owner that Bookmark rows point to through owner_id. The id is the numeric login, as given by
 * SharedPreferencesManager.getLoginInt(), so it is set by the caller rather than generated.
 */
@Entity
public class Account {

    @PrimaryKey
    public int id;

    public Account(int id) {
        this.id = id;
    }
}
