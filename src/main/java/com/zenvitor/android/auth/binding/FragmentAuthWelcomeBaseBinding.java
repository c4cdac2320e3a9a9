/*
 * Public face of the welcome fragment binding: fields for the logo, the sign-in text view, the
 * background image and two guidelines, all set once by the constructor. Static inflate methods
 * inflate the welcome layout and cast whatever binding the mapper returns for it. There is no
 * setter because the layout has no variables.
 */
package com.zenvitor.android.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvitor.android.auth.AuthLayoutIds;

public abstract class FragmentAuthWelcomeBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView authWelcomeSignInBtn;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  protected FragmentAuthWelcomeBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView logoImage, TextView messageText,
      ImageView backgroundImage, Guideline topGuideline, Guideline bottomGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    // The messageText parameter becomes the public authWelcomeSignInBtn field.
    this.authWelcomeSignInBtn = messageText;
    this.backgroundImage = backgroundImage;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
  }

  @NonNull
  public static FragmentAuthWelcomeBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthWelcomeBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ((FragmentAuthWelcomeBaseBinding)ViewDataBinding.inflateInternal(inflater, AuthLayoutIds.FRAGMENT_AUTH_WELCOME, root, attachToRoot, bindingComponent));
  }
}
