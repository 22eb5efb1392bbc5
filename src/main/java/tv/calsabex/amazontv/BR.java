/*
 * Assigns each bindable property name a fixed integer id, counting up from zero in alphabetical
 * order, with _all taking 0. DataBinderMapperImpl's InnerBrLookup maps the same numbers back to
 * these names, so the two must change together.
 */
package tv.calsabex.amazontv;

public class BR {
  public static final int _all = 0;

  public static final int at = 1;

  public static final int clock = 2;

  public static final int container1_width = 3;

  public static final int container2_width = 4;

  public static final int container3_width = 5;

  public static final int date = 6;

  public static final int description = 7;

  public static final int end = 8;

  public static final int groupName = 9;

  public static final int header = 10;

  public static final int iconUrl = 11;

  public static final int imageUrl = 12;

  public static final int name = 13;

  public static final int posterUrl = 14;

  public static final int progress = 15;

  public static final int progressText = 16;

  public static final int start = 17;

  public static final int status2 = 18;

  public static final int subtitle = 19;

  public static final int time = 20;

  public static final int title = 21;

  public static final int version = 22;
}
