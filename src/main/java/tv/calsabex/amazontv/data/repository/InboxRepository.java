/*
 * Keeps the inbox DAO taken from the injected database when it is constructed.
 */
package tv.calsabex.amazontv.data.repository;

import javax.inject.Inject;

import tv.calsabex.amazontv.data.AppDatabase;
import tv.calsabex.amazontv.data.dao.InboxDao;

public class InboxRepository {
    private final InboxDao inboxDao;

    @Inject
    public InboxRepository(AppDatabase db) {
        this.inboxDao = db.inboxDao();
    }
}
