/*
 * Fills the view model factory field of a CodeFragment, either through an instance made with
 * create that holds a Provider or through the static method that takes the factory directly.
 */
package tv.calsabex.amazontv.ui.code;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CodeFragment_MembersInjector implements MembersInjector<CodeFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public CodeFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<CodeFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    return new CodeFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(CodeFragment instance) {
    // Each call asks the provider again, so whether fragments share one factory depends on how the
    // provider is bound.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(CodeFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    // Writes the field directly, which needs it to stay non-private in CodeFragment.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
