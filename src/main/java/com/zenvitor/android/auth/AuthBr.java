/*
 * Integer ids naming the auth bindings' observable variables; each non-zero id must stay distinct
 * from the others and from _all.
 */
package com.zenvitor.android.auth;

/**
 * Ids of the auth bindings' variables, passed to notifyPropertyChanged. 0 stands for all of them.
 */
public final class AuthBr {
    public static final int _all = 0;
    public static final int isLoading = 2;
    public static final int loading = 4;
    public static final int refreshing = 6;
    public static final int title = 8;
}
