/*
 * Declares the view holder for the input form layout, exposing its input field and wrapper, title
 * and message texts, submit button and guidelines as final fields set once in the constructor.
 * inflate loads that layout with the default binding component. The concrete class implements
 * setLoading to write the protected loading flag and update the views.
 */
package com.zenvitor.android.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvitor.android.auth.AuthLayoutIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InputFormBinding extends ViewDataBinding {
  public final TextInputLayout authRecoverPasswordEmailTextInput;
  
  public final TextInputEditText authRecoverPasswordEmailTextInputEdit;
  
  public final TextView titleText;
  
  public final TextView authRecoverPasswordForgotGetBackText;
  
  public final MaterialButton authRecoverPasswordSendCodeBtn;
  
  public final Guideline startGuideline;
  
  public final Guideline endGuideline;
  
  protected boolean loading;
  
  /**
   * The subclass passes views from its mapped array. Both TextView parameters share a type, so the
   * argument order is the only link between each view and its field.
   */
  protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputLayout inputLayout, TextInputEditText inputText, TextView titleText, TextView messageText, MaterialButton submitButton, Guideline startGuideline, Guideline endGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authRecoverPasswordEmailTextInput = inputLayout;
    this.authRecoverPasswordEmailTextInputEdit = inputText;
    this.titleText = titleText;
    this.authRecoverPasswordForgotGetBackText = messageText;
    this.authRecoverPasswordSendCodeBtn = submitButton;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }
  
  public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static InputFormBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // Returns the binding that ViewDataBinding.inflateInternal creates for the inputForm layout,
    // cast to this type.
    return ViewDataBinding.inflateInternal(inflater, AuthLayoutIds.inputForm, root, attachToRoot, component);
  }
  
  public abstract void setLoading(boolean loading);
}
