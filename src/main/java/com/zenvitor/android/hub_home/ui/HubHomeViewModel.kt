/*
 * Adds nothing to SessionViewModel; it passes the error code source and both logout use cases
 * straight through, in that order, as its constructor arguments.
 */
package com.zenvitor.android.hub_home.ui

import com.zenvitor.android.base_shared_model.error.ErrorCodeSource
import com.zenvitor.android.factory.LogoutUseCase
import com.zenvitor.android.factory.LogoutWithNetworkUseCase
import com.zenvitor.android.shared_ui.SessionViewModel

internal class HubHomeViewModel(
        errorGlobalHandlerObserver: ErrorCodeSource,
        logOutInteractor: LogoutWithNetworkUseCase,
        initAppInteractor: LogoutUseCase) :
        SessionViewModel(errorGlobalHandlerObserver, logOutInteractor, initAppInteractor)
