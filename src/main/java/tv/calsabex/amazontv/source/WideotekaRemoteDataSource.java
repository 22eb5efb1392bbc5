/*
 * Fetches catalogue data from a remote API with blocking Retrofit calls, turns the response models
 * into entity objects, and hands them to the caller's callback before the method returns. Every
 * callback method follows the same path: run the call, check the HTTP status, reject a null body
 * with code 0, pass on a server-side error object, and only then map the rows. The genre fetch
 * also writes each genre to the local database, and every movie-returning method reads those
 * stored genres back to turn genre names into ids, so ids resolve only for genres already stored.
 * Transport failures reach onError as an Error with code -1, and a non-successful HTTP status as a
 * plain Exception.
 */
package tv.calsabex.amazontv.source;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Response;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;
import tv.calsabex.amazontv.entity.GenreMovies;
import tv.calsabex.amazontv.entity.Movie;
import tv.calsabex.amazontv.model.Error;
import tv.calsabex.amazontv.model.Favorites;
import tv.calsabex.amazontv.model.GenresMovies;
import tv.calsabex.amazontv.model.MovieDetails;
import tv.calsabex.amazontv.model.Movies;
import tv.calsabex.amazontv.model.NoConnectivityException;
import tv.calsabex.amazontv.model.StreamUrl;

/**
 * Shares one database handle and one API client across all calls and keeps no other state, so each
 * method's result depends only on its arguments, the server reply and the genres already stored.
 */
public class WideotekaRemoteDataSource implements WideotekaDataSource {

    /**
     * Written by getGenreMovies and read by getGenresMap, which makes the genre table the link
     * between the genre fetch and every movie mapping.
     */
    private final AppDatabase db;
    private final OnlineCalsaBexApi api;

    public WideotekaRemoteDataSource(AppDatabase db, OnlineCalsaBexApi api) {
        this.db = db;
        this.api = api;
    }

    /**
     * Returns the genre list built straight from the response, in server order, while each genre's
     * database insert runs on a worker thread in parallel.
     */
    @Override
    public void getGenreMovies(final String sid, GetGenreMoviesCallback callback) {
        try {
            // execute() blocks the calling thread until the server replies or an I/O error is
            // thrown, so the callback has always run by the time this method returns.
            Response<GenresMovies> response = api.getGenreMovies(sid).execute();
            if(response.isSuccessful()) {
                GenresMovies body = response.body();
                if(body==null) {
                    // Code 0 marks a successful HTTP status with no parsed body, which keeps it
                    // apart from the -1 used for transport failures below.
                    callback.onError(new Error(0, "Empty response"));
                } else if(body.getError()!=null) {
                    callback.onError(body.getError());
                } else {
                    List<GenreMovies> list = new ArrayList<GenreMovies>();
                    // Each genre becomes its own insert task, and at most four of them run at
                    // once; the entity object is final so the anonymous Runnable can capture it.
                    ExecutorService es = Executors.newFixedThreadPool(4);
                    for(GenresMovies.Genre genre : body.getGenres()) {
                        final GenreMovies genreMovies = new GenreMovies();
                        genreMovies.setGenreId(genre.getId());
                        genreMovies.setName(genre.getName());
                        list.add(genreMovies);
                        es.execute(new Runnable() {
                            @Override
                            public void run() {
                                db.getGenreMoviesDao().insert(genreMovies);
                            }
                        });
                    }
                    // shutdown() lets the queued inserts finish but does not wait for them, so
                    // onSuccess can run before every genre is in the database.
                    es.shutdown();
                    callback.onSuccess(list);
                }
            } else {
                // A non-successful HTTP status reaches onError as a generic Exception rather than
                // an Error, so onError handlers must accept both types.
                callback.onError(new Exception("Data not found"));
            }
        } catch (NoConnectivityException nce) {
            callback.onError(new Error(-1, nce.getMessage()));
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(new Error(-1, e.getMessage()));
        }
    }

