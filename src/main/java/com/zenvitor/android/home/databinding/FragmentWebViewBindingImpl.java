/*
 * Binds the web-view fragment layout. Two boolean variables drive the WebView's visibility and the
 * SwipeRefreshLayout's spinner, and an included toolbar binding is carried along as a child. Each
 * setter stores its value, sets a bit in dirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits, and touches only the views whose own bit or
 * the invalidate-all bit is set. The toolbar is invalidated, checked for pending work and executed
 * together with this binding.
 */
package com.zenvitor.android.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvitor.android.home.BindingProperties;
import com.zenvitor.android.shared_ui.LayoutResIds;

public class FragmentWebViewBindingImpl extends FragmentWebViewBinding {
    /**
     * Sized for five bound slots: index 0 is the coordinator layout, 1 the app bar, 2 the refresh
     * layout, 3 the web view and 4 the toolbar binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The view at index 1 holds one include, the general toolbar layout, whose binding lands
        // in slot 4.
        sIncludes.setIncludes(1, new String[]{"layout_general_toolbar"}, new int[]{4}, new int[]{LayoutResIds.layoutToolbar});
        // No view is looked up by id alone; every bound view comes from the mapped slots.
        sViewsWithIds = null;
    }

    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    private final com.google.android.material.appbar.AppBarLayout appBarLayout;
    // 0x2: webViewHidden changed, 0x4: refreshing changed, 0x8: everything invalidated
    private long dirtyFlags = -1L;

    public FragmentWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Slot indexes here must match sIncludes and the layout's tags; a mismatch shows up as a
     * ClassCastException on the casts below.
     */
    private FragmentWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.zenvitor.android.shared_ui.databinding.GeneralToolbarBinding) bindings[4]
                , (android.webkit.WebView) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        );
        // Registers the toolbar as a contained child binding of this one.
        setContainedBinding(homeToolbar);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The tags were needed only to locate views during mapping, so they are cleared on each
        // mapped view.
        this.coordinatorLayout.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        this.webView.setTag(null);
        this.webViewRefreshLayout.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Forces the first pass to write both variables to the views, from their false defaults:
        // the WebView becomes VISIBLE and the spinner is turned off.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ors, because the 0x8 bit alone selects every view update in
            // executeBindings.
            dirtyFlags = 8L;
        }
        // The toolbar keeps its own flags, so it is invalidated separately.
        homeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending bindings exist if any flag of this binding or of the toolbar is still set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (homeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setWebViewHidden(boolean webViewHidden) {
        this.webViewHidden = webViewHidden;
        synchronized (this) {
            // Set under the lock because executeBindings reads and clears the flags in one step.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingProperties.WEB_VIEW_HIDDEN);
        // Schedules executeBindings; bits from several setter calls accumulate until that pass
        // runs.
        super.requestRebind();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingProperties.REFRESHING);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means that a setter running during
            // this pass sets fresh bits for the next pass, and none is lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean webViewHidden = this.webViewHidden;
        boolean refreshing = this.refreshing;

        int webViewHiddenVisibility = 0;

        // 0xa is 0x2 or 0x8, so the visibility is recomputed when webViewHidden changed or
        // everything was invalidated. Example: if only setRefreshing was called, flags are 0x4,
        // 0x4 & 0xa is 0, and the WebView is left as it is.
        if ((dirtyFlags & 0xaL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if (webViewHidden) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // true hides the WebView with GONE, so it takes no layout space; false shows it.
            webViewHiddenVisibility = webViewHidden ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.webView.setVisibility(webViewHiddenVisibility);
        }
        // 0xc is 0x4 or 0x8. With flags 0x4 from setRefreshing(true), 0x4 & 0xc is 4, so the
        // spinner is set.
        if ((dirtyFlags & 0xcL) != 0) {
            this.webViewRefreshLayout.setRefreshing(refreshing);
        }
        // Runs the toolbar's pending bindings on every pass, whatever this binding's flags were.
        ViewDataBinding.executeBindingsOn(homeToolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BindingProperties.WEB_VIEW_HIDDEN:
                // Unboxes the Boolean, so a null value throws a NullPointerException and a
                // non-Boolean throws a ClassCastException.
                setWebViewHidden((Boolean) variable);
                return true;
            case BindingProperties.REFRESHING:
                setRefreshing((Boolean) variable);
                return true;
            default:
                return false;
        }
    }

    // The included toolbar is bound through setContainedBinding, not observed as a field.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
