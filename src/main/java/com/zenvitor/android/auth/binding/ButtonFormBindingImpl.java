/*
 * Binds one loading flag to a form with two text inputs, a submit button and a progress bar.
 * Construction maps eleven view slots, passes the named views to FragmentChangePasswordBaseBinding
 * and schedules a full bind. setLoading sets dirty bit 0x1 and requests a rebind. When bit 0x1 or
 * the full-invalidate bit 0x2 is set, executeBindings enables or disables both inputs and the
 * button and sets the progress bar's visibility.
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

public class ButtonFormBindingImpl extends FragmentChangePasswordBaseBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  private final CoordinatorLayout rootLayout;
  
  private final ProgressBar progressBar;
  
  private long mDirtyFlags = -1L;
  
  static {
    sIncludes = null;
    // Slots 5 to 10 come from view IDs. Slots 0 to 4 (root, both edit texts, button and progress
    // bar) are found by their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AuthViewIds.endGuideline, 5);
    sViewsWithIds.put(AuthViewIds.startGuideline, 6);
    sViewsWithIds.put(AuthViewIds.subtitleText, 7);
    sViewsWithIds.put(AuthViewIds.buttonPasswordLayout, 8);
    sViewsWithIds.put(AuthViewIds.repeatPasswordLayout, 9);
    sViewsWithIds.put(AuthViewIds.titleText, 10);
  }
  
  public ButtonFormBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  
  private ButtonFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The two TextInputLayout and two TextInputEditText arguments share types, so their order here
    // alone decides which field receives which view.
    super(bindingComponent, root, 0, (MaterialButton)bindings[3], (TextView)bindings[10], (TextView)bindings[7], (TextInputLayout)bindings[9], (TextInputEditText)bindings[2], (TextInputLayout)bindings[8], (TextInputEditText)bindings[1], (Guideline)bindings[6], (Guideline)bindings[5]);
    this.authChangePasswordBtn.setTag(null);
    this.authChangePasswordRepeatTextInputEdit.setTag(null);
    this.authChangePasswordTextInputEdit.setTag(null);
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
      // Only two bits exist, so 0x2 alone reaches every bound view through the 0x3 mask.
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
    // Reading and clearing happen under one lock, so a bit set by a concurrent setLoading is kept
    // for the next pass.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    String submitButtonText = null;
    boolean loading = this.loading;
    int progressVisibility = 0;
    boolean enabled = false;
    if ((dirtyFlags & 0x3L) != 0L) {
      if ((dirtyFlags & 0x3L) != 0L)
        dirtyFlags |= loading ? 32L : 16L; 
      enabled = !loading;
      // the progress bar stays visible while loading and is INVISIBLE otherwise
      if (!loading)
        progressVisibility = View.INVISIBLE;
      if ((dirtyFlags & 0x3L) != 0L)
        dirtyFlags |= enabled ? 8L : 4L; 
      // Example: loading true gives enabled false and an empty button text. Loading false enables
      // both inputs and the button and sets the buttonSubmitText resource string.
      submitButtonText = enabled ? this.authChangePasswordBtn.getResources().getString(AuthStringIds.buttonSubmitText) : "";
    } 
    if ((dirtyFlags & 0x3L) != 0L) {
      this.authChangePasswordBtn.setEnabled(enabled);
      TextViewBindingAdapter.setText(this.authChangePasswordBtn, submitButtonText);
      this.authChangePasswordRepeatTextInputEdit.setEnabled(enabled);
      this.authChangePasswordTextInputEdit.setEnabled(enabled);
      this.progressBar.setVisibility(progressVisibility);
    } 
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only the loading variable exists here, and any other ID returns false with nothing changed.
    // A null or non-Boolean value fails at the cast or unboxing.
    boolean isLoading = variableId == AuthBr.loading;
    if (isLoading) {
      setLoading((Boolean) variable);
    }
    return isLoading;
  }

  // No observable field or LiveData is registered, so nothing can change here.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
