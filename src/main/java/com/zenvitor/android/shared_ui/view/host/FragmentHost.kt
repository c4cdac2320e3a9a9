package com.zenvitor.android.shared_ui.view.host

/**
 * Marks an activity that hosts a fragment.
 */
interface FragmentHost
