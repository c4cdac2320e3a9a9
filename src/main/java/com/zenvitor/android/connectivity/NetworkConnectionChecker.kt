/*
 * Reports whether the device has a usable connection; isOffline is only the negation of
 * isNetworkAvailable.
 */
package com.zenvitor.android.connectivity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

class NetworkConnectionChecker(private val cm: ConnectivityManager) {
  fun isOffline(): Boolean = !isNetworkAvailable()

  fun isNetworkAvailable(): Boolean {
    // From API 23 the active network counts only if it has one of the listed transports; older
    // versions fall back to NetworkInfo.isConnected.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // A missing active network or missing capabilities both mean unavailable.
      val activeNetwork = cm.activeNetwork ?: return false
      val networkCapabilities = cm.getNetworkCapabilities(activeNetwork) ?: return false
      return networkCapabilities.let {
        it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
          it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
          it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
          it.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) ||
          it.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
          it.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
          it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
      }
    } else return cm.activeNetworkInfo?.isConnected == true
  }

}
