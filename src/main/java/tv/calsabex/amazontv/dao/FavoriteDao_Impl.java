/*
 * Holds the RoomDatabase passed in and nothing else, matching an interface with no queries;
 * getRequiredConverters reports that no type converters are needed.
 */
package tv.calsabex.amazontv.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of FavoriteDao, which declares no methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDao_Impl implements FavoriteDao {
  private final RoomDatabase __db;

  public FavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
