/*
 * Keeps the app's settings, session data and cache timestamps as key-value pairs in one
 * SharedPreferences, with a typed getter and setter for each value. Every setter opens its own
 * editor and calls apply(), so the in-memory value changes at once, the disk write runs in the
 * background, and a getter called right after sees the new value. When a key is absent, each
 * getter returns a fixed default. The stored API host feeds the URL helpers that InteceptRequest
 * reads, and each timestamp setter pairs with an expiry check.
 */
package tv.calsabex.amazontv;

import android.content.SharedPreferences;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

import tv.calsabex.amazontv.api.BaseUrlConfig;

@Singleton
public class SharedPreferencesManager {

    /**
     * These strings are the names that values are saved under, so renaming one leaves values
     * already saved under the old name unreadable. BASE_API_IS_CHANGED is the flag InteceptRequest
     * checks before it rewrites hosts.
     */
    private static final String BASE_API_IS_CHANGED = "BASE_API_IS_CHANGED";
    private static final String LANG = "lang";
    private static final String LOGIN = "login";
    private static final String PASSWORD = "password";
    private static final String SID = "sid";
    private static final String DISPLAY_PROTECTED_CHANNELS = "display_protected_channels";
    private static final String PACKET_NAME = "packet_name";
    private static final String PACKET_EXPIRE = "packet_expire";
    private static final String BITRATE = "bitrate";
    private static final String CODE = "code";
    private static final String CODE_REQUEST = "code_request";
    private static final String STREAM_SERVER = "stream_server";
    private static final String TIMESHIFT = "timeshift";
    private static final String INTRO = "intro";
    private static final String SERVERTIME = "servertime";
    private static final String PACKET_ID = "packet_id";
    private static final String CAN_PAYMENT = "can_payment";
    private static final String FULL = "full";
    private static final String CACHE_LAST_MODIFIED = "cache_last_modified";
    private static final String NEED_UPDATE = "need_update";
    private static final String UPDATE_URL = "update_url";
    private static final String UPDATE_VERSION = "update_version";
    private static final String UPDATE_SIZE = "update_size";
    private static final String EPG_CACHE_LAST_MODIFIED = "epg_cache_last_modified";
    private static final String TIME_DIFF = "time_diff";
    private static final String KEY_BASE_API = "BASE_API";

    public static final String BITRATE_STANDARD_NAME = "Standard";
    public static final int BITRATE_ECO = 900;
    public static final int BITRATE_STANDARD = 1500;
    public static final int CODE_REQUEST_FIRST_TIME = 0;
    public static final int CODE_REQUEST_EACH_TIME = 1;
    /**
     * Five days in seconds (60*60*24*5 = 432,000); isCacheExpired multiplies it by 1000 to compare
     * it with millisecond timestamps.
     */
    public static final long CACHE_MAX_LIFETIME = 60 * 60 * 24 * 5;
    /**
     * Already in milliseconds (3,600,000), so isEpgCacheExpired uses it unscaled; the two
     * lifetimes are in different units.
     */
    public static final long EPG_CACHE_MAX_LIFETIME = 60 * 60 * 1000; // 1hour

    @Inject
    SharedPreferences sharedPreferences;


