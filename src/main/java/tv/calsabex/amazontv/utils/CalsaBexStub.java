/*
 * Rewrites relative image paths into absolute URLs on a fixed image host and swaps GIF channel
 * images for PNG ones.
 */
package tv.calsabex.amazontv.utils;

import java.net.URI;
import java.net.URISyntaxException;

public class CalsaBexStub {

    public static String fixImageUrl(String imageUrl) {
        try {
            // Only one leading slash is stripped, so "/logo/a.gif" becomes "logo/a.5.png" appended
            // to the host prefix.
            if (imageUrl.charAt(0) == '/') {
                imageUrl = imageUrl.substring(1);
            }

            return new URI("http://images.tvservice.example/" +
                    fixChannelImageExtension(imageUrl)).toString();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            // An unparseable result yields null rather than an exception.
            return null;
        }
    }

    /**
     * Replaces the .gif image extension with .5.png
     * @return url with .5.png extension
     */
    public static String fixChannelImageExtension(String imageUrl) {
        // Every ".gif" occurrence is replaced, not only a trailing extension.
        return imageUrl.replace(".gif", ".5.png");
    }
}
