/*
 * Shows TV channels as leanback rows and starts playback when a channel is clicked.
 * onActivityCreated injects fields, creates the ChannelsViewModel, attaches the background
 * manager, styles the screen, then observes the channel groups and turns each Success result into
 * one row per non-empty group plus a single "all" row at the top. onResume keeps a favourites row
 * with id -1 in step with the stored favourites, placed right after the "all" row (id -2) or first
 * if there is none. Both paths share the rows adapter, whose rows all hold Channel items.
 */
package tv.calsabex.amazontv.ui.tv;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;
import androidx.leanback.app.BackgroundManager;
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

import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.source.Resource;
import tv.calsabex.amazontv.data.entity.Channel;
import tv.calsabex.amazontv.data.entity.TVGroup;
import tv.calsabex.amazontv.ui.tv.presenter.CardRowPresenter;
import tv.calsabex.amazontv.ui.tv.valueobject.Video;
import tv.calsabex.amazontv.ui.tv.viewmodel.ChannelsViewModel;

public class ChannelsFragment extends BrowseSupportFragment implements OnItemViewClickedListener {

    private static final String TAG = ChannelsFragment.class.getSimpleName();
    private static final boolean D = true;
    private BackgroundManager backgroundManager;
    private DisplayMetrics metrics;

    @Inject
    ViewModelProvider.Factory viewModelProviderFactory;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    ChannelsViewModel viewModel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((App)getActivity().getApplication()).getAppComponent().inject(this);

        // The injection just above must run first, because the factory passed here is an injected
        // field.
        viewModel = new ViewModelProvider(this, viewModelProviderFactory).get(ChannelsViewModel.class);

