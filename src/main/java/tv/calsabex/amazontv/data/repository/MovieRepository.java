/*
 * Reads and caches movie data. Each LiveData method builds a NetworkBoundResource whose four hooks
 * do four jobs: take a snapshot from the Room DAOs, decide whether to call the server, make the
 * request, and store the response. Requests use Retrofit's blocking execute(), and any IOException
 * becomes an ApiErrorResponse with code 0. Both movie-list methods share one 20-row paging rule.
 * They store a movie and its genre links only when those rows are not already present. The two
 * deprecated callback methods skip the cache and report a Resource directly from the network
 * executor.
 */
package tv.calsabex.amazontv.data.repository;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.data.AppDatabase;
import tv.calsabex.amazontv.data.NetworkBoundResource;
import tv.calsabex.amazontv.data.RepositoryCallback;
import tv.calsabex.amazontv.source.Resource;
import tv.calsabex.amazontv.data.api.ApiErrorResponse;
import tv.calsabex.amazontv.data.api.ApiResponse;
import tv.calsabex.amazontv.data.api.CalsaBexOnlineApiResponse;
import tv.calsabex.amazontv.data.api.CalsaBexOnlineService;
import tv.calsabex.amazontv.data.api.entity.MovieDetails;
import tv.calsabex.amazontv.data.api.entity.Movies;
import tv.calsabex.amazontv.data.api.entity.StreamUrl;
import tv.calsabex.amazontv.data.dao.MovieDao;
import tv.calsabex.amazontv.data.dao.MovieGenreDao;
import tv.calsabex.amazontv.data.dao.ScreenshotDao;
import tv.calsabex.amazontv.data.dao.VodGenreDao;
import tv.calsabex.amazontv.data.entity.Movie;
import tv.calsabex.amazontv.data.entity.MovieGenre;
import tv.calsabex.amazontv.data.entity.Screenshot;
import tv.calsabex.amazontv.data.entity.VodGenre;
import tv.calsabex.amazontv.utils.GenreParser;

public class MovieRepository {

	private static final String TAG = MovieRepository.class.getSimpleName();
	private static final boolean D = true;
	private final MovieDao movieDao;
	private final VodGenreDao vodGenreDao;
    private final MovieGenreDao movieGenreDao;
	private final ScreenshotDao screenshotDao;
	private final CalsaBexOnlineService networkService;
	private final AppExecutors executors;

	@Inject
	public MovieRepository(AppDatabase db, CalsaBexOnlineService networkService, AppExecutors executors) {
		this.networkService = networkService;
		this.executors = executors;
		// The DAOs are taken once from the database and shared by every resource this repository
		// builds.
		movieDao = db.movieDao();
		movieGenreDao = db.movieGenreDao();
		vodGenreDao = db.vodGenreDao();
		screenshotDao = db.screenshotDao();
	}

	/**
	 * Reads a movie from the local table by id, and shouldFetch asks for the server's details only
	 * when none is stored. saveCallResult writes nothing, so the fetched details are not stored
	 * here.
	 */
	public LiveData<Resource<Movie>> getVideoDetails(final String sid, final int id){
		return new NetworkBoundResource<Movie, MovieDetails>(executors){

			@Override
			protected void saveCallResult(@NonNull MovieDetails callResult) {


			}

			@Override
			protected boolean shouldFetch(@NonNull Movie data) {
				return data == null;
			}

			@NonNull
			@Override
			protected LiveData<Movie> loadFromDb() {
				// Wraps a synchronous query in a MutableLiveData, so observers get a snapshot
				// taken at this moment and are not updated when the movie table changes later.
				return new MutableLiveData<>(movieDao.getByMovieId(id));
			}

			@NonNull
			@Override
			protected LiveData<ApiResponse<MovieDetails>> createCall() {
				try {
					// execute() blocks the current thread until the response arrives;
					// CalsaBexOnlineApiResponse.create turns it into the ApiResponse the resource
					// consumes.
					Response<MovieDetails> response = networkService.getCalsaBexApi().getVideoDetails(sid, id).execute();

					final ApiResponse<MovieDetails> apiResponse = CalsaBexOnlineApiResponse.create(response);

					return new MutableLiveData<>(apiResponse);
				} catch (IOException e) {
					e.printStackTrace();
					return new MutableLiveData<>(new ApiErrorResponse<>(0, e.getMessage()));
				}
			}

		}.getResult();
	}

