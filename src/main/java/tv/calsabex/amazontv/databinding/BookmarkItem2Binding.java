/*
 * Declares the four string values a bookmark row shows (at, name, posterUrl and description) and
 * the ways to create the binding for R.layout.bookmark_item2. Each setter is left to the
 * implementation, and each getter returns the stored field, which stays null until set. The
 * layout's views are not exposed here, so callers change the row only through the four values.
 * inflate builds the row from the layout and bind wraps an inflated one.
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

/**
 * Base binding for the bookmark_item2 layout: a video library bookmark with its poster URL and
 * three texts.
 */
public abstract class BookmarkItem2Binding extends ViewDataBinding {
  @Bindable
  protected String mAt;

  @Bindable
  protected String mName;

  @Bindable
  protected String mPosterUrl;

  @Bindable
  protected String mDescription;

  protected BookmarkItem2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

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

  public abstract void setPosterUrl(@Nullable String PosterUrl);

  @Nullable
  public String getPosterUrl() {
    return mPosterUrl;
  }

  public abstract void setDescription(@Nullable String Description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  @NonNull
  public static BookmarkItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookmarkItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the row gets the parent's layout parameters but is not
    // added to it.
    return ViewDataBinding.<BookmarkItem2Binding>inflateInternal(inflater, R.layout.bookmark_item2, root, attachToRoot, component);
  }

  @NonNull
  public static BookmarkItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookmarkItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookmarkItem2Binding>inflateInternal(inflater, R.layout.bookmark_item2, null, false, component);
  }

  public static BookmarkItem2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookmarkItem2Binding bind(@NonNull View view, @Nullable Object component) {
    return (BookmarkItem2Binding)bind(component, view, R.layout.bookmark_item2);
  }
}
