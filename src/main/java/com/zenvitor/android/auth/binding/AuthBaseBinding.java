/*
 * Abstract base for the auth activity binding: it exposes the layout's FrameLayout container as a
 * public field and passes the component, the root and the local field count on to ViewDataBinding.
 */
package com.zenvitor.android.auth.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AuthBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected AuthBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
