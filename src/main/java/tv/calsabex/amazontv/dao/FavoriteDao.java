package tv.calsabex.amazontv.dao;

import androidx.room.Dao;

/**
 * Video library favorites are kept on the server only; this DAO has no queries.
 */
@Dao
public interface FavoriteDao {
}
