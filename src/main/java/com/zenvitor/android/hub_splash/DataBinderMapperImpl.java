/*
 * Data-binding mapper for the splash module, which has no layouts of its own. Its lookup table is
 * empty, so both getDataBinder methods return null for every id. Beyond that, it only lists the
 * base-adapter, navigation UI and shared UI mappers as dependencies.
 */
package com.zenvitor.android.hub_splash;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * With a capacity of 0 and no static block to fill it, every get returns the default 0, so the
   * tag checks below are never reached.
   */
  private static final SparseIntArray viewIdToLayout = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Unlike the home mapper, this list leaves out the home module's mapper, so it holds three
    // entries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenvitor.android.navigation_ui.DataBinderMapperImpl());
    result.add(new com.zenvitor.android.shared_ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = viewIdToLayout.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns before views[0] is read.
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

  // No layout or variable of its own: the dependencies answer for theirs.
  @Override
  public int getLayoutId(String tag) { return 0; }

  @Override
  public String convertBrIdToString(int localId) { return null; }
}
