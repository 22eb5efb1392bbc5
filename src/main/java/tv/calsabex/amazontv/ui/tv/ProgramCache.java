/*
 * Keeps one process-wide program list, created on the first getInstance call. add fills it without
 * duplicates, and find and filter query it through StreamUtils.
 */
package tv.calsabex.amazontv.ui.tv;

import java.util.ArrayList;
import java.util.List;

import tv.calsabex.amazontv.entity.Program;
import tv.calsabex.amazontv.utils.StreamUtils;

public class ProgramCache {
    private static ProgramCache INSTANCE = null;
    private List<Program> items;

    private ProgramCache() {
        clear();
    }

    public static ProgramCache getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ProgramCache();
        }
        return INSTANCE;
    }

    public List<Program> getItems() {
        return items;
    }

    public void add(List<Program> items) {
        for (Program item : items) {
            // Two programs count as the same when channelId, start and day match; each accepted
            // item is added before the next is checked, so duplicates inside one incoming list are
            // dropped too.
            Program founded = find(program -> program.channelId == item.channelId && program.start == item.start && program.day.equals(item.day));
            if (founded != null) {
                continue;
            }
            this.items.add(item);
        }
    }

    public Program find(StreamUtils.BooleanStreamFunction<Program> visitor) {
        return StreamUtils.find(items, visitor);
    }

    public List<Program> filter(StreamUtils.BooleanStreamFunction<Program> filter) {
        return StreamUtils.filter(items, filter);
    }

    /**
     * Replaces the list rather than emptying it, so a list returned earlier by getItems keeps its
     * old contents.
     */
    public void clear() {
        this.items = new ArrayList<>();
    }
}
