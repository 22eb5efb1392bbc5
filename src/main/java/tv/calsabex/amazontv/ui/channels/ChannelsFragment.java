/*
 * Shows a Leanback channel browser with an "All" row, an optional favorites row at index 1, and
 * one row per group that has visible channels. Loading runs as a chain of LiveData observers.
 * fetchChannels fills ChannelsCache and posts channels, which triggers fetchGroups. The groups
 * result rebuilds every row from the cache, and only then are favorites fetched, deduplicated and
 * merged in. The protected-channels setting from preferences is applied again at each step, and
 * clicking a card opens PlaybackActivity for that channel.
 */
package tv.calsabex.amazontv.ui.channels;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.entity.Channel;
import tv.calsabex.amazontv.entity.Group;
import tv.calsabex.amazontv.ui.ErrorHandler;
import tv.calsabex.amazontv.ui.tv.ChannelsCache;
import tv.calsabex.amazontv.ui.tv.Parcel;
import tv.calsabex.amazontv.ui.tv.PlaybackActivity;
import tv.calsabex.amazontv.utils.StreamUtils;

public class ChannelsFragment extends BrowseSupportFragment implements OnItemViewClickedListener {

    @Inject
    ViewModelProvider.Factory viewModelProviderFactory;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    private ChannelsFragmentViewModel viewModel;
    private TextView emptyChannel;
    private TextView emptyGroup;
    private ErrorHandler errorHandler;
    /**
     * Header id that marks the favorites row, so setFavoriteChannels can tell it apart from group
     * rows, whose ids are group ids.
     */
    private static final int ROW_FAVORITES = -1234567890;

    public App application() {
        return (App) requireActivity().getApplication();
    }

    private void configureDagger() {
        application().getAppComponent().inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must come first, because the factory and preferences manager used below are
        // null until it runs.
        configureDagger();

        errorHandler = new ErrorHandler(requireActivity());

        // Scoped to the activity, so the view model and its LiveData outlive this fragment's view.
        viewModel = new ViewModelProvider(requireActivity(), viewModelProviderFactory).get(ChannelsFragmentViewModel.class);

        setupUI();

        // These values are read once and captured by the observers below, so a later change to the
        // protected setting is not seen by them until this method runs again.
        final String sid = sharedPreferencesManager.getSid();
        final int login = sharedPreferencesManager.getLoginInt();
        final boolean canDisplayProtectedChannels = sharedPreferencesManager.displayProtectedChannels();

        Log.d("test", "can display protected channels " + (canDisplayProtectedChannels ? "yes" : "no"));

        // Observers use the activity as lifecycle owner, so they stay registered for the
        // activity's lifetime rather than the fragment view's.
        viewModel.groups.observe(requireActivity(), new Observer<List<Group>>() {
            @Override
            public void onChanged(List<Group> groups) {
                // Rows are rebuilt on every emission, so a second groups value replaces the
                // earlier rows.
                addGroups(groups);

                // This overrides whatever addGroups left in emptyGroup, so the final state depends
                // only on whether any group came back.
                if(groups.size() == 0) {
                    emptyGroup.setVisibility(View.VISIBLE);
                } else {
                    emptyGroup.setVisibility(View.GONE);
                }

                List<Channel> channels = ChannelsCache.getInstance().filter(new StreamUtils.BooleanStreamFunction<Channel>() {
                    @Override
                    public boolean call(Channel item) {
                        // Same rule as in the view model: protect 0 always shows, protect 1 shows
                        // only when allowed, and other values never show.
                        return item.protect == 0 || (canDisplayProtectedChannels && item.protect == 1);
                    }
                });

                addChannels(channels);

                // Favorites are requested only after the rows exist, because setFavoriteChannels
                // inserts at index 1 and does nothing on an empty adapter.
                viewModel.fetchFavoriteChannels(login);
            }
        });

        viewModel.channels.observe(requireActivity(), new Observer<List<Channel>>() {
            @Override
            public void onChanged(List<Channel> channels) {
                // The channel list itself is not used here, since it is already in ChannelsCache;
                // this only moves the chain on to loading groups.
                viewModel.fetchGroups(sid);
            }
        });

        viewModel.favoriteChannels.observe(requireActivity(), new Observer<List<Channel>>() {
            @Override
            public void onChanged(List<Channel> channels) {
                List<Channel> withoutDuplicate = new ArrayList<>();
                List<Channel> filteredChannels = StreamUtils.filter(channels, new StreamUtils.BooleanStreamFunction<Channel>() {
                    @Override
                    public boolean call(Channel item) {
                        Log.d("test", "channel name => " + item.name);
                        Log.d("test", "channel is protected " + (item.protect == 1 ? "yes" : "no"));
                        // Channels without a name are dropped from favorites, as well as those
                        // hidden by the protect rule.
                        return item.name != null && (item.protect == 0 || (canDisplayProtectedChannels && item.protect == 1));
                    }
                });

                // Keeps the first channel for each channelId by searching the kept list, so ids
                // [5, 7, 5] give [5, 7].
                for(Channel channel : filteredChannels) {
                    Channel exists = StreamUtils.find(withoutDuplicate, new StreamUtils.BooleanStreamFunction<Channel>() {
                        @Override
                        public boolean call(Channel item) {
                            return channel.channelId == item.channelId;
                        }
                    });
                    if(exists == null) {
                        withoutDuplicate.add(channel);
                    }
                }

                Log.d("test", "added " + filteredChannels.size() + " in favorites");

                // An empty filtered list removes any existing favorites row.
                setFavoriteChannels(withoutDuplicate);
            }
        });

        viewModel.error.observe(requireActivity(), (error) -> {
            if (error != null) {
                errorHandler.handle(error);
            }
        });

        // Starts the chain; everything else on this screen is loaded from the observers above.
        viewModel.fetchChannels(sid, canDisplayProtectedChannels);
    }

