/*
 * Turns app values into display text and resource ids: bold key-value labels, durations as clock
 * strings, dates in the device locale's styles, and drawable and string ids for the exercise enums
 * and set modes. The object holds no state, so each function depends only on its arguments and,
 * for dates, the default locale at call time.
 */
package org.syraro.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import org.syraro.R
import org.syraro.enums.SetMode
import org.syraro.enums.exercise.Category
import org.syraro.enums.exercise.Equipment
import org.syraro.enums.exercise.Force
import org.syraro.enums.exercise.Level
import org.syraro.enums.exercise.Mechanic
import org.syraro.enums.exercise.Muscle

object Formatter {
    /** "key: value" with the key in bold. */
    fun formatDetails(key: String, value: String): AnnotatedString = buildAnnotatedString {
        // The bold span covers only the key; the ": " separator and the value keep normal weight.
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(key) }
        append(": ")
        append(value)
    }

    /** Seconds as m:ss, or h:mm:ss from one hour on (75 gives "1:15", 3725 gives "1:02:05"). */
    fun formatTime(seconds: Int): String {
        // For 3725: h = 1, the remainder 125 gives m = 2, and s = 5; under an hour the minutes are
        // not padded, so 5 gives "0:05".
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        // Locale.ROOT keeps ASCII digits whatever the device locale.
        return if (h > 0) "%d:%02d:%02d".format(Locale.ROOT, h, m, s) else "%d:%02d".format(Locale.ROOT, m, s)
    }

    /**
     * FULL date style with the time dropped; Locale.getDefault is read on each call, so a locale
     * change applies to the next call.
     */
    fun getFullDateFromLocalDate(date: LocalDateTime): String =
        date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL).withLocale(Locale.getDefault()))

    /**
     * MEDIUM style for the date part and SHORT for the time part.
     */
    fun getDateTimeFromLocalDateTime(date: LocalDateTime): String =
        date.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT).withLocale(Locale.getDefault()))

    /**
     * The when has no else, so it must stay exhaustive: adding a Muscle constant fails compilation
     * until it is mapped here.
     */
    fun muscleToVectorId(muscle: Muscle): Int = when (muscle) {
        Muscle.ABDOMINALS -> R.drawable.abdominals
        Muscle.ABDUCTORS -> R.drawable.abductors
        Muscle.ADDUCTORS -> R.drawable.adductors
        Muscle.BICEPS -> R.drawable.biceps
        Muscle.CALVES -> R.drawable.calves
        Muscle.CHEST -> R.drawable.chest
        Muscle.FOREARMS -> R.drawable.forearms
        Muscle.GLUTES -> R.drawable.glutes
        Muscle.HAMSTRINGS -> R.drawable.harmstring
        Muscle.LATS -> R.drawable.lats
        Muscle.LOWER_BACK -> R.drawable.lower_back
        Muscle.MIDDLE_BACK -> R.drawable.middle_back
        Muscle.NECK -> R.drawable.neck
        Muscle.QUADRICEPS -> R.drawable.quads
        Muscle.SHOULDERS -> R.drawable.shoulders
        Muscle.TRAPS -> R.drawable.traps
        Muscle.TRICEPS -> R.drawable.triceps
    }

    /** The display name of a constant of the exercise enums or of SetMode. */
    fun exerciseEnumToStringId(value: Enum<*>): Int = when (value) {
        // value is compared by equality with each listed constant; because the parameter is
        // Enum<*>, an else is required, and any constant not listed, from these enums or another,
        // throws IllegalArgumentException.
        Muscle.ABDOMINALS -> R.string.muscle_abdominals
        Muscle.ABDUCTORS -> R.string.muscle_abductors
        Muscle.ADDUCTORS -> R.string.muscle_adductors
        Muscle.BICEPS -> R.string.muscle_biceps
        Muscle.CALVES -> R.string.muscle_calves
        Muscle.CHEST -> R.string.muscle_chest
        Muscle.FOREARMS -> R.string.muscle_forearms
        Muscle.GLUTES -> R.string.muscle_glutes
        Muscle.HAMSTRINGS -> R.string.muscle_hamstrings
        Muscle.LATS -> R.string.muscle_lats
        Muscle.LOWER_BACK -> R.string.muscle_lower_back
        Muscle.MIDDLE_BACK -> R.string.muscle_middle_back
        Muscle.NECK -> R.string.muscle_neck
        Muscle.QUADRICEPS -> R.string.muscle_quadriceps
        Muscle.SHOULDERS -> R.string.muscle_shoulders
        Muscle.TRAPS -> R.string.muscle_traps
        Muscle.TRICEPS -> R.string.muscle_triceps
        Category.STRENGTH -> R.string.category_strength
        Category.STRETCHING -> R.string.category_stretching
        Category.PLYOMETRICS -> R.string.category_plyometrics
        Category.STRONGMAN -> R.string.category_strongman
        Category.POWERLIFTING -> R.string.category_powerlifting
        Category.CARDIO -> R.string.category_cardio
        Category.OLYMPIC_WEIGHTLIFTING -> R.string.category_olympic_weightlifting
        Equipment.BODY_ONLY -> R.string.equipment_body_only
        Equipment.MACHINE -> R.string.equipment_machine
        Equipment.OTHER -> R.string.equipment_other
        Equipment.FOAM_ROLL -> R.string.equipment_foam_roll
        Equipment.KETTLEBELLS -> R.string.equipment_kettlebells
        Equipment.DUMBBELL -> R.string.equipment_dumbbell
        Equipment.CABLE -> R.string.equipment_cable
        Equipment.BARBELL -> R.string.equipment_barbell
        Equipment.BANDS -> R.string.equipment_bands
        Equipment.MEDICINE_BALL -> R.string.equipment_medicine_ball
        Equipment.EXERCISE_BALL -> R.string.equipment_exercise_ball
        Equipment.EZ_CURL_BAR -> R.string.equipment_ez_curl_bar
        Force.PULL -> R.string.force_pull
        Force.PUSH -> R.string.force_push
        Force.STATIC -> R.string.force_static
        Level.BEGINNER -> R.string.level_beginner
        Level.INTERMEDIATE -> R.string.level_intermediate
        Level.EXPERT -> R.string.level_expert
        Mechanic.COMPOUND -> R.string.mechanic_compound
        Mechanic.ISOLATION -> R.string.mechanic_isolation
        SetMode.LOAD -> R.string.load
        SetMode.BODYWEIGHT -> R.string.bodyweight
        SetMode.BODYWEIGHT_WITH_LOAD -> R.string.bodyweight_with_load
        SetMode.DURATION -> R.string.duration
        else -> throw IllegalArgumentException("No string for $value")
    }
}
