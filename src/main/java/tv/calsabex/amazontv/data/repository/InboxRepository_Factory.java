/*
 * Dagger factory that builds a new InboxRepository on each get(), asking its provider for the
 * database at that moment. create wraps a provider, and newInstance builds straight from a
 * resolved database.
 */
package tv.calsabex.amazontv.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.data.AppDatabase;

public final class InboxRepository_Factory implements Factory<InboxRepository> {
  private final Provider<AppDatabase> dbProvider;

  public InboxRepository_Factory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public InboxRepository get() {
    return newInstance(dbProvider.get());
  }

  public static InboxRepository_Factory create(Provider<AppDatabase> dbProvider) {
    return new InboxRepository_Factory(dbProvider);
  }

  public static InboxRepository newInstance(AppDatabase db) {
    return new InboxRepository(db);
  }
}