	/**
	 * Returns a movie's video list straight from the server without touching the database; the
	 * videos travel through a holder shared by saveCallResult and loadFromDb.
	 */
	public LiveData<Resource<List<tv.calsabex.amazontv.data.api.entity.Movie.Video>>> getMovieVideos(final String sid, final int movieId){
		// Starts at null; saveCallResult posts the fetched videos into it and loadFromDb returns
		// this same object, so its observers see the network list once it is posted.
		final MutableLiveData<List<tv.calsabex.amazontv.data.api.entity.Movie.Video>> result = new MutableLiveData<>(null);

		return new NetworkBoundResource<List<tv.calsabex.amazontv.data.api.entity.Movie.Video>, MovieDetails>(executors){

			@Override
			protected void saveCallResult(@NonNull MovieDetails callResult) {
				// postValue may be called from any thread, unlike setValue, which must run on the
				// main thread.
				result.postValue(callResult.getMovie().getVideos());
			}

			@Override
			protected boolean shouldFetch(@NonNull List<tv.calsabex.amazontv.data.api.entity.Movie.Video> data) {
				// Always fetches, because the holder keeps no stored copy to fall back on.
				return true;
			}

			@NonNull
			@Override
			protected LiveData<List<tv.calsabex.amazontv.data.api.entity.Movie.Video>> loadFromDb() {
				return result;
			}

			@NonNull
			@Override
			protected LiveData<ApiResponse<MovieDetails>> createCall() {
				try {
					Response<MovieDetails> response = networkService.getCalsaBexApi().getVideoDetails(sid, movieId).execute();

					return new MutableLiveData<>(CalsaBexOnlineApiResponse.create(response));
				} catch (IOException e) {
					return new MutableLiveData<>(new ApiErrorResponse<>(0, e.getMessage()));
				}
			}
		}.getResult();
	}

	/**
	 * Runs the request on the network executor without any caching, and invokes the callback from
	 * that executor's thread rather than the caller's.
	 */
	@Deprecated
	public void getVideoDetails(final String sid,
								final int id,
								final RepositoryCallback<MovieDetails> callback){
		executors.getNetworkIO().execute(() -> {
			try {
				Response<MovieDetails> response = networkService.getCalsaBexApi().getVideoDetails(sid, id).execute();

				// A non-200 status or an empty body is reported with the HTTP code and message; an
				// IOException with code 0.
				if(response.code() == 200 && response.body() != null){
					MovieDetails data = response.body();
					// A 200 response can still carry an application error; isOk decides, and the
					// server's own code and message are passed on.
					if(data.isOk()){
						callback.onComplete(new Resource.Success<>(data));
					} else {
						callback.onComplete(new Resource.Error<>(data.getError().getCode(), data.getError().getMessage()));
					}
				} else {
					callback.onComplete(new Resource.Error<>(response.code(), response.message()));
				}
			} catch (IOException e){
				e.printStackTrace();
				// Code 0 marks a transport failure that has no HTTP status.
				callback.onComplete(new Resource.Error<>(0, e.getMessage()));
			}
		});
	}

	/**
	 * Fetches a stream URL for an id and parentCode with the same outcome mapping as the
	 * deprecated getVideoDetails: success, the body's error, the HTTP status, or code 0 on
	 * IOException.
	 */
	@Deprecated
	public void getVideoUrl(final String sid,
							final int id,
							final int parentCode,
							final RepositoryCallback<StreamUrl> callback){
		executors.getNetworkIO().execute(() -> {
			try {
				Response<StreamUrl> response = networkService.getCalsaBexApi().getVideoUrl(sid, id, parentCode).execute();

				if(response.code() == 200 && response.body() != null){
					StreamUrl data = response.body();
					if(data.isOk()){
						callback.onComplete(new Resource.Success<>(data));
					} else {
						callback.onComplete(new Resource.Error<>(data.getError().getCode(), data.getError().getMessage()));
					}
				} else {
					callback.onComplete(new Resource.Error<>(response.code(), response.message()));
				}

			} catch (IOException e) {
				e.printStackTrace();
				callback.onComplete(new Resource.Error<>(0, e.getMessage()));
			}
		});

	}

