package tv.calsabex.amazontv;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "tv.calsabex.amazontv";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 317;
  public static final String VERSION_NAME = "2.9.7";
}
