/*
 * Keeps TV channel groups and their channels in Room, filled from the server's channel list.
 * getGroups loads the stored groups and requests the list only when none are stored. It then
 * inserts each group, and each of that group's channels, that is missing. The request uses
 * blocking execute(), and an IOException becomes an error response with code 0. The remaining
 * methods call the group DAO directly on the calling thread.
 */
package tv.calsabex.amazontv.data.repository;

import androidx.annotation.NonNull;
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
import tv.calsabex.amazontv.data.api.entity.Channels;
import tv.calsabex.amazontv.data.dao.ChannelDao;
import tv.calsabex.amazontv.data.dao.TVGroupDao;
import tv.calsabex.amazontv.data.entity.Channel;
import tv.calsabex.amazontv.data.entity.TVGroup;

public class TvGroupRepository {

	private final TVGroupDao tvGroupDao;
	private final ChannelDao channelDao;

	private final AppExecutors executors;
	private final CalsaBexOnlineService networkService;

	@Inject
	public TvGroupRepository(AppDatabase db,
									AppExecutors executors,
									CalsaBexOnlineService networkService) {

		this.executors = executors;
		this.networkService = networkService;
		this.tvGroupDao = db.tvGroupDao();
		this.channelDao = db.channelDao();
	}


	public LiveData<Resource<List<TVGroup>>> getGroups(final String sid) {
		return new NetworkBoundResource<List<TVGroup>, Channels>(executors) {
			@Override
			protected void saveCallResult(@NonNull Channels callResult) {
				// Rows are inserted only when absent and never updated, so later server changes to
				// a group's name or color, or a channel's hide or protect flags, are not stored.
				List<Channels.Group> groups = callResult.getGroups();
				for(Channels.Group group : groups){
					TVGroup category = new TVGroup();
					category.setGroupId(group.getId());
					category.setColor(group.getColor());
					category.setName(group.getName());
					if(tvGroupDao.getByGroupId(group.getId()) == null){
						tvGroupDao.insert(category);
					}
					for(Channels.Group.Channel channel : group.getChannels()){
						Channel channelEntity = new Channel();
						channelEntity.setTvGroupId(group.getId());
						channelEntity.setChannelId(channel.getId());
						channelEntity.setImageUrl(channel.getImageFileName());
						channelEntity.setName(channel.getName());
						channelEntity.setHide(channel.getHide());
						channelEntity.setHaveArchive(channel.getHaveArchive());
						channelEntity.setProtect(channel.getProtect());
						// Channels are matched by channel id together with group id, so a channel
						// listed under two groups gets one row per group.
						if(channelDao.getByChannelIdAndCategoryId(channel.getId(), group.getId()) == null) {
							channelDao.insert(channelEntity);
						}
					}
				}
			}

			@Override
			protected boolean shouldFetch(@NonNull List<TVGroup> data) {
				// Once any group is stored, the server is not asked again, so groups added on the
				// server are not picked up while the table has rows.
				return data == null || data.size() == 0;
			}

			@NonNull
			@Override
			protected LiveData<List<TVGroup>> loadFromDb() {
				// A snapshot taken at this moment; it does not change as later inserts happen.
				return new MutableLiveData<>(tvGroupDao.getAll());
			}

			@NonNull
			@Override
			protected LiveData<ApiResponse<Channels>> createCall() {
				try{
					Response<Channels> response = networkService.getCalsaBexApi().getChannels(sid).execute();

					return new MutableLiveData<>(CalsaBexOnlineApiResponse.create(response));
				} catch (IOException e){
					e.printStackTrace();
					return new MutableLiveData<>(new ApiErrorResponse<>(0, e.getMessage()));
				}
			}

		}.getResult();
	}

	public TVGroup getByGroupId(final int groupId){
		return tvGroupDao.getByGroupId(groupId);
	}

	/**
	 * Runs synchronously on the calling thread; if this leaves the group table empty, the next
	 * getGroups fetches from the server again.
	 */
	public void deleteAll(){
		tvGroupDao.deleteAll();
	}

	public List<TVGroup> getAllFromDb(){
		return tvGroupDao.getAll();
	}

}
