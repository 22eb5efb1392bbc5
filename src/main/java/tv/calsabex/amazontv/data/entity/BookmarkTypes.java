/*
 * Integer codes that tag a bookmark's kind as TV or VOD.
 */
package tv.calsabex.amazontv.data.entity;

public class BookmarkTypes {
    public static final int TV = 0;
    public static final int VOD = 1;
}
