/*
 * Exposes the home layout's bottom navigation bar and content frame as public final fields. The
 * subclass constructor sets them once from the views it found.
 */
package com.zenvitor.android.hub_home.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BaseHomeActivityBinding extends ViewDataBinding {
  public final BottomNavigationView bottomNavigation;

  public final FrameLayout contentFrame;

  protected BaseHomeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, FrameLayout contentFrame) {
    // The field count passes straight through to ViewDataBinding; the home binding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.contentFrame = contentFrame;
  }
}