	/**
	 * Returns a movie's stored screenshots, fetching details only when none are stored and saving
	 * each non-poster image that is not already present.
	 */
	public LiveData<Resource<List<Screenshot>>> getScreenshotsByMovieId(final String sid, final int movieId){
		return new NetworkBoundResource<List<Screenshot>, MovieDetails>(executors){
			@Override
			protected void saveCallResult(@NonNull MovieDetails callResult) {
				tv.calsabex.amazontv.data.api.entity.Movie movie = callResult.getMovie();

				for(tv.calsabex.amazontv.data.api.entity.Movie.Image image : movie.getImages()){
					// Id, width and height arrive as strings; a non-numeric value makes
					// Integer.parseInt throw NumberFormatException, which ends the loop with the
					// earlier images already inserted.
					int id = Integer.parseInt(image.getId());

					// The duplicate check and the poster filter mean a repeated response inserts
					// nothing new; rows are keyed by the id in the response, not by the movieId
					// argument.
					Screenshot existsScreen = screenshotDao.findByScreenshotIdAndMovieId(id, movie.getId());
					if(existsScreen == null && !image.getType().equals("poster")) {
						Screenshot e = new Screenshot();
						e.setScreenshotId(id);
						e.setMovieId(movie.getId());
						e.setUrl(image.getUrl());
						e.setWidth(Integer.parseInt(image.getWidth()));
						e.setHeight(Integer.parseInt(image.getHeight()));

						screenshotDao.insert(e);
					}
				}
			}

			@Override
			protected boolean shouldFetch(@NonNull List<Screenshot> data) {
				// Ignores the data argument and queries the DAO again, so a movie with at least
				// one stored screenshot is never fetched again.
				List<Screenshot> screenshots = screenshotDao.findAllByMovieId(movieId);
				return (screenshots == null || screenshots.size() == 0);
			}

			@NonNull
			@Override
			protected LiveData<List<Screenshot>> loadFromDb() {
				List<Screenshot> screenshots = screenshotDao.findAllByMovieId(movieId);
				return new MutableLiveData<>(screenshots);
			}

			@NonNull
			@Override
			protected LiveData<ApiResponse<MovieDetails>> createCall() {
				try {
					Response<MovieDetails> response = networkService.getCalsaBexApi().getVideoDetails(sid, movieId).execute();

					return new MutableLiveData<>(CalsaBexOnlineApiResponse.create(response));
				} catch (IOException e) {
					e.printStackTrace();
					return new MutableLiveData<>(new ApiErrorResponse<>(0, e.getMessage()));
				}
			}
		}.getResult();
	}

