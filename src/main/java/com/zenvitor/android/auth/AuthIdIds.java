package com.zenvitor.android.auth;

public final class AuthIdIds {
    /**
     * Reads the id from R, so it follows any change to the resource.
     */
    public final static int authViewId = R.id.auth_view_id;
}
