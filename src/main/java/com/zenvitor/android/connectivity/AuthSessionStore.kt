/*
 * Keeps at most one AuthSession in a Holder; getSession throws IllegalStateException when none is
 * set or it was cleared.
 */
package com.zenvitor.android.connectivity

import com.zenvitor.android.base.Holder

class AuthSessionStore(session: AuthSession?): Holder<AuthSession?>(session) {

  fun setSession(newValue: AuthSession) {
    value = newValue
  }

  fun getSession(): AuthSession = checkNotNull(value)

  fun clearSession() {
    value = null
  }

  fun hasSession() = value != null
}
