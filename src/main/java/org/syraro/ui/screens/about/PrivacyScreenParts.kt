package org.syraro.ui.screens.about

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Headline of the privacy notice. */
@Composable
fun LazyItemScope.Header() = ComposableSingletonsPrivacyScreen.privacyNoticeHeadlineItem(this)

/** What the app accesses on the device: the permissions it asks for, and why. */
@Composable
fun LazyItemScope.GoogleAppData() = ComposableSingletonsPrivacyScreen.permissionsNoticeItem(this)

/** Headline of the privacy policy that follows. */
@Composable
fun LazyItemScope.Firebase() = ComposableSingletonsPrivacyScreen.privacyPolicyHeadlineItem(this)
