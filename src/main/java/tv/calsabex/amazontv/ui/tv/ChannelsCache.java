/*
 * Keeps one process-wide list of channels, with no two sharing a channel id, and offers search and
 * filter helpers over it through StreamUtils. getInstance creates the single instance on first
 * use, and every later call returns that same object.
 */
package tv.calsabex.amazontv.ui.tv;

import java.util.ArrayList;
import java.util.List;

import tv.calsabex.amazontv.entity.Channel;
import tv.calsabex.amazontv.utils.StreamUtils;

public class ChannelsCache {

    private static ChannelsCache INSTANCE;

    private final List<Channel> items = new ArrayList<>();

    public static ChannelsCache getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ChannelsCache();
        }

        return INSTANCE;
    }

    public void add(List<Channel> items) {

        for (Channel item : items) {

            // Example: the cache holds ids 1 and 2, and add is called with [2, 3, 3]. The existing
            // 2 stays, the first 3 is appended, and the second 3 is skipped because the first is
            // now in the list.
            Channel cacheItem = find((Channel _item) -> item.channelId == _item.channelId);

            if (cacheItem == null) {
                this.items.add(item);
            }
        }
    }

    public Channel find(StreamUtils.BooleanStreamFunction<Channel> func) {
        return StreamUtils.find(items, func);
    }

    public int indexOfAll(StreamUtils.BooleanStreamFunction<Channel> func) {
        return StreamUtils.indexOf(items, func);
    }

    /**
     * Searches the list passed in, not the cached items.
     */
    public int indexOfGroup(List<Channel> itemsFromGroup, StreamUtils.BooleanStreamFunction<Channel> func) {
        return StreamUtils.indexOfGroup(itemsFromGroup, func);
    }

    public List<Channel> filter(StreamUtils.BooleanStreamFunction<Channel> func) {
        return StreamUtils.filter(items, func);
    }

    public boolean isEmpty() {
        return items.size() == 0;
    }

    public int size() {
        return items.size();
    }

    public void clean() {
        items.clear();
    }
}
