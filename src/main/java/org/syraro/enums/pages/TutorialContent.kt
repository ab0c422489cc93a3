/*
 * The title and body are kept as resource ids and resolved in composable code. The indices let
 * TutorialScreen scroll to a section and open its pager.
 */
package org.syraro.enums.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlinx.serialization.Serializable
import org.syraro.R

/**
 * The two tutorial sections. lazyColumnIndex is the section title's index in TutorialScreen's
 * list; pageIndex is the page its pager opens on.
 */
@Serializable
enum class TutorialContent(
    private val titleId: Int,
    private val bodyId: Int,
    val lazyColumnIndex: Int,
    val pageIndex: Int = 0,
) {
    /**
     * Its title sits first in TutorialScreen's list, and its pager opens on page 0.
     */
    CREATE_ROUTINE(R.string.create_routine, R.string.tut_create_routine_headline, 0),
    /**
     * Its title sits at index 3 of TutorialScreen's list; pageIndex again defaults to 0.
     */
    COMPLETE_WORKOUT(R.string.complete_workout, R.string.tut_complete_workout_headline, 3);

    /**
     * stringResource works only inside composition, and it follows the current locale and
     * configuration.
     */
    val title: String @Composable get() = stringResource(titleId)
    val body: String @Composable get() = stringResource(bodyId)
}
