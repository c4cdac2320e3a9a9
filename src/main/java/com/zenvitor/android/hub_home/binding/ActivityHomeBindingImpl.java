/*
 * Binds the activity_home layout: a root LinearLayout, plus a FrameLayout and a
 * BottomNavigationView found by view id. The public constructor runs mapBindings over three slots
 * and passes slots 2 and 1 to the base class as bottomNavigation and contentFrame. The layout has
 * no variables, so binding only tracks a dirty flag, which invalidateAll sets and executeBindings
 * clears.
 */
package com.zenvitor.android.hub_home.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvitor.android.hub_home.HubHomeViewIds;

public class ActivityHomeBindingImpl extends BaseHomeActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These are slot indexes for views that have ids. Slot 0 holds the root, which is why
        // mapBindings is given a length of 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(HubHomeViewIds.contentFrame, 1);
        sViewsWithIds.put(HubHomeViewIds.bottomNavigation, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, which fits onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        // The root view is taken from slot 0 of the mapped array.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flag from its all-ones start value to a single bit, so
                // hasPendingBindings reports true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There are no expressions to evaluate, so a rebind only clears the dirty flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

  // The layout declares no variables and observes no fields.
  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
