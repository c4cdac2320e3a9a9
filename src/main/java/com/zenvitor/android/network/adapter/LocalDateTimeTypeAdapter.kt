/*
 * Converts LocalDateTime to and from JSON as whole epoch seconds in UTC, for Gson.
 * LocalDateTime.MIN stands for a missing value. JSON null reads as MIN, and either MIN or null
 * writes as JSON null.
 */
package com.zenvitor.android.network.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class LocalDateTimeTypeAdapter : JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): LocalDateTime = if (json == null || json == JsonNull.INSTANCE) {
        LocalDateTime.MIN
    } else {
        fromTimestamp(json.asLong)
    }

    override fun serialize(src: LocalDateTime?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement = if (src == null || src == LocalDateTime.MIN) {
        JsonNull.INSTANCE
    } else {
        JsonPrimitive(toTimestamp(src))
    }

    /**
     * Nanoseconds are fixed at 0, so 60 reads as 1970-01-01T00:01. toEpochSecond in toTimestamp
     * also drops any fraction of a second.
     */
    private fun fromTimestamp(timeStamp: Long): LocalDateTime = LocalDateTime.ofEpochSecond(timeStamp, 0, ZoneOffset.UTC)

    private fun toTimestamp(dateTime: LocalDateTime) = dateTime.toEpochSecond(ZoneOffset.UTC)
}
