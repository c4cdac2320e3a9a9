/*
 * Binding for the auth activity layout, which holds a single FrameLayout container and has no
 * variables. Its only state is whether a rebind is pending: invalidateAll marks it dirty and
 * requests a rebind, executeBindings clears the mark, and hasPendingBindings reports it.
 */
package com.zenvitor.android.auth.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityAuthBinding extends AuthBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long dirtyFlags = -1L;

  public ActivityAuthBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects a single slot, the root at index 0, which the constructor casts to the
    // FrameLayout container.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  private ActivityAuthBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
    // Clears the container's tag now that mapBindings has found the view, then setRootTag attaches
    // this binding to the root view before the first invalidation.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // The layout declares no variables and observes no fields.
  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
