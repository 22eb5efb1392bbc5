/*
 * Stores the current page number for each integer id in an ArrayMap, so several lists can be paged
 * separately. add starts an id at page 1, and next moves it forward and saves the new page.
 */
package tv.calsabex.amazontv.ui.vod.utils;

import android.util.ArrayMap;

import java.util.Map;

public class Pagination {
    private final Map<Integer, Integer> map = new ArrayMap<>();

    public int next(int id) {
        final int page = getCurrentPage(id) + 1;
        set(id, page);
        return page;
    }

    public int getCurrentPage(int id) {
        try {
            // For an id that was never added, the null from the map fails when unboxed to int.
            // That is caught and reported as page 0, so next on that id returns 1.
            return map.get(id);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void add(int id) {
        map.put(id, 1);
    }

    public void remove(int id) {
        map.remove(id);
    }

    public void set(int id, int page) {
        map.put(id, page);
    }

    public boolean has(int id) {
        return map.containsKey(id);
    }

}
