/*
 * Abstract binding for the bottom_nav_fragment layout. It exposes four views as public fields and
 * ten bindable values (nine nullable strings plus an int progress), whose setters the subclass
 * implements to update the views. Getters return the last stored value, and static factories
 * either inflate the layout or bind a view already inflated from it.
 */
package tv.calsabex.amazontv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.calsabex.amazontv.R;

public abstract class BottomNavFragmentBinding extends ViewDataBinding {
  /**
   * These public view references are set once by the constructor, from views that the subclass
   * locates in the inflated layout.
   */
  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SeekBar seekbar;

  @Bindable
  protected String mHeader;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  /**
   * A primitive int, so it reads 0 until setProgress runs and can never be null.
   */
  @Bindable
  protected int mProgress;

  @Bindable
  protected String mProgressText;

  @Bindable
  protected String mClock;

  @Bindable
  protected String mStart;

  @Bindable
  protected String mEnd;

  @Bindable
  protected String mTime;

  @Bindable
  protected String mIconUrl;

  /**
   * The four views arrive in this parameter order, and a subclass must pass them in the same order
   * or the fields receive the wrong views.
   */
  protected BottomNavFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomMenu, LinearLayout buttons, ImageView icon, SeekBar seekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMenu = bottomMenu;
    this.buttons = buttons;
    this.icon = icon;
    this.seekbar = seekbar;
  }

  public abstract void setHeader(@Nullable String Header);

  @Nullable
  public String getHeader() {
    return mHeader;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setSubtitle(@Nullable String Subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  /**
   * Takes a primitive int, unlike the other setters, so progress cannot be cleared to null.
   */
  public abstract void setProgress(int Progress);

  public int getProgress() {
    return mProgress;
  }

  public abstract void setProgressText(@Nullable String ProgressText);

  @Nullable
  public String getProgressText() {
    return mProgressText;
  }

  public abstract void setClock(@Nullable String Clock);

  @Nullable
  public String getClock() {
    return mClock;
  }

  public abstract void setStart(@Nullable String Start);

  @Nullable
  public String getStart() {
    return mStart;
  }

  public abstract void setEnd(@Nullable String End);

  @Nullable
  public String getEnd() {
    return mEnd;
  }

  public abstract void setTime(@Nullable String Time);

  @Nullable
  public String getTime() {
    return mTime;
  }

  public abstract void setIconUrl(@Nullable String IconUrl);

  @Nullable
  public String getIconUrl() {
    return mIconUrl;
  }

  /**
   * Uses the default binding component; the overloads that take a component are deprecated.
   */
  @NonNull
  public static BottomNavFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomNavFragmentBinding>inflateInternal(inflater, R.layout.bottom_nav_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BottomNavFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the layout detached, with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<BottomNavFragmentBinding>inflateInternal(inflater, R.layout.bottom_nav_fragment, null, false, component);
  }

  /**
   * Binds a view already inflated from bottom_nav_fragment, using the default component.
   */
  public static BottomNavFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomNavFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomNavFragmentBinding)bind(component, view, R.layout.bottom_nav_fragment);
  }
}