    /**
     * Rebuilds all rows from scratch. It clears the adapter, adds an "All" row, then adds one
     * empty row per group that has at least one visible channel in ChannelsCache. Row ids are
     * group ids so addChannels can match channels to rows; no cards are added here.
     */
    void addGroups(List<Group> groups) {
        getAdapter().clear();
        // Create a row for "All"
        getAdapter().add(new ListRow(new HeaderItem(getString(R.string.all).toUpperCase()), new ArrayObjectAdapter(new CardRowPresenter())));

        for(Group group : groups) {
            List<Channel> channels = ChannelsCache.getInstance().filter(new StreamUtils.BooleanStreamFunction<Channel>() {
                @Override
                public boolean call(Channel item) {
                    // Unlike the observers, this reads the protected-channels setting from
                    // preferences on every call.
                    return item.groupId == group.groupId && (item.protect == 0 || (sharedPreferencesManager.displayProtectedChannels() && item.protect == 1));
                }
            });

            ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new CardRowPresenter());

            // Skip if no channels
            if (channels.size() == 0) {
                emptyGroup.setVisibility(View.VISIBLE);
                continue;
            }

            emptyGroup.setVisibility(View.GONE);
            getAdapter().add(new ListRow(group.getGroupId(), new HeaderItem(group.getName().toUpperCase()), listRowAdapter));
        }
    }

    /**
     * Puts every channel into the "All" row at index 0, which addGroups must have created just
     * before. It then adds each channel to the row whose id equals the channel's group id, and
     * drops rows left without cards.
     */
    void addChannels(List<Channel> channels) {
        // Add the channels
        ((ArrayObjectAdapter) ((ListRow) getAdapter().get(0)).getAdapter()).addAll(0, channels);
        emptyChannel.setVisibility(View.GONE);

        // Add channels in group rows
        for(int i = 0; i < getAdapter().size(); i++) {
            ListRow row = (ListRow) getAdapter().get(i);
            ArrayObjectAdapter rowAdapter = (ArrayObjectAdapter) row.getAdapter();

            for(Channel channel : channels) {
                if (channel.getGroupId() != row.getId()) {
                    continue;
                }

                rowAdapter.add(channel);
            }

            if (rowAdapter.size() == 0) {
                getAdapter().remove(row);
                emptyChannel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Inserts, refreshes or removes the favorites row at index 1, recognised only by its
     * ROW_FAVORITES header id. Nothing happens while the adapter is empty, so a call made before
     * the groups have loaded leaves no trace.
     */
    void setFavoriteChannels(List<Channel> channels) {
        ListRow row;
        ArrayObjectAdapter rowAdapter;

        if(getAdapter().size() > 0) {
            emptyChannel.setVisibility(View.GONE);
            // With only "All" present there is no row at index 1.
            row = getAdapter().size() > 1 ? (ListRow) getAdapter().get(1) : null;

            if(channels.size() == 0) {
                if (row != null && row.getHeaderItem().getId() == ROW_FAVORITES) {
                    // Remove the row
                    getAdapter().remove(row);
                    emptyChannel.setVisibility(View.VISIBLE);
                }
                return;
            }

            if(row != null && row.getHeaderItem().getId() == ROW_FAVORITES) {
                rowAdapter = (ArrayObjectAdapter) row.getAdapter();
                rowAdapter.clear();
            } else {
                // Create a new row for favorites channels
                rowAdapter = new ArrayObjectAdapter(new CardRowPresenter());
                row = new ListRow(
                        new HeaderItem(ROW_FAVORITES, getString(R.string.favorites).toUpperCase()),
                        rowAdapter
                );
                getAdapter().add(1, row);
            }

            // Cards in a reused row are replaced, not merged, because its adapter was cleared
            // above.
            rowAdapter.addAll(0, channels);
        }
    }

    private void setupUI() {
        setTitle(getString(R.string.channels_title));

        setHeadersState(HEADERS_ENABLED);

        setHeadersTransitionOnBackEnabled(true);

        setBrandColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));

        setSearchAffordanceColor(ContextCompat.getColor(requireActivity(), R.color.search_opaque));

        setOnItemViewClickedListener(this);

        emptyChannel = requireActivity().findViewById(R.id.empty_channels);
        emptyGroup = requireActivity().findViewById(R.id.empty_groups);

        // The row adapter holds ListRow objects; getAdapter, addChannels and setFavoriteChannels
        // cast to ArrayObjectAdapter and ListRow and rely on this.
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(new ListRowPresenter());

        setAdapter(adapter);
    }

    @Override
    public ArrayObjectAdapter getAdapter() {
        return (ArrayObjectAdapter) super.getAdapter();
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Every row here is a ListRow of Channel cards, so the item is cast to Channel; a channel
        // id of 0 opens nothing.
        if(row instanceof ListRow) {
            Channel channel = (Channel) item;
            if (channel.getChannelId() == 0) {
                return;
            }

            Intent intent = new Intent(requireActivity(), PlaybackActivity.class);
            // The Parcel is sent under the "channel" key with the channel id, radio flag and
            // archive flag.
            intent.putExtra("channel", new Parcel(channel.getChannelId(), channel.isRadio(), channel.hasArchive()));
            requireActivity().startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        int login = sharedPreferencesManager.getLoginInt();

        // Reloads favorites from the database on every resume. On first start this result may
        // arrive before any rows exist, in which case setFavoriteChannels leaves the adapter
        // unchanged.
        viewModel.fetchFavoriteChannels(login);
    }
}
