/*
 * Returns the first row in the adapter whose id matches, scanning from index 0, or null when no
 * row matches or the adapter is empty; for rows with ids -2, -1 and 5, id -1 returns the row at
 * index 1.
 */
package tv.calsabex.amazontv.ui.tv;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

public class ListRowAdapterHelper {
    public static ListRow findRowById(ObjectAdapter adapter, int id) {
        ListRow listRow = null;
        for(int i = 0; i < adapter.size(); i++) {
            // Every item must be a ListRow; any other type throws ClassCastException.
            ListRow _listRow = (ListRow) adapter.get(i);
            if(_listRow.getId() == id) {
                listRow = _listRow;
                break;
            }
        }

        return listRow;
    }
}
