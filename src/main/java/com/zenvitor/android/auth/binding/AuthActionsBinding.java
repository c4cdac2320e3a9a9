/*
 * Declares the view holder for the auth actions layout: public final references to its title and
 * subtitle texts, code input and its wrapper, continue and resend buttons, refresh layout and
 * guidelines, each set once through the constructor. The static inflate helpers load that layout
 * with a binding component and return the binding created for it. The concrete class implements
 * setLoading and setRefreshing, which write the protected flags that isLoading and isRefreshing
 * read back.
 */
package com.zenvitor.android.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvitor.android.auth.AuthLayoutIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AuthActionsBinding extends ViewDataBinding {
  public final MaterialButton authVerificationCodeContinueBtn;
  
  public final TextView titleText;
  
  public final TextView subtitleText;
  
  public final TextInputLayout authVerificationCodeTextInput;
  
  public final TextInputEditText authVerificationCodeTextInputEdit;
  
  public final TextView authVerificationCodeGetBackText;
  
  public final AppCompatButton authVerificationResendCodeBtn;
  
  public final SwipeRefreshLayout refreshLayout;
  
  public final Guideline startGuideline;
  
  public final Guideline endGuideline;
  
  /**
   * Written by the concrete setLoading before it schedules a rebind; isLoading returns it as
   * stored.
   */
  protected boolean loading;
  
  protected boolean refreshing;
  
  /**
   * The subclass takes each view from its mapped array and passes it here. Several parameters
   * share a type, so a swapped argument still compiles and binds the wrong view; the argument
   * order alone links each view to its field.
   */
  protected AuthActionsBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton submitButton, TextView titleText, TextView subtitleText, TextInputLayout inputLayout, TextInputEditText inputText, TextView helpText, AppCompatButton secondaryButton, SwipeRefreshLayout refreshLayout, Guideline startGuideline, Guideline endGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authVerificationCodeContinueBtn = submitButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.authVerificationCodeTextInput = inputLayout;
    this.authVerificationCodeTextInputEdit = inputText;
    this.authVerificationCodeGetBackText = helpText;
    this.authVerificationResendCodeBtn = secondaryButton;
    this.refreshLayout = refreshLayout;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }
  
  /**
   * Passing DataBindingUtil's default component makes this the same as calling inflateInternal
   * with that component; root and attachToRoot act as in LayoutInflater.inflate.
   */
  public static AuthActionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static AuthActionsBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // ViewDataBinding.inflateInternal inflates the authActions layout resource and returns the
    // binding created for it, cast to this type.
    return ViewDataBinding.inflateInternal(inflater, AuthLayoutIds.authActions, root, attachToRoot, component);
  }
  
  public abstract void setLoading(boolean loading);
  
  public abstract void setRefreshing(boolean refreshing);

  public boolean isLoading() {
    return loading;
  }

  public boolean isRefreshing() {
    return refreshing;
  }
}
