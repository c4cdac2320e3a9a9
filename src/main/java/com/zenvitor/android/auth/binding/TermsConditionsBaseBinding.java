package com.zenvitor.android.auth.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zenvitor.android.shared_ui.databinding.GeneralToolbarBinding;

/**
 * Base for the terms and conditions screen. It has a title and a loading flag, and the toolbar is
 * an included binding. Subclasses store the values in title and loading, then rebind.
 */
public abstract class TermsConditionsBaseBinding extends ViewDataBinding {
  /**
   * Written by setTitle and read during executeBindings. Null is allowed.
   */
  protected String title;

  protected boolean loading;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final GeneralToolbarBinding signUpTermsConditionsToolbar;

  protected TermsConditionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineStart, Guideline guidelineEnd, TextView titleView, ProgressBar progressBar,
      GeneralToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.signUpTermsConditionsToolbar = toolbar;
  }

  /**
   * Sets the text shown in the title view.
   *
   * @param title the new value
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  /**
   * Sets the loading state: while true the title is hidden and the progress bar is shown.
   *
   * @param value true while loading
   */
  public abstract void setLoading(boolean value);

  public boolean isLoading() {
    return loading;
  }
}
