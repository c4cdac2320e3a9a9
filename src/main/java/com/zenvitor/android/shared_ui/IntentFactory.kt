/*
 * Builds an explicit Intent for the given class and copies the bundle's extras into it only when a
 * bundle is passed.
 */
package com.zenvitor.android.shared_ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

interface IntentFactory {
    companion object {
        fun createIntent(packageContext: Context, cls: Class<*>, bundle: Bundle? = null): Intent {
            val intent = Intent(packageContext, cls)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            return intent
        }
    }
}
