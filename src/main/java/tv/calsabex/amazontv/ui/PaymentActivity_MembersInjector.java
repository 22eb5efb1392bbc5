/*
 * Fills the injected preferences field of a PaymentActivity from a Provider. injectMembers asks
 * the provider for a value on each call, and the static setter lets callers assign the field
 * directly without an injector instance.
 */
package tv.calsabex.amazontv.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;

public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public PaymentActivity_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<PaymentActivity> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new PaymentActivity_MembersInjector(sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    // Whether each get returns a shared or a fresh manager depends on how the binding is scoped in
    // the component.
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectSharedPreferencesManager(PaymentActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