    public SharedPreferencesManager(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public boolean getBaseApiIsChanged() {
        return sharedPreferences.getBoolean(BASE_API_IS_CHANGED, false);
    }

    public void setBaseApiIsChanged(boolean isChanged){
        sharedPreferences.edit().putBoolean(BASE_API_IS_CHANGED, isChanged).apply();
    }

    /**
     * Read on every call, so a stored host wins, and BaseUrlConfig.BASE_API is used only while
     * nothing is stored under KEY_BASE_API.
     */
    public String getBaseApi() {
        return sharedPreferences.getString(KEY_BASE_API, BaseUrlConfig.getBaseApi());
    }

    public String getBaseUrl() {
        return "http://" + getBaseApi();
    }

    public String getFullUrl() {
        return getBaseUrl() + "/api/json/";
    }

    /**
     * Stores only the host; InteceptRequest redirects requests to it only while the changed flag
     * is also true.
     */
    public void setBaseApi(String apiUrl) {
        sharedPreferences.edit().putString(KEY_BASE_API, apiUrl).apply();
    }

    public String getLang() {
        return sharedPreferences.getString(LANG, "en");
    }

    public void setLang(String lang) {
        sharedPreferences.edit().putString(LANG, lang).apply();
    }

    public String getLogin() {
        return sharedPreferences.getString(LOGIN, null);
    }

    public void setLogin(String login) {
        sharedPreferences.edit().putString(LOGIN, login).apply();
    }

    /**
     * A missing login and a non-numeric login both give 0, because parseInt throws
     * NumberFormatException for null and for text such as "abc", the catch ignores it and
     * loginAccount keeps its initial 0; "123" gives 123.
     */
    public int getLoginInt() {
        int userId = 0;
        int loginAccount = 0;

        try {
            String login = getLogin();
            userId = Integer.parseInt(login);
            loginAccount = login != null ? userId : 0;
        } catch (NumberFormatException e) {
        }
        return loginAccount;
    }

    /**
     * Parses the stored password with no catch, so a non-numeric value throws
     * NumberFormatException to the caller; getStringPassword returns the raw text instead.
     */
    public int getPassword() {
        return Integer.parseInt(sharedPreferences.getString(PASSWORD, ""));
    }

    public String getStringPassword() {
        return sharedPreferences.getString(PASSWORD, "");
    }

    public void setPassword(String password) {
        sharedPreferences.edit().putString(PASSWORD, password).apply();
    }

    public String getSid() {
        return sharedPreferences.getString(SID, null);
    }

    public void setSid(String sid) {
        sharedPreferences.edit().putString(SID, sid).apply();
    }

    /**
     * Stored as the int 1 or 0 rather than a boolean; every value other than 1, including the
     * absent default 0, reads as false.
     */
    public boolean displayProtectedChannels() {
        return sharedPreferences.getInt(DISPLAY_PROTECTED_CHANNELS, 0) == 1;
    }

    public void setDisplayProtectedChannels(boolean value) {
        sharedPreferences.edit().putInt(DISPLAY_PROTECTED_CHANNELS, value ? 1 : 0).apply();
    }

    /**
     * Returns BITRATE_ECO (900) until a bitrate has been stored.
     */
    public int getBitrate() {
        return sharedPreferences.getInt(BITRATE, SharedPreferencesManager.BITRATE_ECO);
    }

    public void setBitrate(int bitrate) {
        sharedPreferences.edit().putInt(BITRATE, bitrate).apply();
    }

    /**
     * Returns -1 when no code has been stored.
     */
    public int getCode() {
        return sharedPreferences.getInt(CODE, -1);
    }

    public void setCode(int code) {
        sharedPreferences.edit().putInt(CODE, code).apply();
    }

    public boolean getCodeRequest() {
        return sharedPreferences.getBoolean(CODE_REQUEST, false);
    }

    public void setCodeRequest(boolean value) {
        sharedPreferences.edit().putBoolean(CODE_REQUEST, value).apply();
    }

    public String getPacketName() {
        return sharedPreferences.getString(PACKET_NAME, null);
    }

    public void setPacketName(String name) {
        sharedPreferences.edit().putString(PACKET_NAME, name).apply();
    }

    public long getPacketExpire() {
        return sharedPreferences.getLong(PACKET_EXPIRE, 0);
    }

    public void setPacketExpire(long expire) {
        sharedPreferences.edit().putLong(PACKET_EXPIRE, expire).apply();
    }

    public String getStreamServer() {
        return sharedPreferences.getString(STREAM_SERVER, null);
    }

    public void setStreamServer(String server) {
        sharedPreferences.edit().putString(STREAM_SERVER, server).apply();
    }

    public int getTimeshift() {
        return sharedPreferences.getInt(TIMESHIFT, 0);
    }

    public void setTimeshift(int timeshift) {
        sharedPreferences.edit().putInt(TIMESHIFT, timeshift).apply();
    }

    public int getTimeDiff() {
        return sharedPreferences.getInt(TIME_DIFF, 0);
    }

    public void setTimeDiff(int timeDiff) {
        sharedPreferences.edit().putInt(TIME_DIFF, timeDiff).apply();
    }

    public boolean isIntroViewed() {
        return sharedPreferences.getBoolean(INTRO, false);
    }

    public void setIntroViewed(boolean intro) {
        sharedPreferences.edit().putBoolean(INTRO, intro).apply();
    }

    public int getPacketId() {
        return sharedPreferences.getInt(PACKET_ID, 0);
    }

    public void setPacketId(int packetId) {
        sharedPreferences.edit().putInt(PACKET_ID, packetId).apply();
    }

    public boolean canPayment() {
        return sharedPreferences.getBoolean(CAN_PAYMENT, false);
    }

    public void setCanPayment(boolean canPayment) {
        sharedPreferences.edit().putBoolean(CAN_PAYMENT, canPayment).apply();
    }

    public boolean isFull() {
        return sharedPreferences.getBoolean(FULL, false);
    }

    public void setFull(boolean full) {
        sharedPreferences.edit().putBoolean(FULL, full).apply();
    }

    /**
     * Stores the current wall-clock time in milliseconds; isCacheExpired measures from this stamp,
     * so call it after the cache has been refreshed.
     */
    public void setCacheLastModified() {
        sharedPreferences.edit().putLong(CACHE_LAST_MODIFIED, new Date().getTime()).apply();
    }

    public void setEpgCacheLastModified() {
        long currentTime = new Date().getTime();
        sharedPreferences.edit().putLong(EPG_CACHE_LAST_MODIFIED, currentTime).apply();
    }

    /**
     * The cache counts as expired when its stamp is older than now minus 432,000,000 ms; a stamp
     * six days old falls below that cutoff and gives true. With no stamp, the default 0 is far
     * below the cutoff, so the cache reads as expired.
     */
    public boolean isCacheExpired() {
        long expired = new Date().getTime() - CACHE_MAX_LIFETIME * 1000;
        boolean result = expired > sharedPreferences.getLong(CACHE_LAST_MODIFIED, 0);
        return result;
    }

    /**
     * Takes now minus the stamp and compares the gap strictly with 3,600,000 ms: a stamp 90
     * minutes old gives 5,400,000 and true, one 30 minutes old gives 1,800,000 and false. With no
     * stamp, the gap equals now and the EPG cache reads as expired.
     */
    public boolean isEpgCacheExpired() {
        long passed = new Date().getTime() - sharedPreferences.getLong(EPG_CACHE_LAST_MODIFIED, 0);
        boolean result = passed > EPG_CACHE_MAX_LIFETIME;
        return result;
    }

    public void setNeedUpdate(boolean needUpdate) {
        sharedPreferences.edit().putBoolean(NEED_UPDATE, needUpdate).apply();
    }

    public boolean isNeedUpdate() {
        return sharedPreferences.getBoolean(NEED_UPDATE, false);
    }

    public void setUpdateUrl(String update_url) {
        sharedPreferences.edit().putString(UPDATE_URL, update_url).apply();
    }

    /**
     * Returns an empty string, not null, when no update data has been stored.
     */
    public String getUpdateUrl() {
        return sharedPreferences.getString(UPDATE_URL, "");
    }

    public void setUpdateVersion(String update_version) {
        sharedPreferences.edit().putString(UPDATE_VERSION, update_version).apply();
    }

    public String getUpdateVersion() {
        return sharedPreferences.getString(UPDATE_VERSION, "");
    }

    public void setUpdateSize(int update_size) {
        sharedPreferences.edit().putInt(UPDATE_SIZE, update_size).apply();
    }

    public int getUpdateSize() {
        return sharedPreferences.getInt(UPDATE_SIZE, 0);
    }

    public int getServerTime() {
        return sharedPreferences.getInt(SERVERTIME, 0);
    }

    public void setServerTime(int servertime) {
        sharedPreferences.edit().putInt(SERVERTIME, servertime).apply();
    }

}
