package org.syraro.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

/** A body measurement: bodyWeight in kilograms, percentages 0 when not recorded. */
@Entity(tableName = "measurements")
data class Measurement(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val bodyWeight: Double = 0.0,
    val bodyFatPercentage: Int = 0,
    val muscleMassPercentage: Int = 0,
    val date: LocalDateTime = LocalDateTime.now(),
    val notes: String = "",
)
