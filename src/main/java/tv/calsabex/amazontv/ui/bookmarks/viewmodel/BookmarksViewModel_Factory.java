/*
 * Builds BookmarksViewModel for Dagger. The instance keeps one provider for each repository, and
 * on each get it fetches one of each and passes them to the constructor through newInstance.
 * create is the static entry that wraps the two providers.
 */
package tv.calsabex.amazontv.ui.bookmarks.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.data.repository.BookmarkRepository;
import tv.calsabex.amazontv.data.repository.ChannelRepository;

public final class BookmarksViewModel_Factory implements Factory<BookmarksViewModel> {
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  public BookmarksViewModel_Factory(Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public BookmarksViewModel get() {
    // The providers are read at each call rather than at construction, so every get returns a new
    // view model built from whatever the providers hand out at that moment.
    return newInstance(bookmarkRepositoryProvider.get(), channelRepositoryProvider.get());
  }

  public static BookmarksViewModel_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider) {
    return new BookmarksViewModel_Factory(bookmarkRepositoryProvider, channelRepositoryProvider);
  }

  public static BookmarksViewModel newInstance(BookmarkRepository bookmarkRepository,
      ChannelRepository channelRepository) {
    return new BookmarksViewModel(bookmarkRepository, channelRepository);
  }
}
