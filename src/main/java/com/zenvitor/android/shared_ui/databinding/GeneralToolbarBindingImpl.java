/*
 * Applies text, backIcon and enabled to the toolbar views. Setters and invalidateAll set bits in
 * dirtyFlags under the instance lock and request a rebind. executeBindings later takes and clears
 * those bits in one step, computes only the values whose bits are set and then pushes them to the
 * views. The constructor maps four views from the root, clears three tags and marks everything
 * dirty, so the first pass binds all three values.
 */
package com.zenvitor.android.shared_ui.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zenvitor.android.shared_ui.DrawableResIds;
import com.zenvitor.android.shared_ui.ViewResIds;
import com.zenvitor.android.shared_ui.image.ViewImages;

public class GeneralToolbarBindingImpl extends GeneralToolbarBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The view with ViewResIds.viewId goes into bindings slot 3, which the constructor casts to
    // menuButton.
    sViewsWithIds.put(ViewResIds.viewId, 3);
  }

  // bits: 0x1 backIcon, 0x2 text, 0x4 enabled, 0x8 everything
  private long dirtyFlags = -1L;
  public GeneralToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills 4 slots, read back as bindings[0] to bindings[3].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private GeneralToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (AppCompatTextView) bindings[1]
        , (ImageButton) bindings[2]
        , (ImageButton) bindings[3]
        );
    this.toolbarLayout.setTag(null);
    this.titleView.setTag(null);
    this.tbTopStartButton.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with 0x8, so the first executeBindings runs all three blocks.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR: any pending bits become 0x8, which every block mask (0x9, 0xa, 0xc)
        // includes.
        dirtyFlags = 0x8L;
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
  public void setText(String _v) {
    this.text = _v;
    synchronized(this) {
        // Sets only the text bit; backIcon and enabled are not rebound by this call.
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.zenvitor.android.shared_ui.BindingConstants.bindingId);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setter that runs during binding sets fresh bits
    // for the next pass and its change is not lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The fields are read once into locals, and every block below uses these copies.
    final int backIcon = this.backIcon;
    final String text = this.text;
    final boolean enabled = this.enabled;
    java.lang.String textAndroidTextNull = null;
    int backButtonVisibility = 0;
    boolean hasBackIcon = false;
    Drawable toolbarBackground = null;

    // 0x9 means backIcon or everything; after setText alone the flags are 0x2 and this block is
    // skipped.
    if ((dirtyFlags & 0x9L) != 0) {
      hasBackIcon = backIcon != 0;
      if (hasBackIcon) {
          dirtyFlags |= 0x200L;
      }
      else {
          dirtyFlags |= 0x100L;
      }
      // INVISIBLE keeps the back button's space in the layout when backIcon is 0.
      backButtonVisibility = hasBackIcon ? View.VISIBLE : View.INVISIBLE;
    }

    // 0xa means text or everything. For example, after setText("Home") the flags are 0x2, so only
    // this block and the setText call below run.
    if ((dirtyFlags & 0xaL) != 0) {
      boolean textIsNull = text == null;
      if (textIsNull) {
          dirtyFlags |= 0x80L;
      } else {
          dirtyFlags |= 0x40L;
      }
      // a missing title is shown as empty text
      textAndroidTextNull = textIsNull ? "" : text;
    }

    // 0xc means enabled or everything; nothing shown sets 0x4, so this block runs only after
    // invalidateAll.
    if ((dirtyFlags & 0xcL) != 0) {
      if (enabled) {
          dirtyFlags |= 0x20L;
      }
      else {
          dirtyFlags |= 0x10L;
      }
      Context context = toolbarLayout.getContext();
      int id = DrawableResIds.bg_toolbar;
      if (enabled) {
          id = DrawableResIds.bg_toolbar_enabled;
      }
      // AppCompatResources resolves the drawable through the toolbar's own Context, choosing
      // bg_toolbar_enabled when enabled is true.
      toolbarBackground = AppCompatResources.getDrawable(context, id);
    }

    // Views are updated only after all values are computed, using the same masks as the blocks
    // above.
    if ((dirtyFlags & 0xcL) != 0) {
        ViewBindingAdapter.setBackground(this.toolbarLayout, toolbarBackground);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        TextViewBindingAdapter.setText(this.titleView, textAndroidTextNull);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        this.tbTopStartButton.setVisibility(backButtonVisibility);
        // Visibility and image change together, so a backIcon of 0 makes the button INVISIBLE and
        // passes 0 to ViewImages.setImage.
        ViewImages.setImage(this.tbTopStartButton, backIcon);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only bindingId is accepted; any other id returns false, telling the caller this layout has
    // no such variable.
    if (variableId == com.zenvitor.android.shared_ui.BindingConstants.bindingId) {
      setText((String) variable);
      return true;
    }
    return false;
  }

  /**
   * No observable fields are registered, so no field change is handled.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
