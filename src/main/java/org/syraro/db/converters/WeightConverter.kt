/*
 * Lets Room store Weight as a nullable Double. Stored numbers are read back as Weight.kilograms,
 * writing stores weight.value, and null maps to null in both directions.
 */
package org.syraro.db.converters

import androidx.room.TypeConverter
import org.syraro.models.Weight

class WeightConverter {

    @TypeConverter
    fun fromDouble(d: Double?): Weight?{
        return d?.let { Weight.kilograms(it) }
    }

    @TypeConverter
    fun fromWeight(weight: Weight?): Double?{
        return weight?.value
    }

}
