/*
 * Turns a search query into a stream of movie pages. A switchMap over query builds, for each
 * accepted query, a MediatorLiveData that watches page and runs the Search use case for every
 * non-null page number. The loading flag blocks new queries while a search is running. It is
 * cleared through Timeout after each response, and a blocked query is retried after one second if
 * it is still the current one. loadMore raises page, which runs the same query again for the next
 * page. Each page is emitted as its own list, and the fragment appends these lists.
 */
package tv.calsabex.amazontv.ui.search;

import android.os.Handler;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.UseCaseHandler;
import tv.calsabex.amazontv.domain.Search;
import tv.calsabex.amazontv.entity.Movie;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.source.WideotekaRepository;
import tv.calsabex.amazontv.utils.Timeout;

public class SearchFragmentViewModel extends ViewModel {

    /**
     * Posted only from the failure callback, inside the Timeout runnable.
     */
    private final MutableLiveData<IError> error = new MutableLiveData<>();
    private final MutableLiveData<String> query = new MutableLiveData<>();
    /**
     * Page number of the current query. It is reset to null when a query is accepted and then
     * posted as 1.
     */
    private final MutableLiveData<Integer> page = new MutableLiveData<>();
    /**
     * Set to true when a query is accepted, and set back to false only inside a Timeout runnable
     * after a success or failure.
     */
    private boolean loading = false;
    private final Timeout timeout = new Timeout(new Handler(), 1000);
    /**
     * Used only to retry a query that was blocked while loading.
     */
    private final Handler handler = new Handler();
    private final WideotekaRepository wideotekaRepository;
    private final SharedPreferencesManager sharedPreferencesManager;

    @Inject
    public SearchFragmentViewModel(WideotekaRepository wideotekaRepository, SharedPreferencesManager sharedPreferencesManager) {
        this.wideotekaRepository = wideotekaRepository;
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    /**
     * This runs as a field initializer, before the constructor body, but apply uses the repository
     * and preferences only when a query arrives, and by then both are set.
     */
    private final LiveData<List<Movie>> results = Transformations.switchMap(query, new Function<String, LiveData<List<Movie>>>() {
        @Override
        public LiveData<List<Movie>> apply(String input) {
            // A query that arrives while loading is set returns null and is tried again a second
            // later, so switchMap shows no results until that query or a later one is accepted.
            if (input != null && !loading) {
                loading = true;
                MediatorLiveData<List<Movie>> mediator = new MediatorLiveData<>();
                // Cleared first, so the new query does not start at the page the last one reached.
                page.setValue(null);

                // switchMap drops the previous mediator when it swaps to a new one, and an
                // inactive MediatorLiveData stops listening to its sources. So page changes drive
                // only the latest query.
                mediator.addSource(page, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer page) {
                        if (page != null) {
                            // The sid is read from preferences again for every page request.
                            Search.RequestValues requestValues =
                                    new Search.RequestValues(sharedPreferencesManager.getSid(), input, page);
                            UseCaseHandler.getInstance().execute(new Search(wideotekaRepository), requestValues,
                                    new UseCase.UseCaseCallback<Search.ResponseValue>() {
                                        @Override
                                        public void onSuccess(Search.ResponseValue response) {
                                            // Posts only this page's list, not all pages so far.
                                            mediator.postValue(response.getResults());
                                            timeout.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    loading = false;
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Object response) {
                                            timeout.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    loading = false;
                                                    error.postValue(((IError)response));
                                                }
                                            });
                                        }
                                    });
                        }
                    }
                });

                // Posting 1 starts the first request for this query once switchMap attaches the
                // mediator.
                page.postValue(1);

                return mediator;
            }
            else {
                if (input != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Retries only if the query has not changed since. setValue runs
                            // switchMap again with the same input. For example, if "cat" is still
                            // current and loading has cleared, "cat" is accepted; if loading is
                            // still set, it waits another second.
                            if (input.equals(query.getValue())) query.setValue(input);
                        }
                    }, 1000);
                }
                return null;
            }
        }
    });

    public MutableLiveData<String> getQuery() {
        return query;
    }

    public LiveData<List<Movie>> getResults() {
        return results;
    }

    public MutableLiveData<IError> getError() {
        return error;
    }

    public MutableLiveData<Integer> getPage() {
        return page;
    }

    /**
     * Needs a page value to be set, which happens only after a query is accepted. For example,
     * page 3 posts 4, and that runs the current query again for page 4.
     */
    public void loadMore() {
        int currentPage = page.getValue();
        page.postValue(currentPage + 1);
    }
}
