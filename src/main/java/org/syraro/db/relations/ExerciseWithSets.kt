package org.syraro.db.relations

import androidx.room.Embedded
import androidx.room.Relation
import kotlinx.serialization.Serializable
import org.syraro.db.entity.Exercise
import org.syraro.db.entity.ExerciseDC
import org.syraro.db.entity.Set

/**
 * Room fills sets by matching exercise_log_id to this exercise's id; a new default exercise starts
 * with one Set.
 */
@Serializable
data class ExerciseWithSets(
    @Embedded val exercise: Exercise = Exercise(),
    @Relation(
        parentColumn = "id",
        entityColumn = "exercise_log_id"
    )
    val sets: List<Set> = listOf(Set()),

    @Relation(
        parentColumn = "id",
        entityColumn = "id"
    )
    val exerciseDC: ExerciseDC = ExerciseDC()
)
