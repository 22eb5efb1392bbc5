/*
 * Holds the bookmark list and the last error for the bookmarks fragment. init reads the bookmarks
 * for a login id from the database and posts them into items. loadMovie runs the GetMovie use case
 * through the shared UseCaseHandler with a session id and movie id, passes the movie to the
 * caller's callback on success, and on failure posts to error instead of calling the callback.
 * Both LiveData objects are exposed as mutable, so the fragment can post to them too.
 */
package tv.calsabex.amazontv.ui.bookmarks;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.UseCaseHandler;
import tv.calsabex.amazontv.domain.GetMovie;
import tv.calsabex.amazontv.entity.Bookmark;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.source.WideotekaDataSource;
import tv.calsabex.amazontv.source.WideotekaRepository;

public class WideotekaFragmentViewModel extends ViewModel {

    private final AppDatabase db;
    private final WideotekaRepository wideotekaRepository;

    private final MutableLiveData<List<Bookmark>> items = new MutableLiveData<>();
    private final MutableLiveData<IError> error = new MutableLiveData<>();

    //constructor
    @Inject
    public WideotekaFragmentViewModel( AppDatabase db, WideotekaRepository wrRepository ) {
        super();

        this.db = db;
        this.wideotekaRepository = wrRepository;
    }

    public void init( int loginId ) {
        // The DAO query runs on the calling thread; postValue then hands the list to the main
        // thread later, and observers added after this call still get it as the latest value.
        items.postValue( db.getBookmarkDao().getAllFromWideoteka( loginId ) );
    }

    public MutableLiveData<List<Bookmark>> getItems() {
        return items;
    }

    public void loadMovie( String sid, int movieId, WideotekaDataSource.GetMovieCallback callback ) {
        GetMovie.RequestValues requestValues = new GetMovie.RequestValues( sid, movieId );
        UseCaseHandler.getInstance().execute( new GetMovie( wideotekaRepository ), requestValues, new UseCase.UseCaseCallback<GetMovie.ResponseValue>() {
            @Override
            public void onSuccess( GetMovie.ResponseValue response ) {
                callback.onSuccess( response.getMovie() );
            }

            @Override
            public void onError( Object error ) {
                // The qualified this is needed because the error parameter hides the field; a
                // failure object that is not an IError throws ClassCastException here.
                WideotekaFragmentViewModel.this.error.postValue( (IError) error );
            }
        } );
    }

    public MutableLiveData<IError> getError() {
        return error;
    }
}
