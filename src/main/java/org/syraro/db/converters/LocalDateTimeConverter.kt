/*
 * Converts LocalDateTime values to and from ISO local date-time text for Room columns, passing
 * null straight through both ways; text not in that format makes parse throw.
 */
package org.syraro.db.converters

import androidx.room.TypeConverter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** Converters for complex types */
class LocalDateTimeConverter {
    private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

    @TypeConverter
    fun fromLocalDateTime(time: LocalDateTime?): String? {
        return time?.format(formatter)
    }

    @TypeConverter
    fun toLocalDateTime(timeString: String?): LocalDateTime? {
        return timeString?.let {
            LocalDateTime.parse(it, formatter)
        }
    }
}
