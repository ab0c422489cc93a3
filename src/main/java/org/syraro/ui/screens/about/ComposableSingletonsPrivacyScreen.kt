/*
 * Holds the privacy screen's headlines, its permission notice and a preview as singleton
 * composable lambdas, to be placed as lazy-list items.
 */
package org.syraro.ui.screens.about

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.syraro.R
import org.syraro.ui.components.HeadlineText
import org.syraro.ui.components.MarkdownText

/**
 * Composable lambdas used by [PrivacyScreen].
 */

object ComposableSingletonsPrivacyScreen {

    val privacyNoticeHeadlineItem: @Composable LazyItemScope.() -> Unit = { ->
        HeadlineText(text = stringResource(R.string.privacy_notice))
    }

    /**
     * Builds one Markdown string from five resources, joined by blank lines: the summary, a
     * level-two heading of the optional-permission text, the notification-permission text, a
     * level-two heading of the default-permission text, and the foreground-permission text. With
     * summary S and optional heading O, the string starts "S\n\n## O\n\n". The space after ## is
     * required for an ATX heading in CommonMark.
     */
    val permissionsNoticeItem: @Composable LazyItemScope.() -> Unit = { ->
        MarkdownText(
            stringResource(
                R.string.privacy_notice_summary,
            ) +
                "\n\n##" +
                " " +
                stringResource(
                    R.string.privacy_notice_optional_perm,
                ) +
                "\n\n" +
                stringResource(
                    R.string.privacy_notice_notification_perm,
                ) +
                "\n\n##" +
                " " +
                stringResource(
                    R.string.privacy_notice_default_perm,
                ) +
                "\n\n" +
                stringResource(
                    R.string.privacy_notice_foreground_perm,
                ),
        )
    }

    val privacyPolicyHeadlineItem: @Composable LazyItemScope.() -> Unit = { ->
        HeadlineText(
            text = stringResource(R.string.privacy_policy),
        )
    }

    val privacyScreenPreview: @Composable () -> Unit = { ->
        PrivacyScreen()
    }
}
