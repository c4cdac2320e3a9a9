/*
 * Static helpers that turn values into storable forms. Lists and maps become JSON strings through
 * Gson, and a date-time becomes epoch seconds.
 */
package com.zenvitor.android.db

import com.zenvitor.android.db.broker.DbAsset
import com.zenvitor.android.db.broker.DbChannelDefinition
import com.zenvitor.android.trading.SignalAsset
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class Converters {

    companion object {
        /**
         * The anonymous TypeToken passes the full generic type to Gson, so the elements are
         * serialized as the declared type.
         */
        @JvmStatic
        fun assetsToJson(value: List<DbAsset>): String =
            Gson().toJson(value, object : TypeToken<List<DbAsset>>() {}.type)

        @JvmStatic
        fun channelsToJson(value: List<DbChannelDefinition>): String =
            Gson().toJson(value, object : TypeToken<List<DbChannelDefinition>>() {}.type)

        @JvmStatic
        fun intsToJson(value: List<Int>): String =
            Gson().toJson(value, object : TypeToken<List<Int>>() {}.type)

        @JvmStatic
        fun signalsToJson(value: Map<String, List<SignalAsset>>): String =
            Gson().toJson(value, object : TypeToken<Map<String, List<SignalAsset>>>() {}.type)

        /**
         * Reads the local date-time as UTC. For example, 1970-01-01T00:01 gives 60, and a null
         * date gives null.
         */
        @JvmStatic
        fun dateToTimestamp(date: LocalDateTime?): Long? = date?.toEpochSecond(ZoneOffset.UTC)
    }
}
