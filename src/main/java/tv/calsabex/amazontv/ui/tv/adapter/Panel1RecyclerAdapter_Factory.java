/*
 * Supplies Panel1RecyclerAdapter instances for Dagger. create returns one shared factory, held
 * lazily in InstanceHolder, and each get builds a new adapter with the no-argument constructor.
 */
package tv.calsabex.amazontv.ui.tv.adapter;

import dagger.internal.Factory;

public final class Panel1RecyclerAdapter_Factory implements Factory<Panel1RecyclerAdapter> {
  @Override
  public Panel1RecyclerAdapter get() {
    return newInstance();
  }

  public static Panel1RecyclerAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Panel1RecyclerAdapter newInstance() {
    return new Panel1RecyclerAdapter();
  }

  private static final class InstanceHolder {
    private static final Panel1RecyclerAdapter_Factory INSTANCE = new Panel1RecyclerAdapter_Factory();
  }
}
