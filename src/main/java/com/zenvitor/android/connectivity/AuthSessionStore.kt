package com.zenvitor.android.connectivity

import com.zenvitor.android.base.Holder

class AuthSessionStore(session: AuthSession?): Holder<AuthSession?>(session) {

  fun setSession(newValue: AuthSession) {
    setValue(newValue)
  }

  /**
   * Throws IllegalStateException when no session is held; call hasSession first.
   */
  fun getSession(): AuthSession = checkNotNull(getValue())

  fun clearSession() {
    setValue(null)
  }

  fun hasSession() = getValue() != null
}
