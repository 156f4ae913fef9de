/*
 * Maps layouts to their generated binding classes for twelve layouts. A layout resource id is
 * first turned, through INTERNAL_LAYOUT_ID_LOOKUP, into a local number from 1 to 12 that picks a
 * switch case; the view's tag must then equal that layout's "layout/<name>_0" string before the
 * binding is built. getLayoutId runs the other way, from tag string to resource id, through
 * InnerLayoutIdLookup. convertBrIdToString turns the property ids declared in BR into their names.
 * Layouts missing from the tables give null or 0 rather than an error.
 */
package com.raldaren.aibot;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raldaren.aibot.databinding.ActivityAboutUsBindingImpl;
import com.raldaren.aibot.databinding.ActivityLoginoutBindingImpl;
import com.raldaren.aibot.databinding.ActivityMainBindingImpl;
import com.raldaren.aibot.databinding.ActivitySetUpBindingImpl;
import com.raldaren.aibot.databinding.ActivitySplashBindingImpl;
import com.raldaren.aibot.databinding.ActivityWebviewBindingImpl;
import com.raldaren.aibot.databinding.ActivityWebviewNoapiBindingImpl;
import com.raldaren.aibot.databinding.DialogCommonBindingImpl;
import com.raldaren.aibot.databinding.DialogPermissionsBindingImpl;
import com.raldaren.aibot.databinding.ItemRvSetUpBindingImpl;
import com.raldaren.aibot.databinding.LayoutRecyclerviewBindingImpl;
import com.raldaren.aibot.databinding.ViewModelTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 so that the 0 which SparseIntArray.get returns for an unknown key can
   * mean the layout is not in this table, as the > 0 checks in both getDataBinder methods rely on.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYLOGINOUT = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYSETUP = 4;

  private static final int LAYOUT_ACTIVITYSPLASH = 5;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 6;

  private static final int LAYOUT_ACTIVITYWEBVIEWNOAPI = 7;

  private static final int LAYOUT_DIALOGCOMMON = 8;

  private static final int LAYOUT_DIALOGPERMISSIONS = 9;

  private static final int LAYOUT_ITEMRVSETUP = 10;

  private static final int LAYOUT_LAYOUTRECYCLERVIEW = 11;

  private static final int LAYOUT_VIEWMODELTITLE = 12;

  /**
   * Keys are R.layout resource ids and values the local numbers above; the capacity of 12 matches
   * the twelve entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Each layout needs an entry here, a case in getDataBinder and a tag in InnerLayoutIdLookup;
    // leaving one out makes its layout return null or 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loginout, LAYOUT_ACTIVITYLOGINOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_up, LAYOUT_ACTIVITYSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview_noapi, LAYOUT_ACTIVITYWEBVIEWNOAPI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common, LAYOUT_DIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permissions, LAYOUT_DIALOGPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_set_up, LAYOUT_ITEMRVSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recyclerview, LAYOUT_LAYOUTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_model_title, LAYOUT_VIEWMODELTITLE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The mapper of the data-binding adapters library handles layouts that this table does not list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked once before the switch, so a missing tag fails with the same message
      // whichever layout was asked for.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // Only the exact "_0" tag of this layout is accepted; a tag of any other layout, or any
          // other value, falls through to the throw.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINOUT: {
          if ("layout/activity_loginout_0".equals(tag)) {
            return new ActivityLoginoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_loginout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETUP: {
          if ("layout/activity_set_up_0".equals(tag)) {
            return new ActivitySetUpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWNOAPI: {
          if ("layout/activity_webview_noapi_0".equals(tag)) {
            return new ActivityWebviewNoapiBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_noapi is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMON: {
          if ("layout/dialog_common_0".equals(tag)) {
            return new DialogCommonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONS: {
          if ("layout/dialog_permissions_0".equals(tag)) {
            return new DialogPermissionsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVSETUP: {
          if ("layout/item_rv_set_up_0".equals(tag)) {
            return new ItemRvSetUpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_set_up is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECYCLERVIEW: {
          if ("layout/layout_recyclerview_0".equals(tag)) {
            return new LayoutRecyclerviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMODELTITLE: {
          if ("layout/view_model_title_0".equals(tag)) {
            return new ViewModelTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_model_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids not in the table, since the switch has a case for each of the twelve
    // local numbers and every case returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps the unboxing from failing; for example "layout/dialog_common_0" gives
    // R.layout.dialog_common, while an unknown tag gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a listed layout only the first view's tag is checked, throwing when it is missing; every
    // path that does not throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Tag strings mapped to layout resource ids, using the same strings that getDataBinder compares;
   * the private constructor leaves it as a holder of the static map only.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_loginout_0", R.layout.activity_loginout);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_set_up_0", R.layout.activity_set_up);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_webview_noapi_0", R.layout.activity_webview_noapi);
      sKeys.put("layout/dialog_common_0", R.layout.dialog_common);
      sKeys.put("layout/dialog_permissions_0", R.layout.dialog_permissions);
      sKeys.put("layout/item_rv_set_up_0", R.layout.item_rv_set_up);
      sKeys.put("layout/layout_recyclerview_0", R.layout.layout_recyclerview);
      sKeys.put("layout/view_model_title_0", R.layout.view_model_title);
    }

    private InnerLayoutIdLookup() {
    }
  }

  @Override
  public String convertBrIdToString(int id) {
    // For example 4 gives "title"; an id outside 0 to 5 is not a key, so SparseArray.get returns
    // null.
    return InnerBrLookup.sKeys.get(id);
  }

  public static class InnerBrLookup {
    /**
     * Each entry pairs a BR constant's value with its field name, so the two must be changed
     * together.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "layout");
      sKeys.put(3, "rv");
      sKeys.put(4, "title");
      sKeys.put(5, "vm");
    }

    private InnerBrLookup() {
    }
  }
}
