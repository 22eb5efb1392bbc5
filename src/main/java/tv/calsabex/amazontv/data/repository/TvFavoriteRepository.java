/*
 * Wraps the favorite-channel DAO. Deletion is queued on AppDatabase.databaseWriterExecutor, while
 * the reads and the insert run synchronously on the calling thread.
 */
package tv.calsabex.amazontv.data.repository;

import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.data.AppDatabase;
import tv.calsabex.amazontv.data.dao.TVFavoriteDao;
import tv.calsabex.amazontv.data.entity.Channel;
import tv.calsabex.amazontv.data.entity.TVFavorite;

public class TvFavoriteRepository {

	private final TVFavoriteDao channelFavoriteDao;

	@Inject
	public TvFavoriteRepository(AppDatabase db) {
		channelFavoriteDao = db.tvFavoriteDao();
	}

	/**
	 * Returns before the row is removed, so a getByChannelId called straight afterwards can still
	 * find it.
	 */
	public void deleteByChannelId(final int channelId){
		AppDatabase.databaseWriterExecutor.execute(() -> channelFavoriteDao.deleteByChannelId(channelId));
	}

	public List<Channel> getAll() {
		return channelFavoriteDao.getAll();
	}

	public List<Channel> getAllVisible(){
		return channelFavoriteDao.getAllVisible();
	}

	public TVFavorite getByChannelId(final int channelId) {
		return channelFavoriteDao.getByChannelId(channelId);
	}

	public void insert(TVFavorite channel) {
		channelFavoriteDao.insert(channel);
	}

}
