/*
 * Root data-binding mapper for the app, which binds no layouts of its own and instead lists the
 * per-module mappers that do. Its layout map is empty, so for any layout id both getDataBinder
 * overloads skip the tag check and return null.
 */
package com.zenvitor.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Created with capacity zero and never filled, so get returns the default 0 for every id.
     */
    private static final android.util.SparseIntArray layoutIdMap =
            new android.util.SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Seven mappers: the library's base adapters plus six feature-module mappers, and the
        // capacity matches that count.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zenvitor.android.auth.DataBinderMapperImpl());
        result.add(new com.zenvitor.android.home.DataBinderMapperImpl());
        result.add(new com.zenvitor.android.hub_home.DataBinderMapperImpl());
        result.add(new com.zenvitor.android.hub_splash.DataBinderMapperImpl());
        result.add(new com.zenvitor.android.navigation_ui.DataBinderMapperImpl());
        result.add(new com.zenvitor.android.shared_ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an absent key, and 0 means the layout is not one of this
        // mapper's.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

   @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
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
