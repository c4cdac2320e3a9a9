/*
 * Page exception that only subclasses can create, through the protected constructor; its category
 * is always UNSPECIFIED.
 */
package com.zenvitor.android.base_shared_model.error

open class CatPageException protected constructor() :
        CatException(ErrorCategory.UNSPECIFIED)
