/*
 * Declares the view holder for the profile form layout, holding final references to five
 * TextViews, a MaterialInputSpinner, seven TextInputLayout and six TextInputEditText fields, a
 * submit button, a terms checkbox, an image, two guidelines and a progress bar. The static inflate
 * helpers load the profileForm layout with a binding component. Title and loading are protected
 * fields that the concrete setters write and that getTitle and isLoading read back.
 */
package com.zenvitor.android.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvitor.android.auth.AuthLayoutIds;
import com.zenvitor.android.shared_ui.view.MaterialInputSpinner;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ProfileFormBinding extends ViewDataBinding {
  public final TextView nameLabel;
  
  public final MaterialInputSpinner authSignUpCountrySpinner;
  
  public final TextView phoneLabel;
  
  public final TextInputLayout authSignUpPhoneTextInputLayout;
  
  public final TextInputEditText authSignUpPhoneTextInputEdit;
  
  public final TextInputLayout authSignUpEmailTextInputLayout;
  
  public final TextInputEditText authSignUpEmailTextInputEdit;
  
  public final TextInputLayout authSignUpPasswordTextInputLayout;
  
  public final TextView authSignUpPasswordGeneratorBtn;
  
  public final TextInputEditText authSignUpPasswordTextInputEdit;
  
  public final TextInputLayout authSignUpFirstNameTextInputLayout;
  
  public final MaterialButton authSignUpBtn;
  
  public final TextInputEditText authSignUpFirstNameTextInputEdit;
  
  public final TextInputLayout codeLayout;
  
  public final TextInputEditText countryCodeInput;
  
  public final TextInputLayout authSignUpLastNameTextInputLayout;
  
  public final TextInputEditText authSignUpLastNameTextInputEdit;
  
  public final TextInputLayout authSignUpCountryTextInputLayout;
  
  public final TextView authSignUpTermsText;
  
  public final AppCompatCheckBox authSignUpTermsCb;
  
  public final TextView authSignUpHaveAnAccountText;
  
  public final ImageView avatarImage;
  
  public final Guideline startGuideline;
  
  public final Guideline endGuideline;
  
  public final ProgressBar progressBar;
  
  /**
   * Written by the concrete setLoading before it requests a rebind; isLoading returns it as
   * stored.
   */
  protected boolean loading;
  
  protected String title;
  
  /**
   * Twenty-five views arrive in a fixed order. Many share a type (seven TextInputLayout, six
   * TextInputEditText and five TextView), so a misordered argument still compiles and binds the
   * wrong view. The parameter order must stay aligned with the subclass's call.
   */
  protected ProfileFormBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameLabel, MaterialInputSpinner countrySpinner, TextView phoneLabel, TextInputLayout phoneLayout, TextInputEditText phoneInput, TextInputLayout emailLayout, TextInputEditText emailInput, TextInputLayout passwordLayout, TextView passwordLabel, TextInputEditText passwordInput, TextInputLayout confirmLayout, MaterialButton submitButton, TextInputEditText confirmInput, TextInputLayout codeLayout, TextInputEditText codeInput, TextInputLayout dateLayout, TextInputEditText dateInput, TextInputLayout nameLayout, TextView termsLabel, AppCompatCheckBox termsCheckBox, TextView helpLabel, ImageView avatarImage, Guideline startGuideline, Guideline endGuideline, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameLabel = nameLabel;
    this.authSignUpCountrySpinner = countrySpinner;
    this.phoneLabel = phoneLabel;
    this.authSignUpPhoneTextInputLayout = phoneLayout;
    this.authSignUpPhoneTextInputEdit = phoneInput;
    this.authSignUpEmailTextInputLayout = emailLayout;
    this.authSignUpEmailTextInputEdit = emailInput;
    this.authSignUpPasswordTextInputLayout = passwordLayout;
    this.authSignUpPasswordGeneratorBtn = passwordLabel;
    this.authSignUpPasswordTextInputEdit = passwordInput;
    this.authSignUpFirstNameTextInputLayout = confirmLayout;
    this.authSignUpBtn = submitButton;
    this.authSignUpFirstNameTextInputEdit = confirmInput;
    this.codeLayout = codeLayout;
    this.countryCodeInput = codeInput;
    this.authSignUpLastNameTextInputLayout = dateLayout;
    this.authSignUpLastNameTextInputEdit = dateInput;
    this.authSignUpCountryTextInputLayout = nameLayout;
    this.authSignUpTermsText = termsLabel;
    this.authSignUpTermsCb = termsCheckBox;
    this.authSignUpHaveAnAccountText = helpLabel;
    this.avatarImage = avatarImage;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.progressBar = progressBar;
  }
  
  /**
   * Passing DataBindingUtil's default component makes this the same as calling inflateInternal
   * with that component.
   */
  public static ProfileFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ProfileFormBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // Returns the binding that ViewDataBinding.inflateInternal creates for profileForm, cast to
    // this type; root and attachToRoot act as in LayoutInflater.inflate.
    return ViewDataBinding.inflateInternal(inflater, AuthLayoutIds.profileForm, root, attachToRoot, component);
  }
  
  public abstract void setTitle(String title);
  
  public abstract void setLoading(boolean loading);

  public boolean isLoading() {
    return loading;
  }

  /**
   * Returns what setTitle last stored, or null until a title is set.
   */
  public String getTitle() {
    return title;
  }
}
