package com.zenvitor.android.shared_ui.view.error

/**
 * Marks the host that a screen reports to.
 */
interface IErrorNotifier
