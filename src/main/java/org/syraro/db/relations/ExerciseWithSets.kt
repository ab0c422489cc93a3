package org.syraro.db.relations

import androidx.room.Embedded
import androidx.room.Relation
import kotlinx.serialization.Serializable
import org.syraro.db.entity.Exercise
import org.syraro.db.entity.ExerciseDC
import org.syraro.db.entity.Set

/**
 * Room fills sets by matching exerciseId to this exercise's id, and exerciseDC by its idExerciseDC;
 * a new default exercise starts with one Set.
 */
@Serializable
data class ExerciseWithSets(
    @Embedded val exercise: Exercise = Exercise(),
    @Relation(
        parentColumn = "id",
        entityColumn = "exerciseId"
    )
    val sets: List<Set> = listOf(Set()),

    @Relation(
        parentColumn = "idExerciseDC",
        entityColumn = "id"
    )
    val exerciseDC: ExerciseDC = ExerciseDC()
)