	/**
	 * Returns one page of movies, either all or by genre, from the local tables; fetched rows are
	 * merged in without overwriting existing ones.
	 */
	public LiveData<Resource<List<Movie>>> getMovies(final String sid,
													 final int genreId,
													 final int page,
													 final boolean disableCache){
		return new NetworkBoundResource<List<Movie>, Movies>(executors){

			@Override
			protected void saveCallResult(@NonNull Movies callResult) {
				// The movie is inserted only when no row with its id exists, so changed server
				// fields never update a stored movie.
				for(tv.calsabex.amazontv.data.api.entity.Movie movie : callResult.getRows()){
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

					if(movieDao.getByMovieId(movie.getId()) == null){
						movieDao.insert(e);
					}

					// Genre names parsed from the genre string are matched to VodGenre rows by
					// name; unknown names are skipped and an existing movie-genre pair is not
					// inserted twice.
					List<String> genreNames = GenreParser.parse(movie.getGenresString());

					for(String genreName : genreNames){
						VodGenre genre = vodGenreDao.getByName(genreName);
						if (genre != null) {
							MovieGenre mg = new MovieGenre();
							mg.setGenreId(genre.getGenreId());
							mg.setMovieId(movie.getId());

							MovieGenre exists = movieGenreDao.getByGenreIdAndMovieId(genre.getGenreId(), movie.getId());
							if (exists == null) {
								movieGenreDao.insert(mg);
							}
						}
					}
				}
			}

			@Override
			protected boolean shouldFetch(@NonNull List<Movie> data) {
				// Fetches for page 1 only when the cache is empty, for every later page, or
				// whenever disableCache is set. For example, page 1 with 20 cached rows and
				// disableCache false gives false, while page 2 gives true.
				return ((data == null || data.size() == 0) && page == 1) || page > 1 || disableCache;
			}

			@NonNull
			@Override
			protected LiveData<List<Movie>> loadFromDb() {
				final int limit = 20;
				// Offset is (page - 1) * 20, so page 1 reads rows 0–19 and page 3 starts at 40;
				// pages count from 1, since page 0 would give offset -20.
				final int offset = (page * limit) - limit;
				List<Movie> movies;
				// genreId 0 means no genre filter, which matches the overload chosen in
				// createCall.
				if(genreId != 0){
					movies = movieGenreDao.getMoviesByGenreId(genreId, offset, limit);
				} else {
					movies = movieDao.getAll(offset, limit);
				}
				return new MutableLiveData<>(movies);
			}

			@NonNull
			@Override
			protected LiveData<ApiResponse<Movies>> createCall() {
				try {
					Call<Movies> retrofitCall;

					if(genreId == 0){
						retrofitCall = networkService.getCalsaBexApi().getMovies(sid, page);
					} else {
						retrofitCall = networkService.getCalsaBexApi().getMovies(sid, genreId, page);
					}

					Response<Movies> response = retrofitCall.execute();

					final ApiResponse<Movies> apiResponse = CalsaBexOnlineApiResponse.create(response);

					return new MutableLiveData<>(apiResponse);
				} catch (IOException e) {
					e.printStackTrace();
					return new MutableLiveData<>(new ApiErrorResponse<>(0, e.getMessage()));
				}
			}
		}.getResult();
	}

	/**
	 * Searches by text: always asks the server, stores the results as getMovies does, and reads
	 * matches from the local table with the same 20-row paging.
	 */
	public LiveData<Resource<List<Movie>>> getLike(final String sid, final String query, final int page) {
		return new NetworkBoundResource<List<Movie>, Movies>(executors){

			@Override
			protected void saveCallResult(@NonNull Movies callResult) {
				for(tv.calsabex.amazontv.data.api.entity.Movie movie : callResult.getRows()) {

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

					if (movieDao.getByMovieId(movie.getId()) == null) {
						movieDao.insert(e);
					}

					List<String> genreNames = GenreParser.parse(movie.getGenresString());

					for(String genreName : genreNames){
						VodGenre genre = vodGenreDao.getByName(genreName);
						if (genre != null) {
							MovieGenre mg = new MovieGenre();
							mg.setGenreId(genre.getGenreId());
							mg.setMovieId(movie.getId());

							MovieGenre exists = movieGenreDao.getByGenreIdAndMovieId(genre.getGenreId(), movie.getId());
							if (exists == null) {
								movieGenreDao.insert(mg);
							}
						}
					}

				}
			}

			@Override
			protected boolean shouldFetch(@NonNull List<Movie> data) {
				return true;
			}

			@NonNull
			@Override
			protected LiveData<List<Movie>> loadFromDb() {
				final int limit = 20;
				final int offset = (page * limit) - limit;
				List<Movie> movies;

				// Matching runs against every stored movie, so results can include movies saved by
				// earlier lists, not only those from this search's response.
				movies = movieDao.getLike(query, offset, limit);

				Log.d("test", "found results : " + movies.size());

				return new MutableLiveData<>(movies);
			}

			@NonNull
			@Override
			protected LiveData<ApiResponse<Movies>> createCall() {
				try {
					Call<Movies> retrofitCall;

					retrofitCall = networkService.getCalsaBexApi().getMovies(sid, "text", query, page);

					Response<Movies> response = retrofitCall.execute();

					final ApiResponse<Movies> apiResponse = CalsaBexOnlineApiResponse.create(response);

					return new MutableLiveData<>(apiResponse);
				} catch (IOException e) {
					e.printStackTrace();
					return new MutableLiveData<>(new ApiErrorResponse<>(0, e.getMessage()));
				}
			}
		}.getResult();
	}
}
