/*
 * Holds the default hosts and base URLs in mutable static fields; BASE_API is a bare host, and
 * getBaseUrl and getFullUrl wrap it in plain http and the /api/json/ path.
 */
package tv.calsabex.amazontv.api;

public class BaseUrlConfig {

	public static String BASE_API = "media.vendor.example";

	/**
	 * Base URLs of the update check and of the client statistics; like BASE_API, read when their
	 * client is first built.
	 */
	public static String UPDATE_URL = "https://media-portal.example/api/";

	public static String STATS_URL = "https://data-service.example/";

	public static String getBaseApi() {
		return BASE_API;
	}

	public static String getBaseUrl() {
		return "http://" + BASE_API;
	}

	public static String getFullUrl() {
		return getBaseUrl() + "/api/json/";
	}
}
