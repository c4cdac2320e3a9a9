/*
 * Contract for building a PendingIntent from a context and an optional PageKind.
 */
package com.zenvitor.android.intents

import android.app.PendingIntent
import android.content.Context
import com.zenvitor.android.support.PageKind

interface PendingIntentProvider {
    fun createPendingIntent(context: Context , pageKind: PageKind?) : PendingIntent
}
