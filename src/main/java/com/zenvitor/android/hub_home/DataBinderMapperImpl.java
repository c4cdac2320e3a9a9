/*
 * Tells the data-binding library how to build the binding for the activity_home layout, and lists
 * the mappers of the other modules this one depends on. getLayoutId turns the tag
 * "layout/activity_home_0" into the layout id. getDataBinder looks that id up in viewIdToLayout to
 * get a local index, checks the root view's tag against the same string, and then builds an
 * ActivityHomeBindingImpl. Ids that are not in the table yield null.
 */
package com.zenvitor.android.hub_home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvitor.android.hub_home.binding.ActivityHomeBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout id to a local index. SparseIntArray.get returns 0 for a missing key, so indexes
   * start at 1 and 0 means this mapper does not handle the layout.
   */
  private static final SparseIntArray viewIdToLayout = new SparseIntArray(1);

  static {
    viewIdToLayout.put(HubHomeLayoutIds.activity_home, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenvitor.android.home.DataBinderMapperImpl());
    result.add(new com.zenvitor.android.navigation_ui.DataBinderMapperImpl());
    result.add(new com.zenvitor.android.shared_ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = viewIdToLayout.get(layoutId);
    // Unknown layout ids skip the tag check entirely and fall through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with an untagged root throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly; a wrong tag under a known id throws rather than falling
          // through to null.
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns before views[0] is read, so it never raises an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewIdToLayout.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // This is the inverse of the tag check: any other tag, including null, maps to 0 because
    // equals(null) is false.
    return "layout/activity_home_0".equals(tag) ? HubHomeLayoutIds.activity_home : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // activity_home binds no variables.
    return null;
  }
}
