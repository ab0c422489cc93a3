/*
 * Draws one muscle card for a lazy list. The index picks a Muscle from items, and Formatter turns
 * it into a vector drawable id and a string id. The card stacks a 150 dp image, a 15 dp gap and a
 * semibold title, all centred horizontally inside 20 dp padding.
 */
package org.syraro.ui.screens.infoExercise

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import org.syraro.enums.exercise.Muscle
import org.syraro.util.Formatter

/**
 * Renders a single muscle with its corresponding vector graphic and text
 * within an [ElevatedCard] with the extra-large shape.
 *
 * @property items List of muscle enums to display.
 */
class DetailsPageFirstSectionItem(private val items: List<Muscle>) {
    /**
     * Runs once per list item being composed. Index must be within items, or the lookup throws
     * IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]

        // The theme's extra-large shape sets these cards apart from the second section's cards,
        // which use the default shape.
        ElevatedCard(shape = MaterialTheme.shapes.extraLarge) {
            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // One string id serves as both the image's content description and the caption
                // below, so the two always name the same muscle.
                Image(
                    painter = painterResource(Formatter.muscleToVectorId(item)),
                    contentDescription = stringResource(Formatter.exerciseEnumToStringId(item)),
                    modifier = Modifier.size(150.dp)
                )

                // Fixed vertical gap between the 150 dp image and the title.
                Spacer(modifier = Modifier.height(15.dp))

                Text(
                    text = stringResource(Formatter.exerciseEnumToStringId(item)),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}
