/*
 * Renders one library entry as a clickable column. The first row holds a license-colored dot, the
 * name, an optional version and a rotating chevron. An optional second line shows the author and
 * the license name. RefinedRow takes its colors, paddings and sizes from the given LibrariesStyle
 * and density. It animates the background and the chevron angle from the expanded flag over 200
 * ms, and passes the angle to ChevronGlyph as a lambda. The row only reports taps through onClick
 * and shows whatever expanded value it receives.
 */
package com.mikepenz.aboutlibraries.ui.compose.variant.refined

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.ui.compose.style.ContrastLevel
import com.mikepenz.aboutlibraries.ui.compose.style.LibrariesStyle
import com.mikepenz.aboutlibraries.ui.compose.style.orFallback
import com.mikepenz.aboutlibraries.ui.compose.util.author
import com.mikepenz.aboutlibraries.ui.compose.variant.LibrariesDensity
import com.mikepenz.aboutlibraries.ui.compose.variant.LibraryBadges

/**
 * Refined row - license dot, library name, optional version and chevron, followed by a compact
 * author + license line.
 */
@Composable
internal fun RefinedRow(
    library: Library,
    expanded: Boolean,
    onClick: () -> Unit,
    density: LibrariesDensity,
    badges: LibraryBadges,
    style: LibrariesStyle,
    modifier: Modifier = Modifier
) {
    val colors = style.colors
    val licenseHueResolver = colors.licenseHueResolver

    // Only the first license is used, for both the dot color and the second line; an empty license
    // collection gives null here.
    val firstLicense = remember(library.licenses) { library.licenses.firstOrNull() }
    val licenseColor = remember(library.licenses, licenseHueResolver) {
        firstLicense?.spdxId?.let { licenseHueResolver.colorFor(it) }
            ?: firstLicense?.name?.let { licenseHueResolver.colorFor(it) }
    }

    // Background transitions: rowBackground ↔ rowExpandedBackground.
    val rowBg by animateColorAsState(
        targetValue = if (expanded) colors.rowExpandedBackground.orFallback(Color.Transparent)
        else colors.rowBackground.orFallback(Color.Transparent),
        animationSpec = tween(200),
        label = "rowBackground"
    )

    // Chevron rotation: 0° collapsed, 180° expanded.
    val chevronRotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(200)
    )

    // Fallback chain: a missing rowOnBackground becomes black, and a missing rowSubtleContent
    // becomes that color at 60% alpha.
    val onBg = colors.rowOnBackground.orFallback(Color.Black)
    val subtleFg = colors.rowSubtleContent.orFallback(onBg.copy(alpha = 0.6f))

    // The padding differs by LibrariesDensity, so both computed insets below are keyed on it.
    val rowPadding = style.padding.rowPaddingFor(density)
    val dotSize = style.dimensions.licenseDotSize
    val layoutDirection = LocalLayoutDirection.current
    // The name starts at start padding + dotSize + (dotSize + 2dp) because of the spacer after the
    // dot; with an 8dp dot and 16dp start padding, both this sum and the name sit at 34dp.
    val startPadding = remember(rowPadding, layoutDirection, dotSize) {
        rowPadding.calculateStartPadding(layoutDirection) + dotSize + 10.dp
    }
    // Resolving with the layout direction keeps the second line's end inset on the correct side in
    // right-to-left layouts.
    val endPadding = remember(rowPadding, layoutDirection) {
        rowPadding.calculateEndPadding(layoutDirection)
    }
    // rowBg is read inside drawBehind, so each animation frame only redraws. Clickable is on the
    // Column, so taps on the second line count too.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .drawBehind { drawRect(color = rowBg) }
            .clickable(onClick = onClick)
    ) {
        // ── Row 1: dot + name + version (optional) + chevron ──────────────────────────────────
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(rowPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // License dot
            Box(
                modifier = Modifier
                    .size(dotSize)
                    .clip(CircleShape)
                    .background(
                        licenseColor
                            ?: subtleFg.copy(alpha = if (colors.contrastLevel == ContrastLevel.High) 0.7f else 0.4f)
                    )
            )
            // Gap after the dot; it scales with dotSize, unlike the fixed 10dp used for the second
            // line's inset.
            Spacer(Modifier.width(dotSize + 2.dp))

            // Library name, on-background
            BasicText(
                text = library.name,
                modifier = Modifier.weight(1f),
                style = style.textStyles.nameTextStyle.copy(color = onBg),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Version (monospace)
            val version = library.artifactVersion
            // Version appears only when its badge is on and the text is non-blank; the leading
            // spacer sits inside the check, so a missing version leaves no extra gap.
            if (badges.version && version != null && version.isNotBlank()) {
                Spacer(Modifier.width(style.dimensions.rowElementSpacing))
                BasicText(
                    text = version,
                    style = style.textStyles.versionTextStyle.copy(
                        color = subtleFg,
                        fontFamily = FontFamily.Monospace
                    ),
                    maxLines = 1
                )
            }

            // Always present, so the chevron keeps its spacing from the name when the version is
            // hidden.
            Spacer(Modifier.width(style.dimensions.rowElementSpacing))

            // Chevron rotates 180° when expanded
            ChevronGlyph(
                color = subtleFg,
                size = style.dimensions.chevronSize,
                rotation = { chevronRotation }
            )
        }

        // ── Row 2: author · license (only when data present) ──────────────────────────────────
        // The author is null when blank or when the author badge is off.
        val author = library.author.takeIf { it.isNotBlank() && badges.author }
        // Only the badge gates the license name; unlike the author, a blank name is not filtered
        // out.
        val licenseName = firstLicense?.name?.takeIf { badges.license }

        // When both values are null the whole second line is skipped, including its 8dp bottom
        // padding, so the row is shorter.
        if (author != null || licenseName != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    // Inset by padding + dot + gap so text aligns under the name, not the dot.
                    .padding(
                        start = startPadding,
                        top = 0.dp,
                        end = endPadding,
                        bottom = 8.dp
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (author != null) {
                    // Using weight(1f, fill = false) lets a long author shrink and ellipsize,
                    // leaving room for the separator and license, without stretching a short
                    // author.
                    BasicText(
                        text = author,
                        modifier = Modifier.weight(1f, fill = false),
                        style = style.textStyles.authorTextStyle.copy(color = subtleFg),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // Separator only between two present values, never dangling at either end.
                if (author != null && licenseName != null) {
                    BasicText(
                        text = " · ",
                        style = style.textStyles.authorTextStyle.copy(
                            color = subtleFg.copy(alpha = 0.5f)
                        )
                    )
                }
                if (licenseName != null) {
                    // Uses the same hue as the dot when one was resolved, so the name and dot
                    // match.
                    BasicText(
                        text = licenseName,
                        style = style.textStyles.licenseTextStyle.copy(
                            color = licenseColor ?: subtleFg
                        ),
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * Two-stroke chevron drawn on a canvas; the rotation is applied through a graphics layer.
 */
@Composable
internal fun ChevronGlyph(
    color: Color,
    size: Dp,
    rotation: () -> Float
) {
    // The rotation lambda is called inside graphicsLayer, so angle changes update only the layer,
    // not the drawing.
    Canvas(
        modifier = Modifier
            .size(size)
            .graphicsLayer { rotationZ = rotation() }
    ) {
        // Stroke is an eighth of the smaller side in pixels, at least 1.5px: a 16px canvas gives
        // 2px, and an 8px canvas gives 1px, which is raised to 1.5px.
        val sw = (this.size.minDimension / 8f).coerceAtLeast(1.5f)
        // Points a, b and c form a V with its vertex b lower on screen, so it points down at 0°
        // and up after the 180° turn; for 20px, a=(4,8), b=(10,14), c=(16,8).
        val a = Offset(
            this.size.minDimension * 0.2f,
            this.size.minDimension * 0.4f
        )
        val b = Offset(
            this.size.minDimension * 0.5f,
            this.size.minDimension * 0.7f
        )
        val c = Offset(
            this.size.minDimension * 0.8f,
            this.size.minDimension * 0.4f
        )
        // Round caps make the two strokes meet cleanly at b without a notch.
        drawLine(color, a, b, strokeWidth = sw, cap = StrokeCap.Round)
        drawLine(color, b, c, strokeWidth = sw, cap = StrokeCap.Round)
    }
}
