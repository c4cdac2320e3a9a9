/*
 * Public face of the sign-in fragment binding. It holds the loading flag, exposes the layout's
 * inputs, labels, progress bar, button, logo and guidelines as fields, and declares setLoading for
 * the concrete binding to implement. The static inflate methods inflate the sign-in layout through
 * ViewDataBinding, which hands the views to the module's mapper to build the concrete binding.
 */
package com.zenvitor.android.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvitor.android.auth.AuthLayoutIds;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentAuthSignInBaseBinding extends ViewDataBinding {
  /**
   * Stored by the subclass's setLoading and read in its executeBindings.
   */
  protected boolean loading;

  @NonNull
  public final TextInputLayout authSignInEmailTextInput;

  @NonNull
  public final TextInputEditText authSignInEmailTextInputEdit;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView authSignInNoAccountText;

  @NonNull
  public final TextInputLayout authSignInPasswordTextInput;

  @NonNull
  public final TextInputEditText authSignInPasswordTextInputEdit;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView authSignInSignInBtn;

  @NonNull
  public final TextView authSignInForgotPasswordText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  protected FragmentAuthSignInBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout emailLayout, TextInputEditText emailInput, TextView titleText,
      TextView subtitleText, TextInputLayout passwordLayout, TextInputEditText passwordInput,
      ProgressBar progressBar, TextView submitButton, TextView linkText, ImageView logoImage,
      Guideline topGuideline, Guideline bottomGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    // Constructor parameter names differ from the field names, so the assignment order is what
    // links each view to its field: subtitleText becomes authSignInNoAccountText and linkText
    // becomes authSignInForgotPasswordText.
    this.authSignInEmailTextInput = emailLayout;
    this.authSignInEmailTextInputEdit = emailInput;
    this.titleText = titleText;
    this.authSignInNoAccountText = subtitleText;
    this.authSignInPasswordTextInput = passwordLayout;
    this.authSignInPasswordTextInputEdit = passwordInput;
    this.progressBar = progressBar;
    this.authSignInSignInBtn = submitButton;
    this.authSignInForgotPasswordText = linkText;
    this.logoImage = logoImage;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
  }

  /**
   * Sets the loading state: while true the inputs are disabled and the progress bar is shown.
   *
   * @param value true while loading
   */
  public abstract void setLoading(boolean value);

  @NonNull
  public static FragmentAuthSignInBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthSignInBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds because, for a view tagged with the sign-in layout, the auth mapper builds a
    // FragmentAuthSignInBinding.
    return ((FragmentAuthSignInBaseBinding)ViewDataBinding.inflateInternal(inflater, AuthLayoutIds.FRAGMENT_AUTH_SIGN_IN, root, attachToRoot, bindingComponent));
  }
}
