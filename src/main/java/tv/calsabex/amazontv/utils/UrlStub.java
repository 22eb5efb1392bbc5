/*
 * Turns an API-relative path into an absolute http URL on the configured API host.
 */
package tv.calsabex.amazontv.utils;

import android.content.SharedPreferences;

import java.net.URI;
import java.net.URISyntaxException;

import javax.inject.Inject;

import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.api.BaseUrlConfig;

public class UrlStub {

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    /**
     * @param url path relative to the API host
     * @return full url
     */
    public static String fixUrl(String url) {
        String stubUrl = "http://" + BaseUrlConfig.getBaseApi() + "/";

        try {
            // Strip leading slash
            if (url.charAt(0) == '/') {
                // Only one leading slash is removed. An empty url throws
                // StringIndexOutOfBoundsException at charAt, which the catch below does not
                // handle.
                url = url.substring(1);
            }

            url = url.replace(".gif", ".5.png");

            return new URI(
                stubUrl + url
            ).toString();
        }
        catch (URISyntaxException e) {
            e.printStackTrace();
        }

        // Reached only when the joined string is not a valid URI.
        return null;
    }
}
