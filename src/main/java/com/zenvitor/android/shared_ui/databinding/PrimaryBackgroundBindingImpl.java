/*
 * Binds the int state to the layout's single ImageView through ViewImages.setImageResource.
 * invalidateAll sets the everything bit and requests a rebind. executeBindings copies and clears
 * dirtyFlags under the lock, then applies state when either bit is set. Nothing in this class sets
 * the 0x1 bit, so state is applied only after invalidateAll.
 */
package com.zenvitor.android.shared_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvitor.android.shared_ui.image.ViewImages;

public class PrimaryBackgroundBindingImpl extends PrimaryBackgroundBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final ImageView imageView;

  // bits: 0x1 state, 0x2 everything
  private long dirtyFlags = -1L;
  public PrimaryBackgroundBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One slot is filled and read as bindings[0], the ImageView; both lookup tables are null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private PrimaryBackgroundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.imageView = (ImageView) bindings[0];
    this.imageView.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with 0x2, so the first pass applies state at its default of 0.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and zeroed together under the lock, so a request made during binding is
      // kept for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final int state = this.state;


    // 0x3 covers the state bit and the everything bit.
    if ((dirtyFlags & 0x3L) != 0) {
        ViewImages.setImageResource(this.imageView, state);
    }
  }

  // The layout declares no variables and observes no fields.
  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
