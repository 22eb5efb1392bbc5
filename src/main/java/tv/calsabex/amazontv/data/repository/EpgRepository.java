/*
 * Loads one channel's guide for one day, using the database as a cache. shouldFetch asks for the
 * network only when the stored rows for that channel and day are null or empty. Each fetched item
 * is then saved as a Guide row tagged with the requested channel and day. I/O failures become an
 * ApiErrorResponse with code 0.
 */
package tv.calsabex.amazontv.data.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import tv.calsabex.amazontv.data.api.entity.Epg;
import tv.calsabex.amazontv.data.dao.EpgDao;
import tv.calsabex.amazontv.data.entity.Guide;

public class EpgRepository {
    private final EpgDao epgDao;
    private final AppExecutors executors;
    private final CalsaBexOnlineService networkService;

    @Inject
    public EpgRepository(AppDatabase db, CalsaBexOnlineService networkService, AppExecutors executors) {
        this.networkService = networkService;
        this.executors = executors;
        this.epgDao = db.guideDao();
    }

    public LiveData<Resource<List<Guide>>> getEpg_(final String sid, final int channelId, final String day) {

        return new NetworkBoundResource<List<Guide>, Epg>(executors) {

            @Override
            protected void saveCallResult(@NonNull Epg epgResponse) {
                // Each item becomes one inserted row; channelId and day come from the method
                // arguments, not from the response, so rows are keyed by what was requested.
                List<Epg.Item> items = epgResponse.getItems();
                for (Epg.Item item: items) {
                    Guide e = new Guide();
                    e.setChannelId(channelId);
                    e.setDay(day);
                    e.setName(item.getName());
                    e.setDescription(item.getDescription());
                    e.setStart(item.getStart());
                    e.setStringStart(item.getStringStart());
                    epgDao.insert(e);
                }
            }

            @Override
            protected boolean shouldFetch(@Nullable List<Guide> data) {
                // For example, an empty list triggers a fetch, while a day that already has any
                // rows is served from the database with no network call.
                return data == null || data.size() == 0;
            }

            @NonNull
            @Override
            protected LiveData<List<Guide>> loadFromDb() {
                // Queries synchronously and wraps this one snapshot in a new MutableLiveData, so
                // the returned LiveData does not change when rows are inserted later.
                List<Guide> epg = epgDao.getAllByChannelIdAndDay(channelId, day);
                return new MutableLiveData<>(epg);
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<Epg>> createCall() {
                try {
                    // Blocking request; the API takes channelId, day and sid in that order.
                    Response<Epg> response = networkService.getCalsaBexApi().getEpg(channelId, day, sid).execute();
                    return new MutableLiveData<>(CalsaBexOnlineApiResponse.create(response));
                } catch (IOException e) {
                    e.printStackTrace();
                    return new MutableLiveData<>(new ApiErrorResponse<>(0, e.getMessage()));
                }
            }
        }.getResult();
    }

    /**
     * Clears all stored guide rows, so the next getEpg_ call for any channel and day finds nothing
     * and fetches again.
     */
    public void deleteAll() {
        epgDao.deleteAll();
    }
}
