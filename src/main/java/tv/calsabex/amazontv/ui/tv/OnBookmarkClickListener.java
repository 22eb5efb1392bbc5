/*
 * Click handler that bookmarks the session's current program at its current playback position. It
 * reads the login id and timeshift from preferences, then hands every field to the view model's
 * saveBookmark, with showToast passed on as the completion callback.
 */
package tv.calsabex.amazontv.ui.tv;

import android.view.View;

import tv.calsabex.amazontv.SharedPreferencesManager;

public class OnBookmarkClickListener implements View.OnClickListener {

    final private Session session;
    final private TargetViewModel viewModel;
    final private SharedPreferencesManager sharedPreferencesManager;
    final private OnBookmarkCreated showToast;

    public OnBookmarkClickListener(Session session, TargetViewModel viewModel, SharedPreferencesManager sharedPreferencesManager, OnBookmarkCreated showToast){
        this.session = session;
        this.viewModel = viewModel;
        this.sharedPreferencesManager = sharedPreferencesManager;
        this.showToast = showToast;
    }

    @Override
    public void onClick(View v) {
        // The click does nothing unless the view is visible, a program is set and the session is
        // an archive. The null check comes before the archive check and before any use of
        // session.program.
        if (v.getVisibility() == View.VISIBLE && session.program != null && session.isArchive()) {
            // The login id and timeshift are read on each click, so preference changes made after
            // this listener was built still apply.
            int loginInt = sharedPreferencesManager.getLoginInt();
            viewModel.saveBookmark(loginInt, session.program.channelId, session.channelName, session.program.start, session.program.end, session.position, session.program.name, session.program.description, sharedPreferencesManager.getTimeshift(), session.getDateString(), showToast);
        }
    }
}
