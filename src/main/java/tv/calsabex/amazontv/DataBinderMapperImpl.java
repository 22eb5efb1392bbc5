/*
 * Resolves nine layout resources to their binding classes. getDataBinder maps the resource id to a
 * small local index through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against
 * that layout's expected tag before it constructs the matching binding: an unknown layout gives
 * null and a wrong tag throws. getLayoutId goes the other way, from tag string to resource id.
 * convertBrIdToString turns BR ids back into names, and collectDependencies returns the
 * base-adapters mapper as the single dependency.
 */
package tv.calsabex.amazontv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.calsabex.amazontv.databinding.ActivityBookmarksBindingImpl;
import tv.calsabex.amazontv.databinding.ActivityLaunchBindingImpl;
import tv.calsabex.amazontv.databinding.ActivityMovieDetailsScreenshotBindingImpl;
import tv.calsabex.amazontv.databinding.BookmarkItem2BindingImpl;
import tv.calsabex.amazontv.databinding.BookmarkItemBindingImpl;
import tv.calsabex.amazontv.databinding.BottomNavFragmentBindingImpl;
import tv.calsabex.amazontv.databinding.FragmentBookmarksBindingImpl;
import tv.calsabex.amazontv.databinding.MenuFragmentBindingImpl;
import tv.calsabex.amazontv.databinding.PaymentFragmentBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 marks a
   * layout this class does not handle.
   */
  private static final int LAYOUT_ACTIVITYBOOKMARKS = 1;

  private static final int LAYOUT_ACTIVITYLAUNCH = 2;

  private static final int LAYOUT_ACTIVITYMOVIEDETAILSSCREENSHOT = 3;

  private static final int LAYOUT_BOOKMARKITEM = 4;

  private static final int LAYOUT_BOOKMARKITEM2 = 5;

  private static final int LAYOUT_BOTTOMNAVFRAGMENT = 6;

  private static final int LAYOUT_FRAGMENTBOOKMARKS = 7;

  private static final int LAYOUT_MENUFRAGMENT = 8;

  private static final int LAYOUT_PAYMENTFRAGMENT = 9;

  /**
   * Sized for the nine entries put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bookmarks, LAYOUT_ACTIVITYBOOKMARKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_movie_details_screenshot, LAYOUT_ACTIVITYMOVIEDETAILSSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_item, LAYOUT_BOOKMARKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_item2, LAYOUT_BOOKMARKITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_nav_fragment, LAYOUT_BOTTOMNAVFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bookmarks, LAYOUT_FRAGMENTBOOKMARKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_fragment, LAYOUT_MENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_fragment, LAYOUT_PAYMENTFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For R.layout.bookmark_item this yields 4 and reaches that case. Any layout not registered in
    // the static block yields 0 and ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A missing tag is rejected for any known layout before the switch runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOOKMARKS: {
          // The tag must equal this string exactly. A known layout whose tag differs throws
          // instead of returning null.
          if ("layout/activity_bookmarks_0".equals(tag)) {
            return new ActivityBookmarksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bookmarks is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCH: {
          if ("layout/activity_launch_0".equals(tag)) {
            return new ActivityLaunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOVIEDETAILSSCREENSHOT: {
          if ("layout/activity_movie_details_screenshot_0".equals(tag)) {
            return new ActivityMovieDetailsScreenshotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_movie_details_screenshot is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKMARKITEM: {
          if ("layout/bookmark_item_0".equals(tag)) {
            return new BookmarkItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookmark_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKMARKITEM2: {
          if ("layout/bookmark_item2_0".equals(tag)) {
            return new BookmarkItem2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookmark_item2 is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMNAVFRAGMENT: {
          if ("layout/bottom_nav_fragment_0".equals(tag)) {
            return new BottomNavFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_nav_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKMARKS: {
          if ("layout/fragment_bookmarks_0".equals(tag)) {
            return new FragmentBookmarksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bookmarks is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUFRAGMENT: {
          if ("layout/menu_fragment_0".equals(tag)) {
            return new MenuFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTFRAGMENT: {
          if ("layout/payment_fragment_0".equals(tag)) {
            return new PaymentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There are no case labels, so every tagged known layout falls through to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unrecognised tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/menu_fragment_0" returns R.layout.menu_fragment; any string not in the
    // table misses and returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 22.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: its static block runs the first time sKeys is touched, so the table is
   * built on the first lookup.
   */
  private static class InnerBrLookup {
    /**
     * Holds 23 entries whose keys equal the BR constants, so both tables must stay aligned.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "at");
      sKeys.put(2, "clock");
      sKeys.put(3, "container1_width");
      sKeys.put(4, "container2_width");
      sKeys.put(5, "container3_width");
      sKeys.put(6, "date");
      sKeys.put(7, "description");
      sKeys.put(8, "end");
      sKeys.put(9, "groupName");
      sKeys.put(10, "header");
      sKeys.put(11, "iconUrl");
      sKeys.put(12, "imageUrl");
      sKeys.put(13, "name");
      sKeys.put(14, "posterUrl");
      sKeys.put(15, "progress");
      sKeys.put(16, "progressText");
      sKeys.put(17, "start");
      sKeys.put(18, "status2");
      sKeys.put(19, "subtitle");
      sKeys.put(20, "time");
      sKeys.put(21, "title");
      sKeys.put(22, "version");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder checks, so this map is the inverse of
     * those tag checks.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_bookmarks_0", R.layout.activity_bookmarks);
      sKeys.put("layout/activity_launch_0", R.layout.activity_launch);
      sKeys.put("layout/activity_movie_details_screenshot_0", R.layout.activity_movie_details_screenshot);
      sKeys.put("layout/bookmark_item_0", R.layout.bookmark_item);
      sKeys.put("layout/bookmark_item2_0", R.layout.bookmark_item2);
      sKeys.put("layout/bottom_nav_fragment_0", R.layout.bottom_nav_fragment);
      sKeys.put("layout/fragment_bookmarks_0", R.layout.fragment_bookmarks);
      sKeys.put("layout/menu_fragment_0", R.layout.menu_fragment);
      sKeys.put("layout/payment_fragment_0", R.layout.payment_fragment);
    }
  }
}
