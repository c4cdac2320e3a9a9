/*
 * Carries one broker account's settings and figures as read-only values: brand identity, balance
 * and profit, auto-trade flags, stop-loss and take-profit values with their limits, assets and
 * channel definitions; brand text fields and channelRangeID may be null.
 */
package com.zenvitor.android.trading

/**
 * Generated equals, hashCode and copy use every property, the lists and TradeLimits included.
 */
data class ActiveBroker(
    val brandId: Long,
    val accountId: Long,
    val brandName: String?,
    val brandUrl: String?,
    val brandImageUrl: String?,
    val actualBalance: Double,
    val profit: Double,
    val isAutoTrade: Boolean,
    val isAutoTradeEnabled: Boolean,
    val tradeStopLoss: Int,
    val tradeTakeProfit: Int,
    val assets: List<Asset>,
    val tradeLimits: TradeLimits,
    val channelRangeID: Long?,
    val channelDefinitions: List<ChannelDefinition>,
    val enableBotActivity: Boolean,
    val maxConcurrentTrades: Int,
    val maxStopLoss: Int,
    val maxTakeProfit: Int,
    val maxTradesPerDay: Int,
    val invertSignal: Boolean,
    val channelStrength: Int,
    val packageStep: Int,
    val isTrading: Boolean
)
