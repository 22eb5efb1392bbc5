/*
 * Integer codes that classify guide entries as ARCHIVE, LIVE or COMING.
 */
package tv.calsabex.amazontv.data.entity;

public class EpgTypes {
    public static final int ARCHIVE = 0;
    public static final int COMING = 3;
    public static final int LIVE = 2;
}
