/*
 * Immutable value for one broker account: balance, profit, auto-trade flags, stop-loss and
 * take-profit settings with their caps, assets, trade limits and channel settings. The JvmName
 * annotations make Java callers see the getters getChannelRangeId, isBotActivityEnabled and
 * isSignalInverted.
 */
package com.zenvitor.android.db.broker

data class DbActiveBroker(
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
    val assets: List<DbAsset>,
    val tradeLimits: DbTradeLimits,
    @get:JvmName("getChannelRangeId")
    val channelRangeID: Long?,
    val channelDefinitions: List<DbChannelDefinition>,
    @get:JvmName("isBotActivityEnabled")
    val enableBotActivity: Boolean,
    val maxConcurrentTrades: Int,
    val maxStopLoss: Int,
    val maxTakeProfit: Int,
    val maxTradesPerDay: Int,
    @get:JvmName("isSignalInverted")
    val invertSignal: Boolean,
    val channelStrength: Int,
    val packageStep: Int,
    val isTrading: Boolean
) {
    /**
     * Empty companion lets extension functions be called through the class name.
     */
    companion object;
}
