/*
 * Abstract base class that keeps one mutable value of type T for its subclasses.
 */
package com.zenvitor.android.base

abstract class Holder<T>(protected var value: T)
