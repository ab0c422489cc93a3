/*
 * Shows a two-part tutorial in a scrolling list: a routine-creation section with a five-page pager
 * and a workout-completion section with a six-page pager, each page showing an image and a caption
 * for one step. The content argument chooses where the list starts scrolled and which page its own
 * section's pager opens on, while the other section's pager opens on page 0. Each pager is paired
 * with a step label and a slider that share a saved integer position: swiping moves the slider
 * through an effect keyed on the target page, and dragging the slider animates the pager, with a
 * haptic tick either way. In onboarding mode there is no back action, and the screen's action goes
 * to the main screen and removes the tutorial from the back stack.
 */
package org.syraro.ui.screens.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Card
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import coil3.compose.AsyncImage

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

import org.syraro.R
import org.syraro.enums.pages.TutorialContent
import org.syraro.nav.Route
import org.syraro.ui.components.SyraRoLazyColumn
import org.syraro.ui.components.SyraRoScaffold
import org.syraro.ui.components.rememberDrawableAspectRatio

@Composable
fun TutorialScreen(
    content: TutorialContent = TutorialContent.CREATE_ROUTINE,
    onboarding: Boolean = false,
    controller: NavHostController,
) {
    // Lets the slider's non-suspending onValueChange callback start the suspending
    // animateScrollToPage call.
    val scope = rememberCoroutineScope()
    // Shared by both sections for the SegmentTick haptic, whether the step changed by swiping or
    // by dragging the slider.
    val feedback = LocalHapticFeedback.current


    // The initial scroll position must be the first item of one of the two tutorial sections:
    // index 0 for [[CREATE_ROUTINE]], index 3 for [[COMPLETE_WORKOUT]].
    val possibleIndices = remember { setOf(0, 3) }
    // Runs on every recomposition and throws IllegalStateException when the index is anything
    // else. Adding, removing or reordering list items shifts these indices, so the set and
    // TutorialContent.lazyColumnIndex must change together.
    check(possibleIndices.contains(content.lazyColumnIndex)) {
        "Invalid initial index: ${content.lazyColumnIndex}. Possible indexes: $possibleIndices"
    }

    // The initial index applies only when the list state is first created. A later change of
    // content on the same screen does not scroll the list.
    val lazyColumnState = rememberLazyListState(initialFirstVisibleItemIndex = content.lazyColumnIndex)

    // onBack is null during onboarding, so there is no way back into the onboarding flow.
    // Otherwise it calls navigateUp.
    SyraRoScaffold(
        title = AnnotatedString(stringResource(R.string.tutorial)),
        onBack = if (onboarding) null else {{ controller.navigateUp() }},
        actions = if (onboarding) {
            // A one-element list holding a single navigation lambda, paired with the single "done"
            // label in buttonLabels. Outside onboarding the list is empty.
            listOf {
                // launchSingleTop avoids stacking a second main screen on top of an existing one.
                controller.navigate(Route.MainScreen) {
                    launchSingleTop = true
                    // inclusive = true also pops the tutorial itself, so pressing back on the main
                    // screen does not return to it.
                    popUpTo(Route.TutorialScreen()) { inclusive = true }
                }
            }
        } else emptyList(),
        buttonLabels = listOf(stringResource(R.string.done))
    ) { contentPadding ->
        SyraRoLazyColumn(
            contentPadding = contentPadding,
            state = lazyColumnState,
        ) {
            // Headline and card for the first section sit at list indices 0 and 1. The pager item
            // below is index 2, which puts the second section's headline at index 3.
            item(content = ComposableSingletonsTutorialScreen.createRoutineHeadlineItem)
            item(content = ComposableSingletonsTutorialScreen.createRoutineCardItem)

            item {
                // The page count is fixed, and every when below must have one branch per page.
                // With 5 pages, indices 0 to 4 are valid.
                val count = remember { 5 }
                // Only the section named by content opens on content.pageIndex. For example, with
                // COMPLETE_WORKOUT this pager opens on page 0, and the second pager opens on
                // pageIndex.
                val startPage = if (content == TutorialContent.CREATE_ROUTINE) content.pageIndex else 0
                // startPage is read only when the pager state is first created. After that the
                // saved state keeps the page across recomposition.
                val pagerState = rememberPagerState(startPage) { count }

                // beyondViewportPageCount = count keeps every page composed even when off screen.
                // Image loading and aspect-ratio lookups therefore happen for all pages, not just
                // the visible one.
                HorizontalPager(
                    state = pagerState,
                    contentPadding = PaddingValues(horizontal = 30.dp),
                    beyondViewportPageCount = count,
                    pageSpacing = 20.dp
                ) { page ->
                    Card(
                        shape = MaterialTheme.shapes.extraLargeIncreased
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(15.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The drawable is picked three times per page, for the model, for the
                            // aspect ratio and for the caption. Adding or reordering a page means
                            // editing all three when blocks in the same way.
                            AsyncImage(
                                model = when (page) {
                                    0 -> R.drawable.tut_create_routine_1
                                    1 -> R.drawable.tut_create_routine_2
                                    2 -> R.drawable.tut_create_routine_3
                                    3 -> R.drawable.tut_create_routine_4
                                    4 -> R.drawable.tut_create_routine_5
                                    else -> throw IllegalStateException("Invalid page index: $page. Expected: ${0..count}")
                                },
                                contentDescription = null,
                                modifier = Modifier
                                    .clip(MaterialTheme.shapes.large)
                                    .fillMaxWidth(0.8f)
                                    .aspectRatio(
                                        rememberDrawableAspectRatio(
                                            resId = when (page) {
                                                // Must match the model mapping above, or the frame
                                                // takes another image's aspect ratio. The image then
                                                // fills 80% of the card width and gets its height
                                                // from that ratio, so its size is set before
                                                // AsyncImage finishes loading.
                                                0 -> R.drawable.tut_create_routine_1
                                                1 -> R.drawable.tut_create_routine_2
                                                2 -> R.drawable.tut_create_routine_3
                                                3 -> R.drawable.tut_create_routine_4
                                                4 -> R.drawable.tut_create_routine_5
                                                else -> throw IllegalStateException("Invalid page index: $page. Expected: ${0..count}")
                                            }
                                        )
                                    ),
                                contentScale = ContentScale.FillWidth,
                            )
                            // Caption for the same page index. The else branch is reached only if
                            // count grows beyond the listed branches.
                            Text(
                                text = stringResource(
                                    when (page) {
                                        0 -> R.string.tut_create_routine_1
                                        1 -> R.string.tut_create_routine_2
                                        2 -> R.string.tut_create_routine_3
                                        3 -> R.string.tut_create_routine_4
                                        4 -> R.string.tut_create_routine_5
                                        else -> throw IllegalStateException("Invalid page index: $page. Expected: ${0 until count}")
                                    }
                                ),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }

                // Separates the pager from the step-control card below it.
                Spacer(Modifier.height(10.dp))

                // Starts from the pager's current page, which is startPage on first creation.
                // Being saveable, the slider keeps its position across configuration changes.
                val sliderPosition = rememberSaveable {
                    mutableIntStateOf(pagerState.currentPage)
                }

                // Restarts whenever the pager's target page changes, which includes swipes. When
                // the slider started the scroll, sliderPosition already equals the new target, so
                // the check skips a second write and a second haptic tick.
                LaunchedEffect(pagerState.targetPage) {
                    if (sliderPosition.intValue != pagerState.targetPage) {
                        sliderPosition.intValue = pagerState.targetPage
                        feedback.performHapticFeedback(HapticFeedbackType.SegmentTick)
                    }
                }

                // Step label and slider sit side by side in one elevated card under the pager.
                ElevatedCard(shape = MaterialTheme.shapes.extraLargeIncreased) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(15.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // One-based step label, so page 0 of 5 shows "1/5". It follows
                        // currentPage, while the slider follows targetPage, so during an animation
                        // the two can briefly disagree.
                        Text("${stringResource(R.string.step)}: ${pagerState.currentPage + 1}/${pagerState.pageCount}")
                        // valueRange 0 to 4 with steps = 5 - 2 = 3 gives three stops between the
                        // ends, five positions in all, one per page.
                        Slider(
                            value = sliderPosition.intValue.toFloat(),
                            onValueChange = { position ->
                                sliderPosition.intValue = position.roundToInt()
                                if (position.roundToInt() != pagerState.targetPage) {
                                    // Drag values are rounded, so 2.4 becomes page 2. A scroll
                                    // starts only when the rounded value differs from where the
                                    // pager is already heading, so dragging within one stop does
                                    // not restart the animation.
                                    scope.launch {
                                        pagerState.animateScrollToPage(position.roundToInt())
                                    }
                                    // Ticks once for each new page the slider reaches during a
                                    // drag.
                                    feedback.performHapticFeedback(HapticFeedbackType.SegmentTick)
                                }
                            },
                            valueRange = 0f..(pagerState.pageCount - 1).toFloat(),
                            steps = pagerState.pageCount - 2
                        )
                    }
                }
            }


            // Second section's headline and card at list indices 3 and 4. Index 3 is the start
            // position checked above for COMPLETE_WORKOUT.
            item(content = ComposableSingletonsTutorialScreen.completeWorkoutHeadlineItem)
            item(content = ComposableSingletonsTutorialScreen.completeWorkoutCardItem)

            // Second section, built the same way as the first but with six pages.
            item {
                // Six pages, so valid indices are 0 to 5, and each of the three when blocks below
                // needs six branches.
                val count = remember { 6 }
                // Opens on content.pageIndex only when the screen was opened for this section.
                // Otherwise it opens on page 0.
                val startPage = if (content == TutorialContent.COMPLETE_WORKOUT) content.pageIndex else 0
                val pagerState = rememberPagerState(startPage) { count }
                // Same layout as the first pager, with every page kept composed.
                HorizontalPager(
                    state = pagerState,
                    contentPadding = PaddingValues(horizontal = 30.dp),
                    beyondViewportPageCount = count,
                    pageSpacing = 20.dp
                ) { page ->
                    Card(
                        shape = MaterialTheme.shapes.extraLargeIncreased
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(15.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Image for each workout step. Its mapping must stay in step with the
                            // aspect-ratio and caption mappings below.
                            AsyncImage(
                                model = when (page) {
                                    0 -> R.drawable.tut_complete_workout_1
                                    1 -> R.drawable.tut_complete_workout_2
                                    2 -> R.drawable.tut_complete_workout_3
                                    3 -> R.drawable.tut_complete_workout_4
                                    4 -> R.drawable.tut_complete_workout_5
                                    5 -> R.drawable.tut_complete_workout_6
                                    else -> throw IllegalStateException("Invalid page index: $page. Expected: ${0..count - 1}")
                                },
                                contentDescription = null,
                                modifier = Modifier
                                    .clip(MaterialTheme.shapes.large)
                                    .fillMaxWidth(0.8f)
                                    .aspectRatio(
                                        rememberDrawableAspectRatio(
                                            resId = when (page) {
                                                // Same page-to-drawable mapping as the model above,
                                                // so the frame's aspect ratio matches the image
                                                // shown.
                                                0 -> R.drawable.tut_complete_workout_1
                                                1 -> R.drawable.tut_complete_workout_2
                                                2 -> R.drawable.tut_complete_workout_3
                                                3 -> R.drawable.tut_complete_workout_4
                                                4 -> R.drawable.tut_complete_workout_5
                                                5 -> R.drawable.tut_complete_workout_6
                                                else -> throw IllegalStateException("Invalid page index: $page. Expected: ${0 until count}")
                                            }
                                        )
                                    ),
                                contentScale = ContentScale.FillWidth,
                            )
                            // Caption for the same page. The else branch is reached only if count
                            // exceeds six.
                            Text(
                                text = stringResource(
                                    when (page) {
                                        0 -> R.string.tut_complete_workout_1
                                        1 -> R.string.tut_complete_workout_2
                                        2 -> R.string.tut_complete_workout_3
                                        3 -> R.string.tut_complete_workout_4
                                        4 -> R.string.tut_complete_workout_5
                                        5 -> R.string.tut_complete_workout_6
                                        else -> throw IllegalStateException("Invalid page index: $page. Expected: ${0..count}")
                                    }
                                ),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }

                Spacer(Modifier.height(10.dp))

                // Saved slider position for this section, independent of the first section's
                // position.
                val sliderPosition = rememberSaveable {
                    mutableIntStateOf(pagerState.currentPage)
                }

                // Keeps the slider in step with swipes. The equality check stops a duplicate tick
                // when the slider itself caused the scroll.
                LaunchedEffect(pagerState.targetPage) {
                    if (sliderPosition.intValue != pagerState.targetPage) {
                        sliderPosition.intValue = pagerState.targetPage
                        feedback.performHapticFeedback(HapticFeedbackType.SegmentTick)
                    }
                }

                ElevatedCard(shape = MaterialTheme.shapes.extraLargeIncreased) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(15.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // For this section the label ends in /6, for example page 5 shows "6/6".
                        Text("${stringResource(R.string.step)}: ${pagerState.currentPage + 1}/${pagerState.pageCount}")
                        // valueRange 0 to 5 with steps = 6 - 2 = 4 gives six positions, one per
                        // page.
                        Slider(
                            value = sliderPosition.intValue.toFloat(),
                            onValueChange = { position ->
                                sliderPosition.intValue = position.roundToInt()
                                if (position.roundToInt() != pagerState.targetPage) {
                                    // Animates to the rounded slider position, and only when that
                                    // differs from the pager's current target.
                                    scope.launch {
                                        pagerState.animateScrollToPage(position.roundToInt())
                                    }
                                    feedback.performHapticFeedback(HapticFeedbackType.SegmentTick)
                                }
                            },
                            valueRange = 0f..(pagerState.pageCount - 1).toFloat(),
                            steps = pagerState.pageCount - 2
                        )
                    }
                }
            }
        }
    }
}
