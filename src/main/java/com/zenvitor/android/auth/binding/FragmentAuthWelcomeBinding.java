/*
 * Concrete welcome binding for a layout with no variables, which only tracks whether a rebind is
 * pending. invalidateAll sets a dirty flag and requests a rebind, and executeBindings clears the
 * flag.
 */
package com.zenvitor.android.auth.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvitor.android.auth.AuthViewIds;

public class FragmentAuthWelcomeBinding extends FragmentAuthWelcomeBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final CoordinatorLayout rootLayout;

  /**
   * Starts at -1 and becomes 1 when the constructor calls invalidateAll; any nonzero value means
   * bindings are pending.
   */
  private long dirtyFlags = -1L;

  public FragmentAuthWelcomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five views listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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

  static {
    // Each child view is found by id and given slots 1 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AuthViewIds.BOTTOM_GUIDELINE, 1);
    sViewsWithIds.put(AuthViewIds.TOP_GUIDELINE, 2);
    sViewsWithIds.put(AuthViewIds.WELCOME_BACKGROUND_IMAGE, 3);
    sViewsWithIds.put(AuthViewIds.WELCOME_LOGO, 4);
    sViewsWithIds.put(AuthViewIds.WELCOME_SIGN_IN_BUTTON, 5);
  }
  private FragmentAuthWelcomeBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 is the logo, 5 the sign-in text, 3 the background, 2 the top guideline and 1 the
    // bottom guideline.
    super(bindingComponent, root, 0, (ImageView) bindings[4], (TextView) bindings[5], (ImageView) bindings[3], (Guideline) bindings[2], (Guideline) bindings[1]);
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // The layout declares no variables and observes no fields.
  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
