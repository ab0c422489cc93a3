package org.syraro.db.relations

import androidx.room.Embedded
import androidx.room.Relation
import kotlinx.serialization.Serializable
import org.syraro.db.entity.Exercise
import org.syraro.db.entity.Workout

/**
 * entity names Exercise because ExerciseWithSets isn't a table; rows match by workoutId, with
 * nested relations loaded.
 */
@Serializable
data class WorkoutWithExercisesAndSets(
    @Embedded val workout: Workout,

    @Relation(
        entity = Exercise::class,
        parentColumn = "id",
        entityColumn = "workoutId"
    )
    val exercisesWithSets: List<ExerciseWithSets>
)
