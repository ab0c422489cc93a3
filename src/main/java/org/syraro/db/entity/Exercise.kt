/*
 * Room entity for one exercise inside a workout, also serializable with kotlinx. Both foreign keys
 * cascade, so deleting the workout or the dataset entry deletes this row, and its sets go with it.
 * The position column gets a database default of 0.
 */
package org.syraro.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import org.syraro.enums.SetMode

/** One exercise logged in a workout; idExerciseDC names its dataset entry. restTime in seconds. */
@Serializable
@Entity(
    tableName = "exercises",
    foreignKeys = [
        ForeignKey(Workout::class, ["id"], ["workoutId"], onDelete = ForeignKey.CASCADE),
        ForeignKey(ExerciseDC::class, ["id"], ["idExerciseDC"], onDelete = ForeignKey.CASCADE),
    ],
    indices = [Index("workoutId"), Index("workoutId", "position"), Index("idExerciseDC")],
)
/**
 * An id of 0 tells Room to assign one on insert. A new exercise rests 90 seconds between sets
 * unless restTime is changed.
 */
data class Exercise(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val idExerciseDC: String = "",
    val notes: String = "",
    val setMode: SetMode = SetMode.LOAD,
    val restTime: Int = 90,
    val workoutId: Long = 0,
    @ColumnInfo(defaultValue = "0") val position: Int = 0,
)
