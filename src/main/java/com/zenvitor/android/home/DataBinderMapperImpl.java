/*
 * Maps the web-view fragment layout to its binding class for Android data binding, and turns this
 * module's two variable ids into names. Layout ids are first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number. Only a known layout whose root view carries the
 * expected tag yields a binding. collectDependencies lists the mappers of the base adapters,
 * navigation_ui and shared_ui.
 */
package com.zenvitor.android.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvitor.android.home.databinding.FragmentWebViewBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must be above zero, because SparseIntArray.get returns 0 for a missing key, and the checks
   * below read 0 as an unknown layout.
   */
  private static final int LAYOUT_FRAGMENTWEBVIEW = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_WEB_VIEW, LAYOUT_FRAGMENTWEBVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenvitor.android.navigation_ui.DataBinderMapperImpl());
    result.add(new com.zenvitor.android.shared_ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A root without a tag cannot be matched to a layout variant, so this fails at once
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTWEBVIEW: {
          // Only the tag layout/fragment_web_view_0 is accepted; a wrong tag throws rather than
          // falling through.
          if("layout/fragment_web_view_0".equals(tag)) {
            return new FragmentWebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
      }
    }
    // Unknown layout ids give null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For an array, only the first view's tag is checked, and every path here ends in null or an
      // exception.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Inverse of the tag check above: the known tag gives the layout id, and any other tag gives
    // 0.
    return "layout/fragment_web_view_0".equals(tag) ? LayoutIds.FRAGMENT_WEB_VIEW : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // 5 gives webViewHidden, 6 gives refreshing, and any other id gives null.
    if (localId == BindingProperties.WEB_VIEW_HIDDEN) {
      return "webViewHidden";
    }
    return localId == BindingProperties.REFRESHING ? "refreshing" : null;
  }
}
