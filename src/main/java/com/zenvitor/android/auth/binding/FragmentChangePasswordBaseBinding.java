/*
 * Public face of the change-password fragment binding. It keeps a loading flag for a subclass to
 * apply, and exposes as fields the submit button, the title and subtitle texts, two password
 * inputs with their layouts and two guidelines. Static methods inflate the change-password layout.
 */
package com.zenvitor.android.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvitor.android.auth.AuthLayoutIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentChangePasswordBaseBinding extends ViewDataBinding {
  /**
   * Protected so that a subclass's setLoading and bindings can read and write it.
   */
  protected boolean loading;

  @NonNull
  public final MaterialButton authChangePasswordBtn;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView authChangePasswordForgotGetBackText;

  @NonNull
  public final TextInputLayout authChangePasswordRepeatTextInput;

  @NonNull
  public final TextInputEditText authChangePasswordRepeatTextInputEdit;

  @NonNull
  public final TextInputLayout authChangePasswordTextInput;

  @NonNull
  public final TextInputEditText authChangePasswordTextInputEdit;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  protected FragmentChangePasswordBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton submitButton, TextView titleText,
      TextView subtitleText, TextInputLayout emailLayout, TextInputEditText emailInput,
      TextInputLayout passwordLayout, TextInputEditText passwordInput, Guideline topGuideline,
      Guideline bottomGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authChangePasswordBtn = submitButton;
    this.titleText = titleText;
    // Parameter names don't match the fields: emailLayout and emailInput become the
    // repeat-password layout and input, and passwordLayout and passwordInput become the
    // new-password ones.
    this.authChangePasswordForgotGetBackText = subtitleText;
    this.authChangePasswordRepeatTextInput = emailLayout;
    this.authChangePasswordRepeatTextInputEdit = emailInput;
    this.authChangePasswordTextInput = passwordLayout;
    this.authChangePasswordTextInputEdit = passwordInput;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
  }

  /**
   * Sets the loading state of the form.
   *
   * @param value true while loading
   */
  public abstract void setLoading(boolean value);

  @NonNull
  public static FragmentChangePasswordBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the FRAGMENT_CHANGE_PASSWORD layout and casts whatever binding the mappers return
    // for it.
    return ((FragmentChangePasswordBaseBinding)ViewDataBinding.inflateInternal(inflater, AuthLayoutIds.FRAGMENT_CHANGE_PASSWORD, root, attachToRoot, bindingComponent));
  }
}
