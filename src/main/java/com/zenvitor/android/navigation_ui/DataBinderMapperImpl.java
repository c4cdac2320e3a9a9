/*
 * Resolves bindings for a module that has no data-binding layouts of its own. Every binder lookup
 * here returns null, getLayoutId returns 0 and convertBrIdToString returns null.
 * collectDependencies gives the data binding library two further mappers to consult: the library's
 * base-adapter mapper and the shared_ui mapper, which does resolve the toolbar and background
 * layouts.
 */
package com.zenvitor.android.navigation_ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // no layouts of this module are registered, so the lookup stays empty
  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 fits the two mappers added, returned in the order they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenvitor.android.shared_ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, and this map is empty, so this test is false
    // for any layoutId and the method returns null.
    if(layoutIds.get(layoutId) > 0) {
        if(view.getTag() == null) {
          throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }
    if(layoutIds.get(layoutId) > 0) {
        if(views[0].getTag() == null) {
          throw new RuntimeException("view must have a tag");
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
