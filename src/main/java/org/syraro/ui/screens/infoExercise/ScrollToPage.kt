package org.syraro.ui.screens.infoExercise

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * A suspend function object that animates the given pager to one fixed page. The scope argument is
 * ignored, and the call suspends until the scroll animation finishes or is cancelled.
 */
class ScrollToPage(
    private val pagerState: PagerState,
    private val page: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) = pagerState.animateScrollToPage(page)
}
