/*
 * Concrete sign-in binding, in which a single loading flag drives the whole form. setLoading
 * stores the flag, sets dirty bit 0x1, notifies the isLoading property and requests a rebind.
 * executeBindings then enables or disables the email and password inputs and the sign-in button,
 * shows or hides the progress bar, and blanks the button label while loading. invalidateAll sets
 * bit 0x2, which the shared 0x3 mask treats as a full refresh.
 */
package com.zenvitor.android.auth.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvitor.android.auth.AuthBr;
import com.zenvitor.android.auth.AuthStringIds;
import com.zenvitor.android.auth.AuthViewIds;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FragmentAuthSignInBinding extends FragmentAuthSignInBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final CoordinatorLayout rootLayout;

  private long dirtyFlags = -1L;

  public FragmentAuthSignInBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Thirteen slots: root, four input views, button, progress bar, two guidelines, logo, link
    // text, title and subtitle, indexed as the private constructor reads them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public void setLoading(boolean value) {
    this.loading = value;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies under the isLoading id, the same id that setVariable accepts.
    notifyPropertyChanged(AuthBr.isLoading);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so a setLoading during this pass sets a new bit
    // for the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean loadingBoolean0 = false;
    int loadingBooleanViewVISIBLEViewINVISIBLE = 0;
    boolean androidXDataBindingIsLoadingBooleanBoolean3 = false;
    String androidXDataBindingIsLoadingBooleanEmptyString = null;

    // Example: with flags 0x1 after setLoading(true), the inputs and button are disabled, the bar
    // is VISIBLE and the label is empty. With false they are enabled, the bar is INVISIBLE and
    // still takes its space, and the label is the SIGN_IN_BUTTON_TEXT string.
    if ((dirtyFlags & 0x3L) != 0) {
      // read loading
      loadingBoolean0 = loading;
      if((dirtyFlags & 0x3L) != 0) {
        if(loadingBoolean0) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }


        // read !loading
        androidXDataBindingIsLoadingBooleanBoolean3 = !loadingBoolean0;
        // read loading ? View.VISIBLE : View.INVISIBLE
        loadingBooleanViewVISIBLEViewINVISIBLE = ((loadingBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
      if((dirtyFlags & 0x3L) != 0) {
        if(androidXDataBindingIsLoadingBooleanBoolean3) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }

        // the submit button shows its label only while not loading
        androidXDataBindingIsLoadingBooleanEmptyString = ((androidXDataBindingIsLoadingBooleanBoolean3) ? (this.authSignInSignInBtn.getResources().getString(AuthStringIds.SIGN_IN_BUTTON_TEXT)) : (""));
    }
    // Every view is written whenever either bit is set, because there is no separate bit per view.
    if ((dirtyFlags & 0x3L) != 0) {
      this.authSignInEmailTextInput.setEnabled(androidXDataBindingIsLoadingBooleanBoolean3);
      this.authSignInEmailTextInputEdit.setEnabled(androidXDataBindingIsLoadingBooleanBoolean3);
      this.authSignInPasswordTextInput.setEnabled(androidXDataBindingIsLoadingBooleanBoolean3);
      this.authSignInPasswordTextInputEdit.setEnabled(androidXDataBindingIsLoadingBooleanBoolean3);
      this.progressBar.setVisibility(loadingBooleanViewVISIBLEViewINVISIBLE);
      this.authSignInSignInBtn.setEnabled(androidXDataBindingIsLoadingBooleanBoolean3);
      // TextViewBindingAdapter.setText skips the update when the text is unchanged, so rebinding
      // the same state leaves the button as it is.
      TextViewBindingAdapter.setText(this.authSignInSignInBtn, androidXDataBindingIsLoadingBooleanEmptyString);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  static {
    // Views reached by id rather than by binding tag: the guidelines, logo, link, title and
    // subtitle, in slots 7 to 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AuthViewIds.BOTTOM_GUIDELINE, 7);
    sViewsWithIds.put(AuthViewIds.TOP_GUIDELINE, 8);
    sViewsWithIds.put(AuthViewIds.SIGN_IN_LOGO, 9);
    sViewsWithIds.put(AuthViewIds.LINK_TEXT, 10);
    sViewsWithIds.put(AuthViewIds.TITLE_TEXT, 11);
    sViewsWithIds.put(AuthViewIds.SUBTITLE_TEXT, 12);
  }
  private FragmentAuthSignInBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextInputLayout) bindings[1], (TextInputEditText) bindings[2], (TextView) bindings[11], (TextView) bindings[12], (TextInputLayout) bindings[3], (TextInputEditText) bindings[4], (ProgressBar) bindings[6], (TextView) bindings[5], (TextView) bindings[10], (ImageView) bindings[9], (Guideline) bindings[8], (Guideline) bindings[7]);
    // Clears the bound views' tags once mapBindings has located them.
    this.authSignInEmailTextInput.setTag(null);
    this.authSignInEmailTextInputEdit.setTag(null);
    this.authSignInPasswordTextInput.setTag(null);
    this.authSignInPasswordTextInputEdit.setTag(null);
    this.progressBar.setTag(null);
    this.authSignInSignInBtn.setTag(null);
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (AuthBr.isLoading == variableId) {
      // A null argument throws NullPointerException when it is unboxed, and any other id returns
      // false.
      setLoading((Boolean) variable);
      return true;
    }
    return false;
  }

  // No observable field or LiveData is registered, so nothing can change here.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
