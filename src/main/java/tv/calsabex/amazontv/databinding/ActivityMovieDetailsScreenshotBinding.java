/*
 * Exposes the screenshot screen's image view and its one bound value, the image URL, plus the ways
 * to create the binding. The image view comes from the layout and is fixed at construction. The
 * URL is stored in mImageUrl by the implementation's setImageUrl, which also schedules the load,
 * and getImageUrl returns it as stored, null before any set. inflate builds from
 * R.layout.activity_movie_details_screenshot, and bind wraps an inflated view.
 */
package tv.calsabex.amazontv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.calsabex.amazontv.R;

/**
 * Binding for R.layout.activity_movie_details_screenshot: the screenshot image and the URL it is
 * loaded from.
 */
public abstract class ActivityMovieDetailsScreenshotBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor; the implementation passes this view, with the URL, to
   * the loading step.
   */
  @NonNull
  public final ImageView image;

  @Bindable
  protected String mImageUrl;

  protected ActivityMovieDetailsScreenshotBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setImageUrl(@Nullable String ImageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  @NonNull
  public static ActivityMovieDetailsScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMovieDetailsScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMovieDetailsScreenshotBinding>inflateInternal(inflater, R.layout.activity_movie_details_screenshot, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMovieDetailsScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must add getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMovieDetailsScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMovieDetailsScreenshotBinding>inflateInternal(inflater, R.layout.activity_movie_details_screenshot, null, false, component);
  }

  public static ActivityMovieDetailsScreenshotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMovieDetailsScreenshotBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of that layout.
    return (ActivityMovieDetailsScreenshotBinding)bind(component, view, R.layout.activity_movie_details_screenshot);
  }
}
