/*
 * Declares the typed view handles and the two bindable flags of the web-view fragment layout, and
 * leaves the writing of those flags to a subclass. The static inflate methods inflate
 * LayoutIds.FRAGMENT_WEB_VIEW through ViewDataBinding. The mapper in the home package answers that
 * layout with FragmentWebViewBindingImpl, which sets the protected fields that the getters read
 * back.
 */
package com.zenvitor.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvitor.android.home.LayoutIds;
import com.zenvitor.android.shared_ui.databinding.GeneralToolbarBinding;

public abstract class FragmentWebViewBinding extends ViewDataBinding {
  public final GeneralToolbarBinding homeToolbar;

  public final WebView webView;

  public final SwipeRefreshLayout webViewRefreshLayout;

  /**
   * Written only by subclass setters; the getters return the last value set, or false before any
   * call.
   */
  protected boolean webViewHidden;

  protected boolean refreshing;

  /**
   * The views arrive already resolved; the subclass takes them from its mapped slots.
   */
  protected FragmentWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GeneralToolbarBinding toolbarBinding, WebView webView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeToolbar = toolbarBinding;
    this.webView = webView;
    this.webViewRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setWebViewHidden(boolean webViewHidden);

  public abstract void setRefreshing(boolean refreshing);

  public boolean getWebViewHidden() {
    return webViewHidden;
  }

  public boolean getRefreshing() {
    return refreshing;
  }

  /**
   * Same as the four-argument form with DataBindingUtil.getDefaultComponent() as the component.
   */
  public static FragmentWebViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout is attached to root only when attachToRoot is true. The mapper throws if the
   * inflated root lacks the expected tag.
   */
  @Deprecated
  public static FragmentWebViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
    // Holds only while inflating LayoutIds.FRAGMENT_WEB_VIEW yields this binding class.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.FRAGMENT_WEB_VIEW, root, attachToRoot, _bindingComponent);
  }
}
