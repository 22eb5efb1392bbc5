/*
 * Dagger factory for PlaybackViewModel. get pulls a movie repository and a bookmark repository
 * from their providers and passes them to the constructor. create wraps the providers, and
 * newInstance takes the repositories directly.
 */
package tv.calsabex.amazontv.ui.vod.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.data.repository.BookmarkRepository;
import tv.calsabex.amazontv.data.repository.MovieRepository;

@SuppressWarnings("SameParameterValue")
public final class PlaybackViewModel_Factory implements Factory<PlaybackViewModel> {
  /**
   * Read once on each get, so each new ViewModel gets whatever this provider supplies at that
   * moment.
   */
  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public PlaybackViewModel_Factory(Provider<MovieRepository> movieRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public PlaybackViewModel get() {
    // Gets the repositories in constructor order, movie repository first.
    return newInstance(movieRepositoryProvider.get(), bookmarkRepositoryProvider.get());
  }

  public static PlaybackViewModel_Factory create(Provider<MovieRepository> movieRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new PlaybackViewModel_Factory(movieRepositoryProvider, bookmarkRepositoryProvider);
  }

  /**
   * Lets callers that already hold the repositories build the ViewModel without providers.
   */
  public static PlaybackViewModel newInstance(MovieRepository movieRepository,
      BookmarkRepository bookmarkRepository) {
    return new PlaybackViewModel(movieRepository, bookmarkRepository);
  }
}
