/*
 * Abstract binding for the primary background layout, holding only the int state the
 * implementation applies to its image.
 */
package com.zenvitor.android.shared_ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PrimaryBackgroundBinding extends ViewDataBinding {

  protected int state;

  protected PrimaryBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
