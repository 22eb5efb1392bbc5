/*
 * Abstract binding for the bookmark_item layout: it holds four nullable strings that subclasses
 * push into views, exposes getters that return the last stored value, and offers static factories
 * that inflate the layout or attach to a view already inflated from it.
 */
package tv.calsabex.amazontv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.calsabex.amazontv.R;

public abstract class BookmarkItemBinding extends ViewDataBinding {
  /**
   * Protected so that the implementing subclass can assign it directly in its setter before
   * scheduling a rebind.
   */
  @Bindable
  protected String mAt;

  @Bindable
  protected String mName;

  @Bindable
  protected String mTime;

  @Bindable
  protected String mDescription;

  protected BookmarkItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store the value and mark it dirty; the getter below only reads the field.
   */
  public abstract void setAt(@Nullable String At);

  @Nullable
  public String getAt() {
    return mAt;
  }

  public abstract void setName(@Nullable String Name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setTime(@Nullable String Time);

  @Nullable
  public String getTime() {
    return mTime;
  }

  public abstract void setDescription(@Nullable String Description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  /**
   * Inflates with the default binding component; the overloads that take a component are
   * deprecated.
   */
  @NonNull
  public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookmarkItemBinding>inflateInternal(inflater, R.layout.bookmark_item, root, attachToRoot, component);
  }

  @NonNull
  public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<BookmarkItemBinding>inflateInternal(inflater, R.layout.bookmark_item, null, false, component);
  }

  /**
   * Binds a view already inflated from bookmark_item, using the default component, and casts the
   * result to this type.
   */
  public static BookmarkItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookmarkItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BookmarkItemBinding)bind(component, view, R.layout.bookmark_item);
  }
}
