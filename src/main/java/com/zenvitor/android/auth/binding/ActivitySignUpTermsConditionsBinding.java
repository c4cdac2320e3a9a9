/*
 * Binding for the sign-up terms-and-conditions layout, where a loading flag and a title drive the
 * title view and the progress bar. Each setter stores its value, sets a dirty bit (0x2 for
 * loading, 0x4 for title), notifies observers and requests a rebind. executeBindings then applies
 * only the parts whose bit, or the full-refresh bit 0x8 from invalidateAll, is set. The included
 * general toolbar binding is invalidated, executed and checked for pending work together with this
 * binding.
 */
package com.zenvitor.android.auth.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvitor.android.auth.AuthBr;
import com.zenvitor.android.auth.AuthViewIds;
import com.zenvitor.android.shared_ui.LayoutResIds;
import com.zenvitor.android.shared_ui.image.ViewImages;
import com.zenvitor.android.shared_ui.databinding.GeneralToolbarBinding;
import com.google.android.material.appbar.AppBarLayout;

public class ActivitySignUpTermsConditionsBinding extends TermsConditionsBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final CoordinatorLayout coordinatorRoot;

  @NonNull
  private final AppBarLayout appBar;

  private long dirtyFlags = -1L;

  public ActivitySignUpTermsConditionsBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: root, app bar, title view, progress bar and toolbar include, plus the two
    // guidelines placed by sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x8 on its own means refresh everything, because it is part of both masks 0xa and 0xc
      // in executeBindings.
      dirtyFlags = 8L;
    }
    // A full invalidation also reaches the included toolbar.
    signUpTermsConditionsToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLoading(boolean value) {
    this.loading = value;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(AuthBr.loading);
    super.requestRebind();
  }
  @Override
  public void setTitle(@Nullable String value) {
    this.title = value;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(AuthBr.title);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so a setter that runs during this pass sets a
    // fresh bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean loadingBoolean0 = false;
    int loadingBooleanViewGONEViewVISIBLE = 0;
    String title = this.title;
    int loadingBooleanViewGONEViewVISIBLE1 = 0;

    // Mask 0xa is the loading bit 0x2 plus the full-refresh bit 0x8. Example: after
    // setLoading(true) the title view gets View.GONE and the progress bar View.VISIBLE; false
    // swaps the two.
    if ((dirtyFlags & 0xaL) != 0) {
      // read loading
      loadingBoolean0 = loading;
      if((dirtyFlags & 0xaL) != 0) {
        if(loadingBoolean0) {
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
        }
      }


        // read loading ? View.GONE : View.VISIBLE
        loadingBooleanViewGONEViewVISIBLE = ((loadingBoolean0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // read loading ? View.VISIBLE : View.GONE
        loadingBooleanViewGONEViewVISIBLE1 = ((loadingBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.titleView.setVisibility(loadingBooleanViewGONEViewVISIBLE);
      this.progressBar.setVisibility(loadingBooleanViewGONEViewVISIBLE1);
    }
    // Mask 0xc is the title bit 0x4 plus the full-refresh bit, so a change to loading alone leaves
    // the text untouched.
    if ((dirtyFlags & 0xcL) != 0) {
      ViewImages.setText(this.titleView, title);
    }
    // Runs the toolbar's pending bindings on every pass, whatever the flags say.
    ViewDataBinding.executeBindingsOn(signUpTermsConditionsToolbar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (signUpTermsConditionsToolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The toolbar include sits inside slot 1, the app bar, and takes slot 4 using the shared
    // toolbar layout.
    sIncludes.setIncludes(1, new String[] {"layout_general_toolbar"}, new int[] {4}, new int[] {LayoutResIds.layoutToolbar});
    sViewsWithIds = new SparseIntArray();
    // Views found by id rather than by tag: the bottom guideline goes to slot 5 and the top one to
    // slot 6.
    sViewsWithIds.put(AuthViewIds.BOTTOM_GUIDELINE, 5);
    sViewsWithIds.put(AuthViewIds.TOP_GUIDELINE, 6);
  }
  private ActivitySignUpTermsConditionsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 6, the top guideline, becomes guidelineStart and slot 5, the bottom one, becomes
    // guidelineEnd. The 1 is the local field count given to ViewDataBinding.
    super(bindingComponent, root, 1, (Guideline) bindings[6], (Guideline) bindings[5], (TextView) bindings[2], (ProgressBar) bindings[3], (GeneralToolbarBinding) bindings[4]);
    this.coordinatorRoot = (CoordinatorLayout) bindings[0];
    this.coordinatorRoot.setTag(null);
    this.appBar = (AppBarLayout) bindings[1];
    this.appBar.setTag(null);
    this.titleView.setTag(null);
    this.progressBar.setTag(null);
    setContainedBinding(signUpTermsConditionsToolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (AuthBr.loading == variableId) {
      // The Boolean is unboxed, so a null loading value throws NullPointerException, while title
      // accepts null. Ids this layout does not declare return false.
      setLoading((Boolean) variable);
    } else if (AuthBr.title == variableId) {
      setTitle((String) variable);
    } else {
      return false;
    }
    return true;
  }

  // No observable field or LiveData is registered, so nothing can change here.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