    @Override
    public void getMovies(final String sid, final int genreId, final int page, GetMoviesCallback callback) {
        try {
            Response<Movies> response = api.getMovies(sid, genreId, page).execute();
            if(response.isSuccessful()) {
                Movies body = response.body();
                if(body==null) {
                    callback.onError(new Error(0, "Empty response"));
                } else if(body.getError()!=null) {
                    callback.onError(body.getError());
                } else {
                    List<Movie> list = new ArrayList<Movie>();
                    // Built once per call from the stored genres and reused for every row, so the
                    // database is read once, not once per movie.
                    Map<String, Integer> genresMap = getGenresMap();

                    ExecutorService es = Executors.newFixedThreadPool(4);
                    for(tv.calsabex.amazontv.model.Movie mov : body.getRows()) {
                        final Movie movie = new Movie();
                        movie.setMovieId(mov.getId());
                        movie.setName(mov.getName());
                        movie.setNameOrigin(mov.getNameOrig());
                        movie.setDescription(mov.getDescription());
                        movie.setYear(mov.getYear());
                        movie.setCountry(mov.getCountry());
                        movie.setPoster(mov.getPoster());
                        String[] genres = mov.getParsedGenres();
                        List<Integer> gnrs = new ArrayList<Integer>();
                        // Keeps only names found in the map, in the movie's own order: parsed
                        // genres ["Drama", "Other"] with a map of {"Drama": 5} give the id list
                        // [5].
                        for (String sgnr : genres) {
                            if (genresMap.containsKey(sgnr)) {
                                try {
                                    // A name stored with a null id passes containsKey, but
                                    // unboxing it throws NullPointerException, which is caught so
                                    // that genre is skipped and the rest of the row still maps.
                                    gnrs.add((int) genresMap.get(sgnr));
                                } catch (NullPointerException npe) {
                                    npe.printStackTrace();
                                }
                            }
                        }
                        movie.setGenreIds(gnrs);
                        // The raw genre string is stored next to the ids, so the genre text is
                        // still there when no stored name matches and the id list stays empty.
                        movie.setGenreStr(mov.getGenresString());
                        list.add(movie);
                    }
                    callback.onSuccess(list);
                }
            } else {
                callback.onError(new Exception("Data not found"));
            }
        } catch (NoConnectivityException nce) {
            callback.onError(new Error(-1, nce.getMessage()));
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(new Error(-1, e.getMessage()));
        }
    }

    /**
     * Maps each stored genre name to its id. If two rows share a name, the later one read wins. An
     * empty table gives an empty map, and every movie then gets an empty genre id list.
     */
    private Map<String, Integer> getGenresMap() {
        List<GenreMovies> genres = db.getGenreMoviesDao().getAll();
        Map<String, Integer> genresMap = new HashMap<String, Integer>();
        for (GenreMovies g : genres) {
            genresMap.put(g.getName(), g.getGenreId());
        }
        return genresMap;
    }

    @Override
    public void getMovies(final String sid, final int page, GetMoviesCallback callback) {
        try {
            // Asks for the latest movies for the given page and passes a fixed 100 as the third
            // API argument; rows are then mapped the same way as in the genre-filtered overload.
            Response<Movies> response = api.getLastMovies(sid, page, 100).execute();
            if(response.isSuccessful()) {
                Movies body = response.body();
                if(body==null) {
                    callback.onError(new Error(0, "Empty response"));
                } else if(body.getError()!=null) {
                    callback.onError(body.getError());
                } else {
                    List<Movie> list = new ArrayList<Movie>();
                    Map<String, Integer> genresMap = getGenresMap();

                    ExecutorService es = Executors.newFixedThreadPool(4);
                    for(tv.calsabex.amazontv.model.Movie mov : body.getRows()) {
                        final Movie movie = new Movie();
                        movie.setMovieId(mov.getId());
                        movie.setName(mov.getName());
                        movie.setNameOrigin(mov.getNameOrig());
                        movie.setDescription(mov.getDescription());
                        movie.setYear(mov.getYear());
                        movie.setCountry(mov.getCountry());
                        movie.setPoster(mov.getPoster());
                        String[] genres = mov.getParsedGenres();
                        List<Integer> gnrs = new ArrayList<Integer>();
                        for (String sgnr : genres) {
                            if (genresMap.containsKey(sgnr)) {
                                try {
                                    gnrs.add((int) genresMap.get(sgnr));
                                } catch (NullPointerException | ClassCastException npe) {
                                    npe.printStackTrace();
                                }
                            }
                        }
                        movie.setGenreIds(gnrs);
                        movie.setGenreStr(mov.getGenresString());
                        list.add(movie);
                    }
                    callback.onSuccess(list);
                }
            } else {
                callback.onError(new Exception("Data not found"));
            }
        } catch (NoConnectivityException nce) {
            callback.onError(new Error(-1, nce.getMessage()));
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(new Error(-1, e.getMessage()));
        }
    }

