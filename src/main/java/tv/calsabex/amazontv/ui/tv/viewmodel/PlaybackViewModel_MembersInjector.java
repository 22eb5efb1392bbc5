/*
 * Fills the three recycler-adapter fields of a PlaybackViewModel from providers supplied at
 * construction. A caller builds the injector through create or the constructor, then calls
 * injectMembers on an existing view model. That method asks each provider for a value and hands it
 * to the matching static inject method, which writes the field directly. The static methods can
 * also be called on their own to set one field without going through a provider.
 */
package tv.calsabex.amazontv.ui.tv.viewmodel;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.ui.tv.adapter.Panel1RecyclerAdapter;
import tv.calsabex.amazontv.ui.tv.adapter.Panel2RecyclerAdapter;
import tv.calsabex.amazontv.ui.tv.adapter.Panel3RecyclerAdapter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlaybackViewModel_MembersInjector implements MembersInjector<PlaybackViewModel> {
  // Provider for the first panel's adapter, held for the injector's lifetime and queried once per
  // injectMembers call.
  private final Provider<Panel1RecyclerAdapter> panel1RecyclerAdapterProvider;

  private final Provider<Panel2RecyclerAdapter> panel2RecyclerAdapterProvider;

  private final Provider<Panel3RecyclerAdapter> panel3RecyclerAdapterProvider;

  public PlaybackViewModel_MembersInjector(
      Provider<Panel1RecyclerAdapter> panel1RecyclerAdapterProvider,
      Provider<Panel2RecyclerAdapter> panel2RecyclerAdapterProvider,
      Provider<Panel3RecyclerAdapter> panel3RecyclerAdapterProvider) {
    this.panel1RecyclerAdapterProvider = panel1RecyclerAdapterProvider;
    this.panel2RecyclerAdapterProvider = panel2RecyclerAdapterProvider;
    this.panel3RecyclerAdapterProvider = panel3RecyclerAdapterProvider;
  }

  public static MembersInjector<PlaybackViewModel> create(
      Provider<Panel1RecyclerAdapter> panel1RecyclerAdapterProvider,
      Provider<Panel2RecyclerAdapter> panel2RecyclerAdapterProvider,
      Provider<Panel3RecyclerAdapter> panel3RecyclerAdapterProvider) {
    return new PlaybackViewModel_MembersInjector(panel1RecyclerAdapterProvider, panel2RecyclerAdapterProvider, panel3RecyclerAdapterProvider);
  }

  // Requests the panel 1, 2 and 3 adapters in that order, so a provider that throws leaves the
  // later fields unset.
  @Override
  public void injectMembers(PlaybackViewModel instance) {
    injectPanel1RecyclerAdapter(instance, panel1RecyclerAdapterProvider.get());
    injectPanel2RecyclerAdapter(instance, panel2RecyclerAdapterProvider.get());
    injectPanel3RecyclerAdapter(instance, panel3RecyclerAdapterProvider.get());
  }

  // Assigns the field with no null check, so passing null clears it on the view model.
  public static void injectPanel1RecyclerAdapter(PlaybackViewModel instance,
      Panel1RecyclerAdapter panel1RecyclerAdapter) {
    instance.panel1RecyclerAdapter = panel1RecyclerAdapter;
  }

  public static void injectPanel2RecyclerAdapter(PlaybackViewModel instance,
      Panel2RecyclerAdapter panel2RecyclerAdapter) {
    instance.panel2RecyclerAdapter = panel2RecyclerAdapter;
  }

  public static void injectPanel3RecyclerAdapter(PlaybackViewModel instance,
      Panel3RecyclerAdapter panel3RecyclerAdapter) {
    instance.panel3RecyclerAdapter = panel3RecyclerAdapter;
  }
}
