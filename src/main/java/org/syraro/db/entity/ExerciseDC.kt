package org.syraro.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import org.syraro.enums.exercise.Category
import org.syraro.enums.exercise.Equipment
import org.syraro.enums.exercise.Force
import org.syraro.enums.exercise.Level
import org.syraro.enums.exercise.Mechanic
import org.syraro.enums.exercise.Muscle

/** An exercise definition of the dataset (R.raw.exercises) or one made by the user (custom). */
@Serializable
@Entity(tableName = "dataset")
data class ExerciseDC(
    @PrimaryKey val id: String = "",
    val name: String = "",
    val force: Force? = null,
    val level: Level = Level.BEGINNER,
    val mechanic: Mechanic? = null,
    val equipment: Equipment? = null,
    val primaryMuscles: List<Muscle> = emptyList(),
    val secondaryMuscles: List<Muscle> = emptyList(),
    val instructions: List<String> = emptyList(),
    val category: Category = Category.STRENGTH,
    val images: List<String> = emptyList(),
    val isCustomExercise: Boolean = false,
)
