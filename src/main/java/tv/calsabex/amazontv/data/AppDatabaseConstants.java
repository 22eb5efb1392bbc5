package tv.calsabex.amazontv.data;

/**
 * Common variables for database
 */
public class AppDatabaseConstants {
    /**
     * Changing this name opens a different file, so existing cached data is left behind rather
     * than migrated.
     */
    public static final String DATABASE_NAME = "db_new";
}
