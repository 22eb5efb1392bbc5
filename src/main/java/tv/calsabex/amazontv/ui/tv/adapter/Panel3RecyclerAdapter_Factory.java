/*
 * Supplies Panel3RecyclerAdapter instances by calling the no-argument constructor; the adapter has
 * no injected fields, so nothing follows construction.
 */
package tv.calsabex.amazontv.ui.tv.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Panel3RecyclerAdapter_Factory implements Factory<Panel3RecyclerAdapter> {
  @Override
  public Panel3RecyclerAdapter get() {
    return newInstance();
  }

  // All callers share one factory object, which the holder class creates lazily.
  public static Panel3RecyclerAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Panel3RecyclerAdapter newInstance() {
    return new Panel3RecyclerAdapter();
  }

  private static final class InstanceHolder {
    private static final Panel3RecyclerAdapter_Factory INSTANCE = new Panel3RecyclerAdapter_Factory();
  }
}
