/*
 * Models one active broker entry from JSON: brand identity and links, balance and profit,
 * auto-trade and bot switches, stop-loss and take-profit values with their maxima, trade caps, and
 * nested assets, channel definitions and a TradeLimits object built from the sibling classes.
 */
package com.zenvitor.android.network.trading

import com.google.gson.annotations.SerializedName

/**
 * Keys are PascalCase except actualBalance and channelStrength; only the brand texts, the two
 * lists and channelRangeID are nullable, while tradeLimits is declared non-null.
 */
data class NetworkActiveBroker(
    @SerializedName("BrandID")
    val brandId: Long,
    @SerializedName("AccountID")
    val accountId: Long,
    @SerializedName("BrandName")
    val brandName: String?,
    @SerializedName("BrandURL")
    val brandUrl: String?,
    @SerializedName("BrandImageURL")
    val brandImageUrl: String?,
    @SerializedName("actualBalance")
    val actualBalance: Double,
    @SerializedName("Profit")
    val profit: Double,
    @SerializedName("IsAutoTrade")
    val isAutoTrade: Boolean,
    @SerializedName("IsAutoTradeEnabled")
    val isAutoTradeEnabled: Boolean,
    @SerializedName("TradeStopLoss")
    val tradeStopLoss: Int,
    @SerializedName("TradeTakeProfit")
    val tradeTakeProfit: Int,
    @SerializedName("Assets")
    val assets: List<NetworkAsset>?,
    @SerializedName("TradeLimits")
    val tradeLimits: NetworkTradeLimits,
    @SerializedName("ChannelRangeID")
    val channelRangeID: Long?,
    @SerializedName("ChannelDefinitions")
    val channelDefinitions: List<NetworkChannelDefinition>?,
    @SerializedName("EnableBotActivity")
    val enableBotActivity: Boolean,
    @SerializedName("MaxConcurrentTrades")
    val maxConcurrentTrades: Int,
    @SerializedName("MaxStopLoss")
    val maxStopLoss: Int,
    @SerializedName("MaxTakeProfit")
    val maxTakeProfit: Int,
    @SerializedName("MaxTradesPerDay")
    val maxTradesPerDay: Int,
    @SerializedName("InvertSignal")
    val invertSignal: Boolean,
    @SerializedName("channelStrength")
    val channelStrength: Int,
    @SerializedName("PackageStep")
    val packageStep: Int
)
