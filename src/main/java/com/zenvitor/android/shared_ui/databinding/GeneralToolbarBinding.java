/*
 * Abstract binding for the general toolbar. It holds the four views the implementation passes to
 * its constructor and the bound values text, backIcon and enabled, which the implementation reads
 * in executeBindings. setText is abstract so the implementation can mark only the text bit dirty,
 * while setBackIcon stores the icon and calls invalidateAll, which rebinds everything.
 */
package com.zenvitor.android.shared_ui.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class GeneralToolbarBinding extends ViewDataBinding {

  public final LinearLayout toolbarLayout;
  public final AppCompatTextView titleView;

  public final ImageButton tbTopStartButton;

  public final ImageButton menuButton;
  protected String text;
  protected int backIcon;
  /**
   * No setter exists here, so enabled keeps its default false unless a subclass changes it.
   */
  protected boolean enabled;

  protected GeneralToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout toolbarLayout, AppCompatTextView titleView, ImageButton backButton,
      ImageButton menuButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    this.titleView = titleView;
    // The constructor's backButton argument is stored as tbTopStartButton.
    this.tbTopStartButton = backButton;
    this.menuButton = menuButton;
  }

  /**
   * The title's setter; the implementation must flag it dirty.
   */
  public abstract void setText(String text);

  /** The back button's icon; 0 (the default) leaves the button INVISIBLE. */
  public void setBackIcon(int backIcon) { this.backIcon = backIcon; invalidateAll(); }
}
