/*
 * Serves a TV screen with two tasks: saving bookmarks and resolving stream URLs. Each bookmark
 * save goes to a new OnBookmarkSave built on the shared executors and database. A stream lookup
 * runs a GetStreamUrl use case through the UseCaseHandler singleton. It reports back only through
 * LiveData, a URL into url and a failure into error, so observers must watch both.
 */
package tv.calsabex.amazontv.ui.tv;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.UseCaseHandler;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;
import tv.calsabex.amazontv.domain.GetStreamUrl;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.source.TvLocalDataSource;
import tv.calsabex.amazontv.source.TvRemoteDataSource;
import tv.calsabex.amazontv.source.TvRepository;

public class BottomNavigationViewModel extends ViewModel implements TargetViewModel {
    private final AppDatabase db;
    private final OnlineCalsaBexApi onlineCalsaBexApi;
    private final AppExecutors executors;
    /**
     * A plain in-memory value that starts at 0, lives as long as the view model and is never
     * posted to observers.
     */
    private int userProgress = 0;
    /**
     * Public and also returned by getUrl(); both give the same object, so observers may use
     * either.
     */
    public final MutableLiveData<String> url = new MutableLiveData<>();
    private final MutableLiveData<IError> error = new MutableLiveData<>();

    @Inject
    public BottomNavigationViewModel(
            AppDatabase db,
            OnlineCalsaBexApi onlineCalsaBexApi,
            AppExecutors appExecutors) {
        this.db = db;
        this.onlineCalsaBexApi = onlineCalsaBexApi;
        this.executors = appExecutors;
    }

    @Override
    public void saveBookmark(int ownerId,
                             int channelId,
                             String channelName,
                             int start,
                             int end,
                             int position,
                             String name,
                             String description,
                             int timeshift,
                             String dayString,
                             OnBookmarkCreated showToast
    ) {
        OnBookmarkSave onBookmarkSave = new OnBookmarkSave(executors, db);
        onBookmarkSave.saveBookmark(ownerId, channelId, channelName, start, end, position, name, description, timeshift, dayString, showToast);

    }

    public MutableLiveData<String> getUrl() {
        return url;
    }

    public MutableLiveData<IError> getError() {
        return error;
    }

    public int getUserProgress() {
        return userProgress;
    }

    public void setUserProgress(int userProgress) {

        this.userProgress = userProgress;
    }

    @Override
    public void getStreamUrl(String sid, int channelId, int start, int code) {
        GetStreamUrl.RequestValues requestValues = new GetStreamUrl.RequestValues(sid, channelId, start, code);

        UseCaseHandler.getInstance().execute(
                new GetStreamUrl(new TvRepository(new TvLocalDataSource(db), new TvRemoteDataSource(onlineCalsaBexApi, db))),
                requestValues,
                new UseCase.UseCaseCallback<GetStreamUrl.ResponseValue>() {
                    @Override
                    public void onSuccess(GetStreamUrl.ResponseValue response) {
                        // postValue lets the callback deliver from any thread. If several posts
                        // land before the main thread runs, observers see only the latest value.
                        url.postValue(response.url);
                    }

                    @Override
                    public void onError(Object object) {
                        error.postValue((IError) object);
                    }
                });
    }
}
