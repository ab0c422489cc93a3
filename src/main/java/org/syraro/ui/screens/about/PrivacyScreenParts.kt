package org.syraro.ui.screens.about

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.syraro.ui.screens.about.ComposableSingletonsPrivacyScreen as S

/** Headline of the privacy notice. */
@Composable
fun LazyItemScope.Header() = S.`lambda-1`(this)

/** What the app accesses on the device: the permissions it asks for, and why. */
@Composable
fun LazyItemScope.GoogleAppData() = S.`lambda-2`(this)

/** Headline of the privacy policy that follows. */
@Composable
fun LazyItemScope.Firebase() = S.`lambda-3`(this)
