package tv.calsabex.amazontv.api;

public class BaseUrlConfig {

	public static String BASE_API = "media.vendor.example";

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
