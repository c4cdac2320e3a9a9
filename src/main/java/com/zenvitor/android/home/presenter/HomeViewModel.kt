/*
 * Adds no behavior; it only hands its GatewayRequestUseCase to ImpressionViewModel as the
 * impression logger.
 */
package com.zenvitor.android.home.presenter

import com.zenvitor.android.factory.GatewayRequestUseCase
import com.zenvitor.android.shared_ui.ImpressionViewModel

internal class HomeViewModel(impressionLogsInteractor: GatewayRequestUseCase) :
    ImpressionViewModel(impressionLogger = impressionLogsInteractor)
