/*
 * Binds a loading flag to the input form's field, submit button and progress bar. The constructor
 * maps nine view slots, passes seven views to InputFormBinding, clears their binding tags and
 * schedules a full bind. setLoading sets dirty bit 0x1 and requests a rebind. executeBindings, run
 * when bit 0x1 or the full-invalidate bit 0x2 is set, toggles the field and button together and
 * sets the progress bar's visibility.
 */
package com.zenvitor.android.auth.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvitor.android.auth.AuthBr;
import com.zenvitor.android.auth.AuthStringIds;
import com.zenvitor.android.auth.AuthViewIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class InputFormBindingImpl extends InputFormBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  private final CoordinatorLayout rootLayout;
  
  private final ProgressBar progressBar;
  
  private long mDirtyFlags = -1L;
  
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 5 to 8 come from view IDs. Slots 0 to 4 (root, input wrapper, edit text, button and
    // progress bar) are found by their binding tags.
    sViewsWithIds.put(AuthViewIds.endGuideline, 5);
    sViewsWithIds.put(AuthViewIds.startGuideline, 6);
    sViewsWithIds.put(AuthViewIds.messageText, 7);
    sViewsWithIds.put(AuthViewIds.inputTitleText, 8);
  }
  
  public InputFormBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  
  private InputFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextInputLayout)bindings[1], (TextInputEditText)bindings[2], (TextView)bindings[8], (TextView)bindings[7], (MaterialButton)bindings[3], (Guideline)bindings[6], (Guideline)bindings[5]);
    this.authRecoverPasswordEmailTextInput.setTag(null);
    this.authRecoverPasswordEmailTextInputEdit.setTag(null);
    this.authRecoverPasswordSendCodeBtn.setTag(null);
    this.rootLayout = (CoordinatorLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar = (ProgressBar)bindings[4];
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 redoes every binding. Together with setLoading's 0x1, it forms the 0x3 mask that
      // executeBindings checks.
      this.mDirtyFlags = 2L;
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
  protected void executeBindings() {
    long dirtyFlags;
    // Copies and zeroes the flags as one locked step, so a bit set by setLoading after this point
    // survives for the next pass.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    boolean loading = this.loading;
    String submitButtonText = null;
    int progressVisibility = 0;
    boolean enabled = false;
    if ((dirtyFlags & 0x3L) != 0L) {
      if ((dirtyFlags & 0x3L) != 0L)
        dirtyFlags |= loading ? 8L : 4L; 
      enabled = !loading;
      // the progress bar stays visible while loading and is INVISIBLE otherwise
      if (!loading)
        progressVisibility = View.INVISIBLE;
      if ((dirtyFlags & 0x3L) != 0L)
        dirtyFlags |= enabled ? 32L : 16L; 
      // Example: loading true gives enabled false and an empty button text. Loading false enables
      // everything and sets the inputSubmitText resource string.
      submitButtonText = enabled ? this.authRecoverPasswordSendCodeBtn.getResources().getString(AuthStringIds.inputSubmitText) : "";
    } 
    if ((dirtyFlags & 0x3L) != 0L) {
      // The input wrapper, its edit text and the button all follow the same enabled value.
      this.authRecoverPasswordEmailTextInput.setEnabled(enabled);
      this.authRecoverPasswordEmailTextInputEdit.setEnabled(enabled);
      this.authRecoverPasswordSendCodeBtn.setEnabled(enabled);
      TextViewBindingAdapter.setText(this.authRecoverPasswordSendCodeBtn, submitButtonText);
      this.progressBar.setVisibility(progressVisibility);
    } 
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any ID other than loading returns false with nothing changed. A null or non-Boolean value
    // for loading fails at the cast or unboxing.
    if (variableId != AuthBr.loading) {
      return false;
    }
    setLoading((Boolean) variable);
    return true;
  }

  // No observable field or LiveData is registered, so nothing can change here.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
