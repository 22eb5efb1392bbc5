/*
 * Caches the VOD genre list locally and fetches it from the online service only while the local
 * table is empty. loadFromDb reads the table, and shouldFetch decides from that list whether to
 * ask the server. createCall runs the request, and saveCallResult writes one VodGenre row for each
 * returned genre.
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
import tv.calsabex.amazontv.data.api.CalsaBexOnlineService;
import tv.calsabex.amazontv.data.api.entity.VodGenres;
import tv.calsabex.amazontv.data.dao.VodGenreDao;
import tv.calsabex.amazontv.data.entity.VodGenre;

public class VodGenreRepository {

    private final CalsaBexOnlineService networkService;
    private final AppExecutors executors;
    private final VodGenreDao movieGenreDao;

    @Inject
    public VodGenreRepository(AppDatabase db, CalsaBexOnlineService networkService, AppExecutors executors) {
        this.networkService = networkService;
        this.executors = executors;
        this.movieGenreDao = db.vodGenreDao();
    }

    public LiveData<Resource<List<VodGenre>>> getGenres(String sid) {
        return new NetworkBoundResource<List<VodGenre>, VodGenres>(executors) {

            @Override
            protected void saveCallResult(VodGenres callResult) {
                // Each returned genre becomes a new entity holding only its id and name; how a
                // repeated id is handled depends on the DAO's insert.
                for (VodGenres.Genre genre : callResult.getGenres()) {
                    VodGenre e = new VodGenre();
                    e.setGenreId(genre.getId());
                    e.setName(genre.getName());
                    movieGenreDao.insert(e);
                }
            }

            @Override
            protected boolean shouldFetch(List<VodGenre> data) {
                // Example: with 12 stored genres this returns false, so no request is made and sid
                // goes unused. A null or empty list returns true. Once rows exist, later changes
                // on the server are not fetched by this method.
                return data == null || data.size() == 0;
            }

            @Override
            protected LiveData<List<VodGenre>> loadFromDb() {
                // The DAO query runs when loadFromDb is invoked, and its list is wrapped as a
                // fixed value that does not follow later inserts.
                return new MutableLiveData<>(movieGenreDao.getAll());
            }

            @Override
            protected LiveData<ApiResponse<VodGenres>> createCall() {
                try {
                    Response<VodGenres> response = networkService
                            .getCalsaBexApi()
                            .getVODGenres(sid)
                            .execute();
                    return new MutableLiveData<>(
                            CalsaBexOnlineApiResponse.create(response)
                    );
                } catch (IOException e) {
                    e.printStackTrace();
                    // An I/O failure becomes an ApiErrorResponse with code 0 and the exception
                    // message, and nothing is written to the table.
                    return new MutableLiveData<>(new ApiErrorResponse<>(0, e.getMessage()));
                }
            }
        }.getResult();
    }
}
