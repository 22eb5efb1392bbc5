/*
 * Keeps groups in memory with no repeated groupId and runs find, filter and index lookups over
 * them through StreamUtils.
 */
package tv.calsabex.amazontv.ui.tv;

import java.util.ArrayList;
import java.util.List;

import tv.calsabex.amazontv.entity.Group;
import tv.calsabex.amazontv.utils.StreamUtils;

public class GroupsCache {
    private List<Group> items = new ArrayList<>();

    /**
     * Each incoming group is checked by linear search before it is added. The first group seen
     * with a given groupId wins, and duplicates within the same batch are also dropped, because
     * each accepted group is in the list before the next one is checked.
     */
    public void add(List<Group> items) {
        for (Group item : items) {
            Group found = find(new StreamUtils.BooleanStreamFunction<Group>() {
                @Override
                public boolean call(Group obj) {
                    return item.groupId == obj.groupId;
                }
            });
            if(found == null) {
                this.items.add(item);
            }
        }
    }

    public Group find(StreamUtils.BooleanStreamFunction<Group> function) {
        return StreamUtils.find(this.items, function);
    }

    public List<Group> filter(StreamUtils.BooleanStreamFunction<Group> function) {
        return StreamUtils.filter(this.items, function);
    }

    public int indexOf(StreamUtils.BooleanStreamFunction<Group> function) {
        return StreamUtils.indexOf(this.items, function);
    }
}