    @Override
    public void search(String sid, String query, int page, SearchCallback callback) {
        try {
            // Sends the query with a fixed "text" argument and the page; matching rows are mapped
            // like every other movie list.
            Response<Movies> response = api.search(sid, "text", query, page).execute();
            if(response.isSuccessful()) {
                Movies body = response.body();
                if(body==null) {
                    callback.onError(new Error(0, "Empty response"));
                } else if(body.getError()!=null) {
                    callback.onError(body.getError());
                } else {
                    List<Movie> list = new ArrayList<Movie>();
                    Map<String, Integer> genresMap = getGenresMap();

                    ExecutorService es = Executors.newFixedThreadPool(4);
                    for(tv.calsabex.amazontv.model.Movie mov : body.getRows()) {
                        final Movie movie = new Movie();
                        movie.setMovieId(mov.getId());
                        movie.setName(mov.getName());
                        movie.setNameOrigin(mov.getNameOrig());
                        movie.setDescription(mov.getDescription());
                        movie.setYear(mov.getYear());
                        movie.setCountry(mov.getCountry());
                        movie.setPoster(mov.getPoster());
                        String[] genres = mov.getParsedGenres();
                        List<Integer> gnrs = new ArrayList<Integer>();
                        for (String sgnr : genres) {
                            if (genresMap.containsKey(sgnr)) {
                                try {
                                    gnrs.add((int) genresMap.get(sgnr));
                                } catch (NullPointerException | ClassCastException npe) {
                                    npe.printStackTrace();
                                }
                            }
                        }
                        movie.setGenreIds(gnrs);
                        movie.setGenreStr(mov.getGenresString());
                        list.add(movie);
                    }
                    callback.onSuccess(list);
                }
            } else {
                callback.onError(new Exception("Data not found"));
            }
        } catch (NoConnectivityException nce) {
            callback.onError(new Error(-1, nce.getMessage()));
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(new Error(-1, e.getMessage()));
        }
    }

    /**
     * Delivers a single Movie rather than a list, and is the only method that fills in images,
     * videos and the favorite flag.
     */
    @Override
    public void getMovie(final String sid, final int movieId, GetMovieCallback callback) {
        try {
            Response<MovieDetails> response = api.getMovie(sid, movieId).execute();
            if(response.isSuccessful()) {
                MovieDetails body = response.body();
                if(body==null) {
                    callback.onError(new Error(0, "Empty response"));
                } else if(body.getError()!=null) {
                    callback.onError(body.getError());
                } else {
                    Movie movie = null;
                    List<Movie> list = new ArrayList<Movie>();
                    Map<String, Integer> genresMap = getGenresMap();

                    // The response wraps one movie, which goes through the same field and genre-id
                    // mapping as list rows before its media are added.
                    tv.calsabex.amazontv.model.Movie mov = body.getMovie();
                    movie = new Movie();
                    movie.setMovieId(mov.getId());
                    movie.setName(mov.getName());
                    movie.setNameOrigin(mov.getNameOrig());
                    movie.setDescription(mov.getDescription());
                    movie.setYear(mov.getYear());
                    movie.setCountry(mov.getCountry());
                    movie.setPoster(mov.getPoster());
                    String[] genres = mov.getParsedGenres();
                    List<Integer> gnrs = new ArrayList<Integer>();
                    for (String sgnr : genres) {
                        if (genresMap.containsKey(sgnr)) {
                            try {
                                gnrs.add((int) genresMap.get(sgnr));
                            } catch (NullPointerException | ClassCastException npe) {
                                npe.printStackTrace();
                            }
                        }
                    }
                    movie.setGenreIds(gnrs);
                    movie.setGenreStr(mov.getGenresString());
                    List<Movie.Image> images = new ArrayList<Movie.Image>();
                    List<Movie.Video> videos = new ArrayList<Movie.Video>();
                    for (tv.calsabex.amazontv.model.Movie.Image img : mov.getImages()) {
                        // Images with no type, or whose type equals "poster" in any case, are left
                        // out, so only the other image types reach the entity.
                        if (img.getType() == null || img.getType().equalsIgnoreCase("poster")) {
                            continue;
                        } else {
                            // The id, width and height come back as strings and are parsed here; a
                            // non-numeric value throws NumberFormatException, which none of the
                            // catch branches handles, so it reaches the caller.
                            images.add(new Movie.Image(Integer.parseInt(img.getId()), img.getUrl(), Integer.parseInt(img.getWidth()), Integer.parseInt(img.getHeight())));
                        }
                    }
                    for(tv.calsabex.amazontv.model.Movie.Video v : mov.getVideos()) {
                        // Every video is kept, in response order, and its number is parsed to int
                        // the same way as the image sizes.
                        videos.add(new Movie.Video(v.getId(), v.getContentId(), Integer.parseInt(v.getNum()), v.getTitle(), v.getUrl(), v.getFormat(), v.getCodec()));
                    }
                    movie.setImages(images);
                    movie.setVideos(videos);
                    // The favorite flag comes from the server's own per-movie value for this sid.
                    movie.setFavorite(mov.isFavorite());
                    callback.onSuccess(movie);
                }
            } else {
                callback.onError(new Exception("Data not found"));
            }
        } catch (NoConnectivityException nce) {
            callback.onError(new Error(-1, nce.getMessage()));
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(new Error(-1, e.getMessage()));
        }
    }

