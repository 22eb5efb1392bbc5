/*
 * Holds the search query and page number for a search screen and sends paged lookups to
 * MovieRepository.getLike. The stored query and page are not used automatically: callers read them
 * and pass them to getLike.
 */
package tv.calsabex.amazontv.ui.vod.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.source.Resource;
import tv.calsabex.amazontv.data.entity.Movie;
import tv.calsabex.amazontv.data.repository.MovieRepository;

public class SearchViewModel extends ViewModel {
    private final MovieRepository movieRepository;
    /**
     * Starts at 0 until setPage is called.
     */
    private int page;
    private String query;

    @Inject
    public SearchViewModel(MovieRepository movieRepository) {
        this.movieRepository = movieRepository;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    /**
     * Adds one before returning, so from page 0 it returns 1, then 2.
     */
    public int next() {
        return ++page;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    /**
     * Uses the arguments given, not the stored query and page.
     */
    public LiveData<Resource<List<Movie>>> getLike(String sid, String query, int page) {
        return movieRepository.getLike(sid, query, page);
    }
}
