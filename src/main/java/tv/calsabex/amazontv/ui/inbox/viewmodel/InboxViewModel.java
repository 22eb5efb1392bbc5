/*
 * View model for the inbox screen that receives an InboxRepository through constructor injection
 * and keeps it.
 */
package tv.calsabex.amazontv.ui.inbox.viewmodel;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import tv.calsabex.amazontv.data.repository.InboxRepository;

public class InboxViewModel extends ViewModel {
    private final InboxRepository inboxRepo;

    @Inject
    public InboxViewModel(InboxRepository inboxRepo) {
        this.inboxRepo = inboxRepo;
    }

}
