/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.zenvitor.android.db.entity;

public class PageEntity {
}
