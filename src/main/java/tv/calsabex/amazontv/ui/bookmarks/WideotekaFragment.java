/*
 * Shows the logged-in user's bookmarks as a vertical list and opens playback for the one the user
 * picks. onCreateView first injects the fields through the app's Dagger component, then inflates
 * the layout; onViewCreated gets the view model and calls setUpUI, which wires the list. setUpUI
 * asks the view model to load the bookmarks for the login id and redraws the list each time the
 * items LiveData changes. A click loads the full movie by id, keeps only the videos whose format
 * matches the bookmark's quality, and starts PlaybackActivity with the movie, episode, saved
 * position and those videos. The focused row is painted dark grey so it shows under remote-control
 * navigation.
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
import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.databinding.BookmarkItem2Binding;
import tv.calsabex.amazontv.databinding.FragmentBookmarksBinding;
import tv.calsabex.amazontv.entity.Bookmark;
import tv.calsabex.amazontv.entity.Movie;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.source.WideotekaDataSource;
import tv.calsabex.amazontv.ui.wideoteka.PlaybackActivity;
import tv.calsabex.amazontv.ui.wideoteka.vo.Episode;
import tv.calsabex.amazontv.utils.TimeUtils;
import tv.calsabex.amazontv.utils.UrlStub;

public class WideotekaFragment extends Fragment {

    @Inject
    ViewModelProvider.Factory viewModelProviderFactory;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    private WideotekaFragmentViewModel viewModel;
    private RecyclerView recyclerView;
    private FragmentBookmarksBinding binding;

    public WideotekaFragment() {
        super();
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // Must run before onViewCreated, because viewModelProviderFactory and
        // sharedPreferencesManager stay null until injection fills them.
        configureDagger();

        binding = DataBindingUtil.inflate( inflater, R.layout.fragment_bookmarks, container, false );
        // Binding expressions observe LiveData against the activity's lifecycle, not the fragment
        // view's lifecycle.
        binding.setLifecycleOwner( requireActivity() );

        return binding.getRoot();
    }

    @Override
    public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState ) {
        super.onViewCreated( view, savedInstanceState );

        // Scoped to the activity, so the same view model instance, and any items it already holds,
        // outlives this fragment's view and is shared with anything else in the activity that asks
        // for this class.
        viewModel = new ViewModelProvider( requireActivity(), viewModelProviderFactory ).get( WideotekaFragmentViewModel.class );

        setUpUI();
    }

    private void setUpUI() {
        recyclerView = getView().findViewById( R.id.recycler );
        recyclerView.setLayoutManager( new LinearLayoutManager( requireActivity() ) );

        RecyclerViewAdapter adapter = new RecyclerViewAdapter();

        adapter.setOnItemClickListener( new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick( View v, int position ) {
                // The bookmark is captured here because the movie callback below runs later and
                // still needs its quality, description, episode id and position.
                Bookmark item = adapter.getItem( position );

                // The session id from preferences and the bookmark's movie id are the two request
                // values; on failure the view model posts to its error LiveData itself.
                viewModel.loadMovie( sharedPreferencesManager.getSid(), item.movieId, new WideotekaDataSource.GetMovieCallback() {
                    @Override
                    public void onSuccess( Movie movie ) {
                        Intent intent = new Intent( requireActivity(), PlaybackActivity.class );
                        intent.putExtra( "movie", movie );
                        // The Episode is rebuilt from the bookmark's own fields, not from the
                        // loaded movie.
                        intent.putExtra( "episode", new Episode( item.quality, item.description, item.episodeId ) );

                        // Saved playback position, so the player can resume where the bookmark was
                        // taken.
                        intent.putExtra( "position", item.position );

                        //filter videos by format
                        ArrayList<Movie.Video> videos = new ArrayList<>();
                        // Matching ignores case, so quality "hd" keeps a video with format "HD";
                        // videos with a null format are skipped, and the list is empty if nothing
                        // matches.
                        for ( Movie.Video av : movie.getVideos() ) {
                            if ( av.getFormat() != null && av.getFormat().equalsIgnoreCase( item.quality ) ) {
                                videos.add( av );
                            }
                        }
                        intent.putParcelableArrayListExtra( "videos", videos );

                        //start playback activity
                        requireActivity().startActivity( intent );
                    }

                    @Override
                    public void onError( Object object ) {
                        //show error
                        viewModel.getError().postValue( (IError) object );
                    }
                } );
            }
        } );

        // Focus is the only highlight on a TV remote, so the background toggles between dark grey
        // and transparent as focus enters and leaves a row.
        adapter.setOnItemFocusChangeListener( new RecyclerViewAdapter.OnItemFocusChangeListener() {
            @Override
            public void onFocusChange( View v, boolean hasFocus, int position ) {
                //highlight focused item
                if ( hasFocus ) {
                    v.setBackgroundColor( Color.DKGRAY );
                } else {
                    v.setBackgroundColor( Color.TRANSPARENT );
                }
            }
        } );

        //load items for logged user
        viewModel.init( sharedPreferencesManager.getLoginInt() );

        //update data
        viewModel.getItems().observe( getViewLifecycleOwner(), new Observer<List<Bookmark>>() {
            // Replaces the adapter's whole list on every change; observing with the view's
            // lifecycle stops updates once the view is destroyed, while the value posted by init
            // earlier is still delivered.
            @Override
            public void onChanged( List<Bookmark> items ) {
                //refresh list items
                adapter.setItems( items );
            }
        } );

        //pass adapter to list
        recyclerView.setAdapter( adapter );
    }

    //configure dagger
    private void configureDagger() {
        ( (App) requireActivity().getApplication() ).getAppComponent().inject( this );
    }

    /**
     * Adapter that holds the bookmark list and two optional listeners; rows fire the listeners
     * only if they have been set.
     */
    private static class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Starts empty so getItemCount returns 0 until the first list arrives.
         */
        private List<Bookmark> items = new ArrayList<>();

        private OnItemClickListener onItemClickListener;
        private OnItemFocusChangeListener onItemFocusChangeListener;

        public RecyclerViewAdapter() {
            super();
            this.items = new ArrayList<>();
        }

        /**
         * Throws IndexOutOfBoundsException for a position outside the current list.
         */
        public Bookmark getItem( int position ) {
            return items.get( position );
        }

        /**
         * Keeps the given list object itself and redraws every row, with no per-item diff.
         */
        public void setItems( List<Bookmark> items ) {
            this.items = items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
            // The holder gets its binding again from this root view, so only the root is passed
            // on.
            BookmarkItem2Binding binding = DataBindingUtil.inflate( LayoutInflater.from( parent.getContext() ), R.layout.bookmark_item2, parent, false );
            return new RecyclerViewHolder( binding.getRoot() );
        }

        @Override
        public void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, int position ) {
            // A null entry is skipped, leaving the recycled row's views as they were.
            Bookmark item = getItem( position );
            if ( item != null ) {
                BookmarkItem2Binding binding = ( (RecyclerViewHolder) holder ).getBinding();
                binding.setName( item.name );
                binding.setDescription( item.description );
                // TimeUtils.duration turns the saved position into the text shown as the "at"
                // value.
                binding.setAt( TimeUtils.duration( item.position ) );
                binding.setPosterUrl( UrlStub.fixUrl( item.poster ) );

                //bind click listeners
                holder.itemView.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        if ( onItemClickListener != null ) {
                            onItemClickListener.onClick( v, holder.getAbsoluteAdapterPosition() );
                        }
                    }
                } );

                //bind focus change listener
                holder.itemView.setOnFocusChangeListener( new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange( View v, boolean hasFocus ) {
                        if ( onItemFocusChangeListener != null ) {
                            onItemFocusChangeListener.onFocusChange( v, hasFocus, holder.getAbsoluteAdapterPosition() );
                        }
                    }
                } );
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setOnItemClickListener( OnItemClickListener onItemClickListener ) {
            this.onItemClickListener = onItemClickListener;
        }

        public void setOnItemFocusChangeListener( OnItemFocusChangeListener onItemFocusChangeListener ) {
            this.onItemFocusChangeListener = onItemFocusChangeListener;
        }

        interface OnItemClickListener {
            void onClick( View v, int position );
        }

        interface OnItemFocusChangeListener {
            void onFocusChange( View v, boolean hasFocus, int position );
        }
    }

    /**
     * Holder that keeps the data binding of one bookmark row so onBindViewHolder can set its
     * variables.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private final BookmarkItem2Binding binding;

        public RecyclerViewHolder( View itemView ) {
            super( itemView );
            binding = DataBindingUtil.bind( itemView );
        }

        public BookmarkItem2Binding getBinding() {
            return binding;
        }
    }
}