    @Override
    public void addFavorite(String sid, int movieId) {
        try {
            api.addFavorite(sid, movieId).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteFavorite(String sid, int movieId) {
        try {
            // Works like addFavorite, with the same fire-and-forget outcome for the removal
            // request.
            api.deleteFavorite(sid, movieId).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getFavoriteMovies(final String sid, int page, GetMoviesCallback callback) {
        try {
            Response<Favorites> response = api.getFavorites(sid, page).execute();
            if(response.isSuccessful()) {
                Favorites body = response.body();
                if(body==null) {
                    callback.onError(new Error(0, "Empty response"));
                } else if(body.getError()!=null) {
                    callback.onError(body.getError());
                } else {
                    List<Movie> list = new ArrayList<Movie>();
                    Map<String, Integer> genresMap = getGenresMap();

                    ExecutorService es = Executors.newFixedThreadPool(4);
                    for(tv.calsabex.amazontv.model.Movie mov : body.getRows()) {
                        final Movie movie = new Movie();
                        movie.setMovieId(mov.getId());
                        movie.setName(mov.getName());
                        movie.setNameOrigin(mov.getNameOrig());
                        movie.setDescription(mov.getDescription());
                        movie.setYear(mov.getYear());
                        movie.setCountry(mov.getCountry());
                        movie.setPoster(mov.getPoster());
                        String[] genres = mov.getParsedGenres();
                        List<Integer> gnrs = new ArrayList<Integer>();
                        for (String sgnr : genres) {
                            if (genresMap.containsKey(sgnr)) {
                                try {
                                    gnrs.add((int) genresMap.get(sgnr));
                                } catch (NullPointerException | ClassCastException npe) {
                                    npe.printStackTrace();
                                }
                            }
                        }
                        movie.setGenreIds(gnrs);
                        movie.setGenreStr(mov.getGenresString());
                        list.add(movie);
                    }
                    callback.onSuccess(list);
                }
            } else {
                callback.onError(new Exception("Data not found"));
            }
        } catch (NoConnectivityException nce) {
            callback.onError(new Error(-1, nce.getMessage()));
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(new Error(-1, e.getMessage()));
        }
    }

    @Override
    public void getUrl(String sid, int fileId, int code, GetUrlCallback callback) {
        try {
            Response<StreamUrl> response = api.getUrl(sid, fileId, code).execute();
            if(response.isSuccessful()) {
                StreamUrl body = response.body();
                if(body==null) {
                    callback.onError(new Error(0, "Empty response"));
                } else if(body.getError()!=null) {
                    callback.onError(body.getError());
                } else {
                    // Only an unprotected stream hands its URL to onSuccess. For a protected
                    // stream onError receives a local error with code 0.
                    if (!body.isProtected()) {
                        callback.onSuccess(body.getUrl());
                    } else {
                        callback.onError(new Error(0, "Protected stream"));
                    }
                }
            } else {
                callback.onError(new Exception("Data not found"));
            }
        } catch (NoConnectivityException nce) {
            callback.onError(new Error(-1, nce.getMessage()));
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(new Error(-1, e.getMessage()));
        }
    }
}
