/*
 * Turns a layout id and an inflated root view into the binding for one of this module's two
 * layouts. A static SparseIntArray maps each LayoutResIds value to a local constant, 1 or 2.
 * getDataBinder reads that map and requires the view's tag to equal the expected layout tag before
 * it builds GeneralToolbarBindingImpl or PrimaryBackgroundBindingImpl. getLayoutId maps a tag
 * string back to its layout id, and convertBrIdToString names BindingConstants.bindingId "text".
 */
package com.zenvitor.android.shared_ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvitor.android.shared_ui.databinding.GeneralToolbarBindingImpl;
import com.zenvitor.android.shared_ui.databinding.PrimaryBackgroundBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTGENERALTOOLBAR = 1;
  private static final int LAYOUT_LAYOUTPRIMARYBACKGROUND = 2;
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 means
   * the layout is not this module's.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResIds.layoutToolbar, LAYOUT_LAYOUTGENERALTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResIds.layoutPrimaryBackground, LAYOUT_LAYOUTPRIMARYBACKGROUND);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For LayoutResIds.layoutToolbar this is 1 and for layoutPrimaryBackground it is 2; for any
    // other id it is 0, and the method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_LAYOUTGENERALTOOLBAR: {
          // A known layout id whose view carries a different tag throws IllegalArgumentException
          // instead of returning null.
          if ("layout/layout_general_toolbar_0".equals(tag)) {
            return new GeneralToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_general_toolbar is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTPRIMARYBACKGROUND: {
          if ("layout/layout_primary_background_0".equals(tag)) {
            return new PrimaryBackgroundBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_primary_background is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // The multi-view overload checks only the first view's tag and returns null for every layout,
    // this module's two included.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
        if(views[0].getTag() == null) {
          throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/layout_general_toolbar_0".equals(tag)) {
      return LayoutResIds.layoutToolbar;
    }
    // Any other tag, null included, yields 0; calling equals on the literal keeps a null tag from
    // throwing.
    return "layout/layout_primary_background_0".equals(tag) ? LayoutResIds.layoutPrimaryBackground : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == BindingConstants.bindingId ? "text" : null;
  }
}
