/*
 * A single Workout table holds running workouts, completed history and routines, told apart by
 * state. Routines also use position for ordering. For kotlinx serialization, both timestamps go
 * through LocalDateTimeSerializer.
 */
package org.syraro.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.syraro.enums.WorkoutState

/**
 * A running workout, a completed one or a routine (a template). routineId links a workout to the
 * routine it was started from (0: none). position orders routines.
 */
@Serializable
@Entity(tableName = "workouts")
data class Workout(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val routineId: Long = 0,
    val notes: String = "",
    val title: String = "",
    val state: WorkoutState = WorkoutState.RUNNING,
    val timeElapsed: Int = 0,
    @Serializable(with = LocalDateTimeSerializer::class) val created: LocalDateTime = LocalDateTime.now(),
    @Serializable(with = LocalDateTimeSerializer::class) val completed: LocalDateTime = LocalDateTime.now(),
    @ColumnInfo(defaultValue = "0") val position: Int = 0,
)

/**
 * Writes a LocalDateTime as its ISO text from toString and reads it back with parse, which accepts
 * that same form, seconds omitted or not.
 */
object LocalDateTimeSerializer : KSerializer<LocalDateTime> {
    /**
     * Declaring a primitive string kind makes JSON write a plain string rather than an object.
     */
    override val descriptor = PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: LocalDateTime) = encoder.encodeString(value.toString())
    /**
     * Malformed text makes parse throw a DateTimeParseException, which aborts decoding of the
     * whole value.
     */
    override fun deserialize(decoder: Decoder): LocalDateTime = LocalDateTime.parse(decoder.decodeString())
}
