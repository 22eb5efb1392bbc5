/*
 * Keeps the user's VOD favorites in two local tables, favorite ids through VodFavDao and movie
 * details through MovieDao, alongside the online service. getAll downloads the favorites list and
 * adds any ids and movie rows that are missing. put and delete first change the local favorite row
 * and then send the matching request. The other methods read or clear the favorite table directly;
 * clearCache does its clearing on the disk executor.
 */
package tv.calsabex.amazontv.data.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.data.AppDatabase;
import tv.calsabex.amazontv.data.NetworkBoundResource;
import tv.calsabex.amazontv.source.Resource;
import tv.calsabex.amazontv.data.api.ApiErrorResponse;
import tv.calsabex.amazontv.data.api.ApiResponse;
import tv.calsabex.amazontv.data.api.CalsaBexOnlineApiResponse;
import tv.calsabex.amazontv.data.api.CalsaBexOnlineResponseModel;
import tv.calsabex.amazontv.data.api.CalsaBexOnlineService;
import tv.calsabex.amazontv.data.api.entity.VodFavorites;
import tv.calsabex.amazontv.data.dao.MovieDao;
import tv.calsabex.amazontv.data.dao.VodFavDao;
import tv.calsabex.amazontv.data.entity.Movie;
import tv.calsabex.amazontv.data.entity.VODFavorite;

public class VodFavoriteRepository {

    private final CalsaBexOnlineService networkService;
    private final AppExecutors executors;
    private final MovieDao movieDao;
    private final VodFavDao vodFavDao;

    @Inject
    public VodFavoriteRepository(AppDatabase db, CalsaBexOnlineService networkService, AppExecutors executors) {
        this.networkService = networkService;
        this.executors = executors;
        // Both DAOs come from the same AppDatabase, so favorite ids and cached movie details live
        // in one database.
        this.movieDao = db.movieDao();
        this.vodFavDao = db.vodFavoriteDao();
    }

    public LiveData<Resource<List<Movie>>> getAll(final String sid) {
        return new NetworkBoundResource<List<Movie>, VodFavorites>(executors) {

            @Override
            protected void saveCallResult(VodFavorites callResult) {
                // For each returned movie, a favorite row and a Movie row are inserted only when
                // none exists for that id, and existing rows are left untouched. Example: rows for
                // ids 5 and 9, where 5 is already stored, insert only id 9's favorite and, if it
                // is not cached, its Movie. No row is deleted here.
                for (tv.calsabex.amazontv.data.api.entity.Movie movie : callResult.getRows()) {
                    if (vodFavDao.getByMovieId(movie.getId()) == null) {
                        vodFavDao.insert(movie.getId());
                    }
                    if (movieDao.getByMovieId(movie.getId()) == null) {
                        // Maps the API movie onto the local entity. Directors, actors, writers and
                        // genres are stored as the flattened strings the API entity builds, with
                        // writers going into the scenario field.
                        Movie e = new Movie();
                        e.setMovieId(movie.getId());
                        e.setPoster(movie.getPoster());
                        e.setName(movie.getName());
                        e.setNameOrigin(movie.getNameOrig());
                        e.setDirector(movie.getDirectorsString());
                        e.setActors(movie.getActorsString());
                        e.setScenario(movie.getWritersString());
                        e.setDescription(movie.getDescription());
                        e.setYear(movie.getYear());
                        e.setCountry(movie.getCountry());
                        e.setGenreStr(movie.getGenresString());
                        movieDao.insert(e);
                    }
                }
            }

            @Override
            protected boolean shouldFetch(List<Movie> data) {
                // Always true, so the list is requested from the server even when local favorites
                // already exist.
                return true;
            }

            @Override
            protected LiveData<List<Movie>> loadFromDb() {
                // vodFavDao.getAll runs when loadFromDb is called and its list is wrapped as a
                // fixed value, so later inserts do not update this LiveData.
                return new MutableLiveData<>(vodFavDao.getAll());
            }

            @Override
            protected LiveData<ApiResponse<VodFavorites>> createCall() {
                try {
                    Response<VodFavorites> response = networkService
                            .getCalsaBexApi()
                            .getVODFavorites(sid)
                            .execute();
                    return new MutableLiveData<>(
                            CalsaBexOnlineApiResponse.create(response)
                    );
                } catch (IOException e) {
                    e.printStackTrace();
                    return new MutableLiveData<>(new ApiErrorResponse<>(0, e.getMessage()));
                }
            }

            @Override
            protected void onFetchFailed() {
                // The failure is only printed to standard output; no local rows change.
                System.out.println("fetch fails.");
            }
        }.getResult();
    }

    public LiveData<Resource<Void>> put(String sid, int id) {
        return new NetworkBoundResource<Void, CalsaBexOnlineResponseModel>(executors) {

            @Override
            protected void saveCallResult(CalsaBexOnlineResponseModel callResult) {

            }

            @Override
            protected boolean shouldFetch(Void data) {
                return true;
            }

            @Override
            protected LiveData<Void> loadFromDb() {
                return new MutableLiveData<>(null);
            }

            @Override
            protected LiveData<ApiResponse<CalsaBexOnlineResponseModel>> createCall() {
                // The local insert happens before the request and regardless of its outcome; a
                // failed request leaves the row in place.
                vodFavDao.insert(id);
                try {
                    Response<CalsaBexOnlineResponseModel> response = networkService
                            .getCalsaBexApi()
                            .insertFavorite(sid, id)
                            .execute();
                    return new MutableLiveData<>(
                            CalsaBexOnlineApiResponse.create(response)
                    );
                } catch (IOException e) {
                    e.printStackTrace();
                    return new MutableLiveData<>(new ApiErrorResponse<>(0, e.getMessage()));
                }
            }
        }.getResult();
    }

    public LiveData<Resource<Void>> delete(String sid, int id) {
        return new NetworkBoundResource<Void, CalsaBexOnlineResponseModel>(executors) {

            @Override
            protected void saveCallResult(CalsaBexOnlineResponseModel callResult) {

            }

            @Override
            protected boolean shouldFetch(Void data) {
                return true;
            }

            @Override
            protected LiveData<Void> loadFromDb() {
                return new MutableLiveData<>(null);
            }

            @Override
            protected LiveData<ApiResponse<CalsaBexOnlineResponseModel>> createCall() {
                // The local row is removed before the request is sent, and it stays removed even
                // if the request fails.
                vodFavDao.deleteByMovieId(id);
                try {
                    Response<CalsaBexOnlineResponseModel> response = networkService
                            .getCalsaBexApi()
                            .deleteFavorite(sid, id)
                            .execute();
                    return new MutableLiveData<>(
                            CalsaBexOnlineApiResponse.create(response)
                    );
                } catch (IOException e) {
                    e.printStackTrace();
                    return new MutableLiveData<>(new ApiErrorResponse<>(0, e.getMessage()));
                }
            }
        }.getResult();
    }

    /**
     * Reads the favorite from the DAO on the caller's thread; getAll treats a null result from
     * this query as "not a favorite".
     */
    public VODFavorite getByMovieId(int movieId) {
        return vodFavDao.getByMovieId(movieId);
    }

    /**
     * Clears every favorite row on the caller's thread; clearCache performs the same removal on
     * the disk executor.
     */
    public void deleteAll() {
        vodFavDao.deleteAll();
    }

    public void clearCache() {
        // Posting the work to the disk I/O executor lets the caller return at once. Only favorite
        // rows are cleared, and cached Movie rows remain.
        executors.getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                vodFavDao.deleteAll();
            }
        });
    }
}
