/*
 * Filters channel lists by name.
 */
package tv.calsabex.amazontv.ui.tv;

import java.util.ArrayList;
import java.util.List;

import tv.calsabex.amazontv.entity.Channel;

public class Utils {
    public static List<Channel> hideHd(List<Channel> channels) {
        List<Channel> tmp = new ArrayList<>();
        for (Channel __channel : channels) {
            // The match ignores case and needs the leading space: "Sport HD" is dropped, but
            // "HDTV" and "Sport-HD" are kept. A new list is returned and the input is left as it
            // was.
            if (__channel.getName().toLowerCase().contains(" hd")) {
                continue;
            }
            tmp.add(__channel);
        }
        return tmp;
    }
}
