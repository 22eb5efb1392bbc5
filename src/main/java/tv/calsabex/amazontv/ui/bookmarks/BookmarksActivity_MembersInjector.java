/*
 * Sets the two @Inject fields of BookmarksActivity from providers. injectMembers takes one value
 * from each provider on every call and assigns it through the static setters. The setters write
 * the package-private fields directly, which works because this class shares the activity's
 * package.
 */
package tv.calsabex.amazontv.ui.bookmarks;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.utils.ViewModelProviderFactory;

public final class BookmarksActivity_MembersInjector implements MembersInjector<BookmarksActivity> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public BookmarksActivity_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<BookmarksActivity> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new BookmarksActivity_MembersInjector(sharedPreferencesManagerProvider, viewModelProviderFactoryProvider);
  }

  /**
   * Assigns the shared preferences manager first, then the view model factory. Calling it again
   * reads both providers anew and overwrites the fields.
   */
  @Override
  public void injectMembers(BookmarksActivity instance) {
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  /**
   * Static and provider-free, so a value that has already been obtained can be assigned without
   * going through a provider.
   */
  public static void injectSharedPreferencesManager(BookmarksActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectViewModelProviderFactory(BookmarksActivity instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
