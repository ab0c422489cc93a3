/*
 * Turns dataset entry fields into text columns and back for Room: enums are stored by constant
 * name, lists as JSON arrays, and a null optional enum becomes a null column.
 */
package org.syraro.db.converters

import androidx.room.TypeConverter
import kotlinx.serialization.json.Json
import org.syraro.enums.exercise.Category
import org.syraro.enums.exercise.Equipment
import org.syraro.enums.exercise.Force
import org.syraro.enums.exercise.Level
import org.syraro.enums.exercise.Mechanic
import org.syraro.enums.exercise.Muscle

/** Text forms of the dataset columns: enums by constant name, lists as JSON arrays. */
class ExerciseDCConverter {
    /**
     * valueOf throws IllegalArgumentException for a stored name that matches no constant; null
     * passes through unchanged.
     */
    @TypeConverter fun fromForce(value: String?): Force? = value?.let { Force.valueOf(it) }
    @TypeConverter fun forceToString(value: Force?): String? = value?.name
    @TypeConverter fun fromLevel(value: String): Level = Level.valueOf(value)
    @TypeConverter fun levelToString(value: Level): String = value.name
    @TypeConverter fun fromMechanic(value: String?): Mechanic? = value?.let { Mechanic.valueOf(it) }
    @TypeConverter fun mechanicToString(value: Mechanic?): String? = value?.name
    @TypeConverter fun fromEquipment(value: String?): Equipment? = value?.let { Equipment.valueOf(it) }
    @TypeConverter fun equipmentToString(value: Equipment?): String? = value?.name
    @TypeConverter fun fromCategory(value: String): Category = Category.valueOf(value)
    @TypeConverter fun categoryToString(value: Category): String = value.name
    /**
     * The default Json instance is used, so a list like two muscles is stored as a JSON array of
     * their serialized names and decoded back the same way.
     */
    @TypeConverter fun fromMuscleList(value: String): List<Muscle> = Json.decodeFromString(value)
    @TypeConverter fun muscleListToString(value: List<Muscle>): String = Json.encodeToString(value)
    @TypeConverter fun fromStringList(value: String): List<String> = Json.decodeFromString(value)
    @TypeConverter fun stringListToString(value: List<String>): String = Json.encodeToString(value)
}
