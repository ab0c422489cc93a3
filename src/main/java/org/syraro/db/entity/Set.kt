/*
 * Room table of sets, each tied to one exercises row by exerciseId. Its cascade means that
 * deleting an exercise, or the workout holding it, also clears these rows.
 */
package org.syraro.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/** One set of an exercise: load in kilograms, elapsedTime in seconds. */
@Serializable
@Entity(
    tableName = "sets",
    foreignKeys = [ForeignKey(Exercise::class, ["id"], ["exerciseId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("exerciseId")],
)
/**
 * With id 0, Room generates the key; only sets with completed true count in DataHelper's totals.
 */
data class Set(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val load: Double = 0.0,
    val reps: Int = 0,
    val elapsedTime: Int = 0,
    val completed: Boolean = false,
    val exerciseId: Long = 0,
)
