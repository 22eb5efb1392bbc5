/*
 * Builds PlaybackViewModel instances from eight providers: five repositories go to the
 * constructor, and three panel adapters are then set on the new instance through
 * PlaybackViewModel_MembersInjector. Each get call asks every provider again, so whether instances
 * are shared depends on each provider's own scope. create wraps a set of providers in a new
 * factory, and newInstance performs the constructor step alone.
 */
package tv.calsabex.amazontv.ui.tv.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.data.repository.BookmarkRepository;
import tv.calsabex.amazontv.data.repository.ChannelRepository;
import tv.calsabex.amazontv.data.repository.EpgRepository;
import tv.calsabex.amazontv.data.repository.TvFavoriteRepository;
import tv.calsabex.amazontv.data.repository.TvGroupRepository;
import tv.calsabex.amazontv.ui.tv.adapter.Panel1RecyclerAdapter;
import tv.calsabex.amazontv.ui.tv.adapter.Panel2RecyclerAdapter;
import tv.calsabex.amazontv.ui.tv.adapter.Panel3RecyclerAdapter;

public final class PlaybackViewModel_Factory implements Factory<PlaybackViewModel> {
  /**
   * Held unresolved; nothing is obtained from any provider until get is called.
   */
  private final Provider<EpgRepository> epgRepositoryProvider;

  private final Provider<TvGroupRepository> tvGroupRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<TvFavoriteRepository> tvFavoriteRepositoryProvider;

  private final Provider<Panel1RecyclerAdapter> panel1RecyclerAdapterProvider;

  private final Provider<Panel2RecyclerAdapter> panel2RecyclerAdapterProvider;

  private final Provider<Panel3RecyclerAdapter> panel3RecyclerAdapterProvider;

  public PlaybackViewModel_Factory(Provider<EpgRepository> epgRepositoryProvider,
      Provider<TvGroupRepository> tvGroupRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<TvFavoriteRepository> tvFavoriteRepositoryProvider,
      Provider<Panel1RecyclerAdapter> panel1RecyclerAdapterProvider,
      Provider<Panel2RecyclerAdapter> panel2RecyclerAdapterProvider,
      Provider<Panel3RecyclerAdapter> panel3RecyclerAdapterProvider) {
    this.epgRepositoryProvider = epgRepositoryProvider;
    this.tvGroupRepositoryProvider = tvGroupRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.tvFavoriteRepositoryProvider = tvFavoriteRepositoryProvider;
    this.panel1RecyclerAdapterProvider = panel1RecyclerAdapterProvider;
    this.panel2RecyclerAdapterProvider = panel2RecyclerAdapterProvider;
    this.panel3RecyclerAdapterProvider = panel3RecyclerAdapterProvider;
  }

  @Override
  public PlaybackViewModel get() {
    // Construction has to come first because the adapters are set on the finished instance; until
    // the three inject calls below run, its adapter fields are null.
    PlaybackViewModel instance = newInstance(epgRepositoryProvider.get(), tvGroupRepositoryProvider.get(), channelRepositoryProvider.get(), bookmarkRepositoryProvider.get(), tvFavoriteRepositoryProvider.get());
    PlaybackViewModel_MembersInjector.injectPanel1RecyclerAdapter(instance, panel1RecyclerAdapterProvider.get());
    PlaybackViewModel_MembersInjector.injectPanel2RecyclerAdapter(instance, panel2RecyclerAdapterProvider.get());
    PlaybackViewModel_MembersInjector.injectPanel3RecyclerAdapter(instance, panel3RecyclerAdapterProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same fixed order, which
   * callers must keep since each position expects one repository or adapter type.
   */
  public static PlaybackViewModel_Factory create(Provider<EpgRepository> epgRepositoryProvider,
      Provider<TvGroupRepository> tvGroupRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<TvFavoriteRepository> tvFavoriteRepositoryProvider,
      Provider<Panel1RecyclerAdapter> panel1RecyclerAdapterProvider,
      Provider<Panel2RecyclerAdapter> panel2RecyclerAdapterProvider,
      Provider<Panel3RecyclerAdapter> panel3RecyclerAdapterProvider) {
    return new PlaybackViewModel_Factory(epgRepositoryProvider, tvGroupRepositoryProvider, channelRepositoryProvider, bookmarkRepositoryProvider, tvFavoriteRepositoryProvider, panel1RecyclerAdapterProvider, panel2RecyclerAdapterProvider, panel3RecyclerAdapterProvider);
  }

  /**
   * Builds through the constructor only; the panel adapters stay unset, so methods that use them,
   * such as clear or setPanelFocused, need them injected separately.
   */
  public static PlaybackViewModel newInstance(EpgRepository epgRepository,
      TvGroupRepository tvGroupRepository, ChannelRepository channelRepository,
      BookmarkRepository bookmarkRepository, TvFavoriteRepository tvFavoriteRepository) {
    return new PlaybackViewModel(epgRepository, tvGroupRepository, channelRepository, bookmarkRepository, tvFavoriteRepository);
  }
}
