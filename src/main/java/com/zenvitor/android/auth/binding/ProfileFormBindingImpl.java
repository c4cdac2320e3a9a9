/*
 * Binds the profile form's loading flag to its name label and progress bar. The constructor maps
 * the inflated tree into 26 view slots, gives 25 named views to ProfileFormBinding and schedules a
 * full bind. setLoading stores the flag, sets dirty bit 0x1 and requests a rebind, while setTitle
 * stores the title for getTitle. When bit 0x1 or the full-invalidate bit 0x4 is set,
 * executeBindings enables the label and gives it its text only when not loading, and sets the
 * progress bar's visibility.
 */
package com.zenvitor.android.auth.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvitor.android.auth.AuthBr;
import com.zenvitor.android.auth.AuthStringIds;
import com.zenvitor.android.auth.AuthViewIds;
import com.zenvitor.android.shared_ui.view.MaterialInputSpinner;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ProfileFormBindingImpl extends ProfileFormBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  private final CoordinatorLayout rootLayout;
  
  private long mDirtyFlags = -1L;
  
  static {
    sIncludes = null;
    // Slots 3 to 25 come from view IDs. Slots 0 to 2 (root, name label and progress bar) are found
    // by their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AuthViewIds.endGuideline, 3);
    sViewsWithIds.put(AuthViewIds.startGuideline, 4);
    sViewsWithIds.put(AuthViewIds.logoImage, 5);
    sViewsWithIds.put(AuthViewIds.termsLabel, 6);
    sViewsWithIds.put(AuthViewIds.passwordLayout, 7);
    sViewsWithIds.put(AuthViewIds.emailInput, 8);
    sViewsWithIds.put(AuthViewIds.firstNameLayout, 9);
    sViewsWithIds.put(AuthViewIds.passwordInput, 10);
    sViewsWithIds.put(AuthViewIds.emailFieldLayout, 11);
    sViewsWithIds.put(AuthViewIds.phoneInput, 12);
    sViewsWithIds.put(AuthViewIds.countryCodeLayout, 13);
    sViewsWithIds.put(AuthViewIds.firstNameInput, 14);
    sViewsWithIds.put(AuthViewIds.submitButton, 15);
    sViewsWithIds.put(AuthViewIds.phoneLabel, 16);
    sViewsWithIds.put(AuthViewIds.phoneLayout, 17);
    sViewsWithIds.put(AuthViewIds.countrySpinner, 18);
    sViewsWithIds.put(AuthViewIds.lastNameLayout, 19);
    sViewsWithIds.put(AuthViewIds.countryCodeInput, 20);
    sViewsWithIds.put(AuthViewIds.countryLayout, 21);
    sViewsWithIds.put(AuthViewIds.lastNameInput, 22);
    sViewsWithIds.put(AuthViewIds.termsCheckBox, 23);
    sViewsWithIds.put(AuthViewIds.haveAnAccountText, 24);
    sViewsWithIds.put(AuthViewIds.passwordGeneratorButton, 25);
  }
  
  public ProfileFormBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  
  private ProfileFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view at that slot in the inflated layout. A wrong type throws
    // ClassCastException when the binding is built.
    super(bindingComponent, root, 0, (TextView)bindings[1], (MaterialInputSpinner)bindings[18], (TextView)bindings[16], (TextInputLayout)bindings[17], (TextInputEditText)bindings[12], (TextInputLayout)bindings[11], (TextInputEditText)bindings[8], (TextInputLayout)bindings[7], (TextView)bindings[25], (TextInputEditText)bindings[10], (TextInputLayout)bindings[9], (MaterialButton)bindings[15], (TextInputEditText)bindings[14], (TextInputLayout)bindings[13], (TextInputEditText)bindings[20], (TextInputLayout)bindings[19], (TextInputEditText)bindings[22], (TextInputLayout)bindings[21], (TextView)bindings[6], (AppCompatCheckBox)bindings[23], (TextView)bindings[24], (ImageView)bindings[5], (Guideline)bindings[4], (Guideline)bindings[3], (ProgressBar)bindings[2]);
    // The three views mapped by tag have their binding tags cleared here and below.
    this.nameLabel.setTag(null);
    this.rootLayout = (CoordinatorLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x4 redoes every binding. Together with setLoading's 0x1, it makes up the 0x5 mask
      // that executeBindings tests.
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
  public void setTitle(String title) {
    this.title = title;
  }
  
  @Override
  public void setLoading(boolean loading) {
    this.loading = loading;
    // Sets bit 0x1 under the lock, so it cannot be lost to executeBindings clearing the flags at
    // the same moment.
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(AuthBr.loading);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copies and zeroes the flags as one locked step; a bit set after this point stays for the
    // next pass.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    boolean loading = this.loading;
    String nameLabelText = null;
    int progressVisibility = 0;
    boolean enabled = false;
    if ((dirtyFlags & 0x5L) != 0L) {
      if ((dirtyFlags & 0x5L) != 0L)
        dirtyFlags |= loading ? 16L : 8L; 
      // the progress bar stays visible while loading and is INVISIBLE otherwise
      if (!loading)
        progressVisibility = View.INVISIBLE;
      enabled = !loading;
      if ((dirtyFlags & 0x5L) != 0L)
        dirtyFlags |= enabled ? 64L : 32L; 
      // Example: loading true gives enabled false and an empty label. Loading false enables the
      // label and sets it to the profileNameText resource string.
      nameLabelText = enabled ? this.nameLabel.getResources().getString(AuthStringIds.profileNameText) : "";
    } 
    if ((dirtyFlags & 0x5L) != 0L) {
      this.nameLabel.setEnabled(enabled);
      TextViewBindingAdapter.setText(this.nameLabel, nameLabelText);
      this.progressBar.setVisibility(progressVisibility);
    } 
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The switch requires AuthBr.title and AuthBr.loading to be compile-time constants. A null
    // title is accepted, but a null loading value throws NullPointerException on unboxing, a wrong
    // type throws ClassCastException, and unknown IDs return false.
    switch (variableId) {
      case AuthBr.title:
        setTitle((String) variable);
        return true;
      case AuthBr.loading:
        setLoading((Boolean) variable);
        return true;
      default:
        return false;
    }
  }

  // No observable field or LiveData is registered, so nothing can change here.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