        prepareBackgroundManager();
        setupUIElement();
        setupEventListeners();
        // Runs last because it needs viewModel, and it installs the adapter that getAdapter and
        // onResume later read.
        buildRowsAdapter();
    }

    private void prepareBackgroundManager() {
        backgroundManager = BackgroundManager.getInstance(getActivity());
        backgroundManager.attach(getActivity().getWindow());

        metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    private void setupUIElement() {
        setTitle(getString(R.string.channels_title));
        setHeadersState(HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);
        setBrandColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        setSearchAffordanceColor(ContextCompat.getColor(getActivity(), R.color.search_opaque));
    }

    private void setupEventListeners() {
        setOnItemViewClickedListener(this);
    }

    private void buildRowsAdapter() {
        ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        setAdapter(rowsAdapter);

        // Observed with the activity as lifecycle owner, so updates arrive while the activity is
        // started; results other than Success leave the rows unchanged.
        viewModel.getTvGroups(sharedPreferencesManager.getSid()).observe(getActivity(), new Observer<Resource<List<TVGroup>>>() {
            @Override
            public void onChanged(Resource<List<TVGroup>> result) {
                if (result instanceof Resource.Success) {
                    List<TVGroup> tvGroups = ((Resource.Success<List<TVGroup>>) result).getData();
                    for (TVGroup group : tvGroups) {
                        List<Channel> channels;
                        // The preference decides whether protected channels are included; the same
                        // choice is applied to the "all" row below so both lists match.
                        if (sharedPreferencesManager.showProtectedChannels()) {
                            channels = viewModel.getChannelsByGroupIdFromDb(group.getGroupId());
                        } else {
                            channels = viewModel.getVisibleChannelsByGroupIdFromDb(group.getGroupId());
                        }
                        // Groups with no channels get no row and never trigger creation of the
                        // "all" row.
                        if(channels == null || channels.size() <= 0)
                            continue;

                        int bitrate = sharedPreferencesManager.getBitrate();
                        // Only the setting value 900 sends the list through Utils.hideHd; the same
                        // filter is applied to the "all" list.
                        if(bitrate == 900) {
                            channels = Utils.hideHd(channels);
                        }

                        // The "all" row is built only while the adapter holds no row with id -2.
                        // If its list is null, nothing is added, and the next non-empty group
                        // tries again.
                        if(ListRowAdapterHelper.findRowById(getAdapter(), -2) == null) {
                            ListRow listRow = new ListRow(-2, new HeaderItem(getString(R.string.all).toUpperCase()), new ArrayObjectAdapter(new CardRowPresenter()));
                            List<Channel> _channels;

                            if (sharedPreferencesManager.showProtectedChannels()) {
                                _channels = viewModel.getChannelsFromDb();
                            } else {
                                _channels = viewModel.getVisibleChannelsFromDb();
                            }
                            if (_channels != null) {
                                if (bitrate == 900) {
                                    _channels = Utils.hideHd(_channels);
                                }

                                ((ArrayObjectAdapter) listRow.getAdapter()).addAll(0, _channels);
                                // Index 0 keeps the "all" row above the group rows, which are
                                // appended in arrival order: groups A and B give rows all, A, B.
                                getAdapter().add(0, listRow);
                            }
                        }

                        // Each group row takes its group id as row id so findRowById can locate
                        // it, while the fixed ids -1 and -2 mark the favourites and "all" rows.
                        ListRow row = new ListRow(group.getGroupId(), new HeaderItem(group.getName()), new ArrayObjectAdapter(new CardRowPresenter()));

                        ((ArrayObjectAdapter) row.getAdapter()).addAll(0, channels);

                        getAdapter().add(row);
                    }
                }
            }
        });
    }

    @Override
    public ArrayObjectAdapter getAdapter() {
        // The cast holds because buildRowsAdapter installs an ArrayObjectAdapter before any row
        // lookup.
        return (ArrayObjectAdapter) super.getAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Looked up before the favourites are read, so an existing row is removed or refilled in
        // place rather than added a second time.
        ListRow listRow = ListRowAdapterHelper.findRowById(getAdapter(), -1);

        List<Channel> channels;
        if (sharedPreferencesManager.showProtectedChannels()) {
            channels = viewModel.getFavoriteChannels();
        } else {
            channels = viewModel.getVisibleFavoriteChannels();
        }

        // With no favourites the row is removed if present and nothing else changes; after the
        // last favourite is dropped, returning here removes the row.
        if(channels == null || channels.size() == 0) {
            if(listRow != null) {
                getAdapter().remove(listRow);
            }

            return;
        }

        List<Channel> finalChannels = channels;
        // onResume runs on the main thread, where runOnUiThread executes the Runnable at once
        // rather than queuing it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ListRow allListRow = ListRowAdapterHelper.findRowById(getAdapter(), -2);
                ListRow favoritesListRow = listRow;
                if(listRow == null) {
                    // A new favourites row gets id -1 so later resumes find and reuse it.
                    favoritesListRow = new ListRow(-1, new HeaderItem(getString(R.string.favorites)), new ArrayObjectAdapter(new CardRowPresenter()));
                }

                ArrayObjectAdapter adapter = (ArrayObjectAdapter) favoritesListRow.getAdapter();
                // The row is refreshed whenever its contents differ from the current favourites.
                if(!adapter.unmodifiableList().equals(finalChannels)) {
                    adapter.clear();
                    adapter.addAll(0, finalChannels);
                }

                if(listRow == null) {
                    // With the "all" row at index 0 the favourites row goes to index 1, giving
                    // all, favourites, then the groups; without it the favourites row goes first.
                    getAdapter().add(allListRow != null && allListRow.getId() == -2 ? 1 : 0, favoritesListRow);
                }
            }
        });
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Row row) {

        // Every row built here is a ListRow of Channel items, so the cast below holds for clicks
        // in any row; a click while the fragment has no activity is ignored.
        if (row instanceof ListRow) {
            if(getActivity() != null) {
                Channel channel = (Channel) item;

                Intent intent = new Intent(getActivity(), PlaybackActivity.class);
                // PlaybackActivity receives the clicked channel's id and group id in the "video"
                // extra.
                intent.putExtra("video", new Video(channel.getChannelId(), channel.getTvGroupId(), 0, 0, 0));
                getActivity().startActivity(intent);
            }
        }
    }
}
