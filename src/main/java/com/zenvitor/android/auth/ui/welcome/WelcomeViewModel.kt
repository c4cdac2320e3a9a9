/*
 * Empty view model with no state, used as `WelcomeFragment`'s view model class.
 */
package com.zenvitor.android.auth.ui.welcome

import androidx.lifecycle.ViewModel

class WelcomeViewModel : ViewModel()
