/*
 * Lists the current login's TV bookmarks in a RecyclerView and opens playback for the one that is
 * clicked. onCreateView injects dependencies and inflates the binding. onViewCreated then gets the
 * view model scoped to the host activity, and setUpUI wires the adapter, asks the view model to
 * load the bookmarks for the login, and pushes each emitted list into the adapter. A click sends
 * the bookmark as a Parcel extra under "channel" to PlaybackActivity. A focus change shades the
 * focused row dark gray.
 */
package tv.calsabex.amazontv.ui.bookmarks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.databinding.BookmarkItemBinding;
import tv.calsabex.amazontv.databinding.FragmentBookmarksBinding;
import tv.calsabex.amazontv.entity.Bookmark;
import tv.calsabex.amazontv.ui.tv.Parcel;
import tv.calsabex.amazontv.ui.tv.PlaybackActivity;
import tv.calsabex.amazontv.utils.TimeFormat;
import tv.calsabex.amazontv.utils.TimeUtils;

public class TvFragment extends Fragment {

    /**
     * These are filled in configureDagger during onCreateView. onViewCreated runs after
     * onCreateView, so they are set by the time setUpUI reads them.
     */
    @Inject
    ViewModelProvider.Factory viewModelProviderFactory;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    private FragmentBookmarksBinding binding;
    private TvFragmentViewModel viewModel;

    private RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        configureDagger();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bookmarks, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the activity, not the fragment, so it and its LiveData
        // outlive this fragment's view and are shared with any other lookup of TvFragmentViewModel
        // in the same activity.
        viewModel = new ViewModelProvider(requireActivity(), viewModelProviderFactory).get(TvFragmentViewModel.class);

        setUpUI();
    }

    private void setUpUI() {
        // getView is non-null here because setUpUI is called only from onViewCreated.
        recyclerView = getView().findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        RecyclerViewAdapter adapter = new RecyclerViewAdapter();
        adapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Bookmark item = adapter.getItem(position);
                Intent intent = new Intent(requireActivity(), PlaybackActivity.class);
                // Parcel takes the channel id, name, description, day, start, end and saved
                // position, in that order.
                intent.putExtra("channel", new Parcel(item.channelId, item.name, item.description, item.day, item.start, item.end, item.position));
                requireActivity().startActivity(intent);
            }
        });
        adapter.setOnItemFocusChangeListener(new RecyclerViewAdapter.OnItemFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus, int position) {
                // Marks the focused row so the current selection stays visible while moving
                // between rows.
                if (hasFocus)
                    view.setBackgroundColor(Color.DKGRAY);
                else
                    view.setBackgroundColor(Color.TRANSPARENT);

            }
        });

        // Reloads the list for the stored login each time the view is created. The result is
        // posted, so the observer below still receives it even though it registers afterwards.
        viewModel.init(sharedPreferencesManager.getLoginInt());
        // The observer is tied to the fragment's view lifecycle, so it is removed when the view
        // is destroyed.
        viewModel.getItems().observe(getViewLifecycleOwner(), new Observer<List<Bookmark>>() {
            @Override
            public void onChanged(List<Bookmark> items) {
                adapter.setItems(items);
            }
        });
        // Items may arrive before the adapter is attached. setItems works on the adapter alone, so
        // that order does not matter.
        recyclerView.setAdapter(adapter);
    }


    private void configureDagger() {
        ((App) requireActivity().getApplication())
                .getAppComponent()
                .inject(this);
    }

    /**
     * Keeps the row's binding so binding a row sets values directly instead of looking up views.
     */
    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private final BookmarkItemBinding binding;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            // bind returns the binding already tied to the view that onCreateViewHolder inflated.
            binding = DataBindingUtil.bind(itemView);
        }

        public BookmarkItemBinding getBinding() {
            return binding;
        }


    }

    private static class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Starts as an empty list, so the count is 0 until the first list arrives. setItems
         * replaces this reference with the list it receives.
         */
        private List<Bookmark> items;
        private OnItemClickListener onItemClickListener;
        private OnItemFocusChangeListener onItemFocusChangeListener;

        public RecyclerViewAdapter() {
            this.items = new ArrayList<>();
        }

        public Bookmark getItem(int position) {
            return items.get(position);
        }

        public void setItems(List<Bookmark> items) {
            this.items = items;
            // The whole list is replaced at once, so every row is redrawn.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BookmarkItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.bookmark_item, parent, false);
            return new RecyclerViewHolder(binding.getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Bookmark item = getItem(position);
            if (item != null) {

                BookmarkItemBinding binding = ((RecyclerViewHolder) holder).getBinding();
                binding.setName(item.name);
                binding.setDescription(item.description);
                binding.setAt(TimeUtils.duration(item.position));
                // start and end are converted to milliseconds for Date. The long cast makes the
                // multiplication happen in long arithmetic: 1,700,000,000 × 1000 is about 1.7e12,
                // well past the int limit of about 2.1e9. The output looks like "20:00-21:30".
                binding.setTime(String.format("%s-%s",
                        TimeFormat.format("HH:mm", new Date(((long) item.start) * 1000L)),
                        TimeFormat.format("HH:mm", new Date(((long) item.end) * 1000L))
                ));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            // The position is read when the click happens, not captured at bind
                            // time, so it stays correct after rows shift.
                            onItemClickListener.onClick(view, holder.getAbsoluteAdapterPosition());
                        }
                    }
                });

                holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        // Listeners are looked up when the event fires, so a listener set after
                        // binding still receives the event.
                        if (onItemFocusChangeListener != null) {
                            onItemFocusChangeListener.onFocusChange(view, hasFocus, holder.getAbsoluteAdapterPosition());
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        interface OnItemClickListener {
            void onClick(View view, int position);
        }

        interface OnItemFocusChangeListener {
            void onFocusChange(View view, boolean hasFocus, int position);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }

        public void setOnItemFocusChangeListener(OnItemFocusChangeListener listener) {
            this.onItemFocusChangeListener = listener;
        }

    }
}
