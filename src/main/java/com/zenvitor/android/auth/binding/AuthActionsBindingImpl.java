/*
 * Binds the auth actions layout's loading and refreshing flags to its views. The constructor maps
 * the inflated tree into a twelve-slot view array, hands the named views to AuthActionsBinding and
 * schedules a first full bind. Each setter stores its value, sets its dirty bit and requests a
 * rebind. executeBindings then takes and clears all bits under the lock and updates only the views
 * whose inputs changed. The bits are 0x1 for loading, 0x2 for refreshing and 0x4 for everything.
 */
package com.zenvitor.android.auth.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvitor.android.auth.AuthBr;
import com.zenvitor.android.auth.AuthStringIds;
import com.zenvitor.android.auth.AuthViewIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AuthActionsBindingImpl extends AuthActionsBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  /**
   * Maps view IDs to slots 5 to 11 of the bindings array; slots 0 to 4 (root, refresh layout, edit
   * text, continue button and progress bar) are found by their binding tags.
   */
  private static final SparseIntArray sViewsWithIds;
  
  private final CoordinatorLayout rootLayout;
  
  private final ProgressBar progressBar;
  
  /**
   * Pending-change bits. The -1 set here is replaced in the constructor by invalidateAll, and
   * executeBindings resets it to 0 after reading.
   */
  private long mDirtyFlags = -1L;
  
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AuthViewIds.endGuideline, 5);
    sViewsWithIds.put(AuthViewIds.startGuideline, 6);
    sViewsWithIds.put(AuthViewIds.actionSubtitleText, 7);
    sViewsWithIds.put(AuthViewIds.inputLayout, 8);
    sViewsWithIds.put(AuthViewIds.helpText, 9);
    sViewsWithIds.put(AuthViewIds.resendCodeButton, 10);
    sViewsWithIds.put(AuthViewIds.actionTitleText, 11);
  }
  
  public AuthActionsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  
  private AuthActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (MaterialButton)bindings[3], (TextView)bindings[11], (TextView)bindings[7], (TextInputLayout)bindings[8], (TextInputEditText)bindings[2], (TextView)bindings[9], (AppCompatButton)bindings[10], (SwipeRefreshLayout)bindings[1], (Guideline)bindings[6], (Guideline)bindings[5]);
    // Clears the binding tags on the tag-mapped views once mapping has found them, before
    // setRootTag links the root view to this binding.
    this.authVerificationCodeContinueBtn.setTag(null);
    this.authVerificationCodeTextInputEdit.setTag(null);
    this.refreshLayout.setTag(null);
    this.rootLayout = (CoordinatorLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar = (ProgressBar)bindings[4];
    this.progressBar.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings pushes the initial loading and
    // refreshing values into the views.
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x4 falls inside both masks that executeBindings tests, 0x5 and 0x6, so one full pass
      // updates the submit views and the refresh layout.
      this.mDirtyFlags = 4L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void setLoading(boolean loading) {
    this.loading = loading;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(AuthBr.loading);
    super.requestRebind();
  }
  
  @Override
  public void setRefreshing(boolean refreshing) {
    this.refreshing = refreshing;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(AuthBr.refreshing);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copies and zeroes the flags in one locked step, so a setter that runs during this pass
    // leaves its bit for the next pass instead of losing it.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    String enabled_submitButtonString = null;
    boolean loading = this.loading;
    boolean isRefreshing = this.refreshing;
    int progressVisibility = 0;
    boolean enabled = false;
    // Example: setRefreshing(true) alone leaves 0x2. Since 0x2 & 0x5 is 0, the button, input and
    // progress bar are untouched, while 0x2 & 0x6 is nonzero and updates the refresh layout.
    if ((dirtyFlags & 0x5L) != 0L) {
      if ((dirtyFlags & 0x5L) != 0L)
        dirtyFlags |= loading ? 64L : 32L; 
      enabled = !loading;
      // the progress bar stays visible while loading and is INVISIBLE otherwise
      if (!loading)
        progressVisibility = View.INVISIBLE;
      if ((0x5L & dirtyFlags) != 0L)
        dirtyFlags |= enabled ? 16L : 8L; 
      // With loading true, the button is disabled and its text is the empty string. With loading
      // false, it is enabled and shows the actionSubmitText resource string.
      enabled_submitButtonString = enabled ? this.authVerificationCodeContinueBtn.getResources().getString(AuthStringIds.actionSubmitText) : "";
    } 
    if ((0x5L & dirtyFlags) != 0L) {
      this.authVerificationCodeContinueBtn.setEnabled(enabled);
      TextViewBindingAdapter.setText(this.authVerificationCodeContinueBtn, enabled_submitButtonString);
      this.authVerificationCodeTextInputEdit.setEnabled(enabled);
      this.progressBar.setVisibility(progressVisibility);
    } 
    if ((dirtyFlags & 0x6L) != 0L)
      this.refreshLayout.setRefreshing(isRefreshing); 
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The Boolean cast and its unboxing throw ClassCastException for a wrong type and
    // NullPointerException for null. Returning false tells the caller that the ID is not a
    // variable of this layout.
    if (AuthBr.refreshing == variableId) {
      setRefreshing((Boolean) variable);
      return true;
    }
    if (AuthBr.loading == variableId) {
      setLoading((Boolean) variable);
      return true;
    }
    return false;
  }

  // No observable field or LiveData is registered, so nothing can change here.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
