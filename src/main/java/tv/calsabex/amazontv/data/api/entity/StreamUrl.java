/*
 * Stream address response that exposes the raw url, a parsed Uri, and a check for the "protected"
 * marker.
 */
package tv.calsabex.amazontv.data.api.entity;

import android.net.Uri;

import tv.calsabex.amazontv.data.api.CalsaBexOnlineResponseModel;

public class StreamUrl extends CalsaBexOnlineResponseModel {
    private String url;

    /**
     * Returns null when the url contains "protected" in any letter case, for example "PROTECTED"
     * or "x/protected/y", and otherwise parses it with Uri.parse. isProtected() matches only the
     * exact lowercase word, so the two checks can disagree.
     */
    public Uri getParsedUri() {
        return url.toLowerCase().contains("protected") ? null : Uri.parse(url);
    }

    public String getUrl() {
        return url;
    }

    public boolean isProtected() {
        return url.equals("protected");
    }
}
