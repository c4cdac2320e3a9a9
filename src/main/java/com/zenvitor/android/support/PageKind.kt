/*
 * Three page kinds: trading signals, active brokers and deposit.
 */
package com.zenvitor.android.support

enum class PageKind {
    TRADING_SIGNALS,
    ACTIVE_BROKERS,
    DEPOSIT_PAGE
}
