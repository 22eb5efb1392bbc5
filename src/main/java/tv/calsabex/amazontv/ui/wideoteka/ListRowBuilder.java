/*
 * Fluent builder that collects an id, header title and item adapter through chained setters and
 * turns them into a Leanback ListRow on build. Fields that are never set keep their defaults: id
 * 0, and a null title and adapter.
 */
package tv.calsabex.amazontv.ui.wideoteka;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

public class ListRowBuilder {
    private int id;
    private String title;
    private ObjectAdapter adapter;

    public ListRowBuilder setId(int id) {
        this.id = id;
        return this;
    }

    public ListRowBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ListRowBuilder setAdapter(ObjectAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public ListRow build() {
        return new ListRow(
                this.id,
                new HeaderItem(this.title),
                this.adapter
        );
    }
}
