/*
 * Declares the view fields and bindable values for the menu layout, which holds category, channel
 * and epg lists, a progress bar, a seek bar and a button row. Views are resolved once in the
 * constructor and exposed as final fields. Each bindable value lives in a protected field that its
 * getter returns directly. Every setter is abstract, so a concrete subclass decides how storing a
 * value turns into a view refresh. The static inflate and bind overloads pass the menu layout
 * resource and fall back to the library default component when none is given.
 */
package tv.calsabex.amazontv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.mightyfrog.widget.CenteringRecyclerView;

public abstract class MenuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final LinearLayout categoryView;

  @NonNull
  public final CenteringRecyclerView categoryViewList;

  @NonNull
  public final CenteringRecyclerView channelList;

  @NonNull
  public final RelativeLayout channelView;

  @NonNull
  public final ProgressBar epgProgressBar;

  @NonNull
  public final LinearLayout epgView;

  @NonNull
  public final CenteringRecyclerView epgViewList;

  @NonNull
  public final TextView epgViewListEmptyTextView;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;


  @Bindable
  protected String mProgressText;
  @Bindable
  protected int mProgress;
  @Bindable
  protected String mTime;
  @Bindable
  protected String mClock;
  @Bindable
  protected String mHeader;
  @Bindable
  protected String mTitle;
  @Bindable
  protected String mSubtitle;
  @Bindable
  protected String mGroupName;
  @Bindable
  protected String mDate;
  @Bindable
  protected String mIconUrl;
  @Bindable
  protected String mStart;
  @Bindable
  protected String mEnd;
  @Bindable
  protected int mContainer1Width;
  @Bindable
  protected int mContainer2Width;
  @Bindable
  protected int mContainer3Width;

  /**
   * Takes the views in a fixed order that the subclass must match. Several parameters share a
   * type, such as three CenteringRecyclerView lists and three LinearLayouts. A swapped argument
   * would still compile and would silently attach the wrong view to a field.
   */
  protected MenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttons, LinearLayout categoryView, CenteringRecyclerView categoryViewList,
      CenteringRecyclerView channelList, RelativeLayout channelView, ProgressBar epgProgressBar,
      LinearLayout epgView, CenteringRecyclerView epgViewList, TextView epgViewListEmptyTextView,
      SeekBar seekbar, Space space1, Space space2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.categoryView = categoryView;
    this.categoryViewList = categoryViewList;
    this.channelList = channelList;
    this.channelView = channelView;
    this.epgProgressBar = epgProgressBar;
    this.epgView = epgView;
    this.epgViewList = epgViewList;
    this.epgViewListEmptyTextView = epgViewListEmptyTextView;
    this.seekbar = seekbar;
    this.space1 = space1;
    this.space2 = space2;
  }

  /**
   * Setters are abstract so the concrete binding can both store the value and schedule a view
   * update. The getters only read the stored field.
   */
  public abstract void setProgressText(@Nullable String ProgressText);

  /**
   * Returns the stored field, so it reflects the last value set even before the views have been
   * refreshed.
   */
  @Nullable
  public String getProgressText() {
    return mProgressText;
  }

  public abstract void setProgress(int Progress);

  public int getProgress() {
    return mProgress;
  }

  public abstract void setTime(@Nullable String Time);

  @Nullable
  public String getTime() {
    return mTime;
  }

  public abstract void setClock(@Nullable String Clock);

  @Nullable
  public String getClock() {
    return mClock;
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

  public abstract void setGroupName(@Nullable String GroupName);

  @Nullable
  public String getGroupName() {
    return mGroupName;
  }

  public abstract void setDate(@Nullable String Date);

  @Nullable
  public String getDate() {
    return mDate;
  }

  public abstract void setIconUrl(@Nullable String IconUrl);

  @Nullable
  public String getIconUrl() {
    return mIconUrl;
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

  public abstract void setContainer1Width(int Container1Width);

  public int getContainer1Width() {
    return mContainer1Width;
  }

  public abstract void setContainer2Width(int Container2Width);

  public int getContainer2Width() {
    return mContainer2Width;
  }

  public abstract void setContainer3Width(int Container3Width);

  public int getContainer3Width() {
    return mContainer3Width;
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the menu layout resource. attachToRoot decides whether the new view is added to
    // root or root only supplies layout parameters.
    return ViewDataBinding.<MenuFragmentBinding>inflateInternal(inflater, tv.calsabex.amazontv.R.layout.menu_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the returned root is detached and the caller must place it in a
    // hierarchy.
    return ViewDataBinding.<MenuFragmentBinding>inflateInternal(inflater, tv.calsabex.amazontv.R.layout.menu_fragment, null, false, component);
  }

  public static MenuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from the menu layout. The cast relies on view coming from that
    // layout.
    return (MenuFragmentBinding)bind(component, view, tv.calsabex.amazontv.R.layout.menu_fragment);
  }
}
