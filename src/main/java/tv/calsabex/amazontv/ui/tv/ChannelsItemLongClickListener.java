/*
 * Toggles a channel's favorite state on long press. The adapter's favorite map is updated first.
 * The view model is then told to add or delete the favorite for the login id read from
 * preferences. Finally notifyItemChanged rebinds the row so its asterisk shows the new state.
 */
package tv.calsabex.amazontv.ui.tv;

import android.view.View;

import org.mightyfrog.widget.CenteringRecyclerView;

import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.entity.Channel;

public class ChannelsItemLongClickListener implements ChannelListRecyclerAdapter.OnItemLongClickListener {

    private final MenuFragmentViewModel viewModel;
    private final CenteringRecyclerView channelListView;
    private final SharedPreferencesManager sharedPreferencesManager;

    public ChannelsItemLongClickListener(MenuFragmentViewModel viewModel, CenteringRecyclerView channelListView, SharedPreferencesManager sharedPreferencesManager) {
        this.viewModel = viewModel;
        this.channelListView = channelListView;
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    @Override
    public boolean onLongClick(View v, int i) {

        ChannelListRecyclerAdapter adapter = (ChannelListRecyclerAdapter) channelListView.getAdapter();
        Channel item = adapter.getItem(i);
        if (adapter.hasFavorite(item.getChannelId())) {
            adapter.deleteFavorite(item.getChannelId());
            viewModel.deleteFavorite(sharedPreferencesManager.getLoginInt(), item.getChannelId());
        } else {
            adapter.addFavorite(item.getChannelId());
            viewModel.addFavorite(sharedPreferencesManager.getLoginInt(), item.getChannelId());
        }
        adapter.notifyItemChanged(i);
        // Returns false, so the long press is reported as not consumed.
        return false;
    }
}
