/*
 * A class with no members; SessionActivity receives an instance by injection.
 */
package com.zenvitor.android.shared_ui

class EmptyHolder
