/*
 * Declares an empty class in the broker package, with no members.
 */
package com.zenvitor.android.db.broker;

public class PageDto {
}
