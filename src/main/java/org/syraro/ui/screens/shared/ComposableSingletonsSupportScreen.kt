/*
 * Supplies the support screen's fixed building blocks as lambdas created once with the object.
 * Lazy-list items cover the heart animation, the title, three cards and a headline; RowScope
 * contents fill the donate and contribute buttons; a plain lambda labels the code field. Each card
 * item passes one of the ColumnScope bodies as ElevatedCard content, so the body sets padding and
 * spacing while the item sets the shape. The two button rows share one layout: icon, a 15 dp gap,
 * then a weighted label.
 */
package org.syraro.ui.screens.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.syraro.R
import org.syraro.ui.components.GetAppNameInAnnotatedBuilder
import org.syraro.ui.components.HeadlineText
import org.syraro.ui.components.animations.PulsingHeartLottie

/** Static composable lambdas shared by the support screen. */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
object ComposableSingletonsSupportScreen {

    /**
     * fillMaxWidth(0.5f) limits the animation to half the width the list item is given, so it
     * scales with the screen width.
     */
    internal val heartAnimationContent: @Composable LazyItemScope.() -> Unit = {
        PulsingHeartLottie(modifier = Modifier.fillMaxWidth(0.5f))
    }

    /**
     * One annotated string, so all the parts wrap and centre as a single text.
     */
    internal val titleContent: @Composable LazyItemScope.() -> Unit = {
        val title = buildAnnotatedString {
            append(stringResource(id = R.string.lets_build))
            append(" ")
            // Passes the builder itself, so whatever the helper adds goes into this same string
            // between the two spaces; the final order is lets_build, space, the helper's part,
            // space, together.
            GetAppNameInAnnotatedBuilder(this)
            append(" ")
            append(stringResource(id = R.string.together))
        }

        Text(
            text = title,
            style = MaterialTheme.typography.displaySmall,
            textAlign = TextAlign.Center
        )
    }

    /**
     * 20.dp padding on every side and 20.dp between paragraphs; the text is start-aligned, unlike
     * the centred title.
     */
    internal val motivationCardBody: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = stringResource(R.string.motivation_1))
            Text(text = stringResource(R.string.motivation_2))
            // Only the last paragraph uses the emphasized body style; the two before it use the
            // default text style.
            Text(
                text = stringResource(R.string.motivation_3),
                style = MaterialTheme.typography.bodyLargeEmphasized
            )
        }
    }

    /**
     * The card's content slot is a ColumnScope, so the padding and spacing come from the Column in
     * motivationCardBody.
     */
    internal val motivationCardContent: @Composable LazyItemScope.() -> Unit = {
        ElevatedCard(
            shape = MaterialTheme.shapes.extraLarge,
            content = motivationCardBody
        )
    }

    /**
     * Icon, then label, start-aligned and vertically centred. weight(1f) gives the label all the
     * width left after the icon and its 15 dp end padding, so a long label wraps instead of
     * running past the button edge.
     */
    internal val donateButtonContent: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Decorative icon; its end padding is the gap before the label.
            Icon(
                painter = painterResource(R.drawable.ic_favorite),
                contentDescription = null,
                modifier = Modifier.padding(end = 15.dp)
            )

            Text(
                text = stringResource(R.string.donate),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.headlineSmallEmphasized,
            )
        }
    }

    /**
     * Same layout as donateButtonContent with the handshake icon and the contribute label; change
     * the spacing in both rows together to keep the two buttons aligned.
     */
    internal val contributeButtonContent: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_handshake),
                contentDescription = null,
                modifier = Modifier.padding(end = 15.dp)
            )

            Text(
                text = stringResource(R.string.contribute),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.headlineSmallEmphasized,
            )
        }
    }

    /**
     * Same padding and spacing as motivationCardBody; with a single child, the spacedBy gap has no
     * visible effect.
     */
    internal val closingMotivationCardBody: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.motivation_4),
                style = MaterialTheme.typography.bodyLargeEmphasized
            )
        }
    }

    /**
     * Wraps closingMotivationCardBody in the same extra-large elevated card shape as the other cards.
     */
    internal val closingMotivationCardContent: @Composable LazyItemScope.() -> Unit = {
        ElevatedCard(
            shape = MaterialTheme.shapes.extraLarge,
            content = closingMotivationCardBody
        )
    }

    /**
     * Section headline for the supporter version, drawn through HeadlineText.
     */
    internal val supporterVersionHeadlineContent: @Composable LazyItemScope.() -> Unit = {
        HeadlineText(text = stringResource(R.string.supporter_version))
    }

    /**
     * Unlike the other card bodies, this one centres both the child in the column and the lines of
     * the text.
     */
    internal val supporterVersionCardBody: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.supporter_version_desc_1),
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * Wraps supporterVersionCardBody in an elevated card.
     */
    internal val supporterVersionCardContent: @Composable LazyItemScope.() -> Unit = {
        ElevatedCard(
            shape = MaterialTheme.shapes.extraLarge,
            content = supporterVersionCardBody
        )
    }

    /**
     * Plain label lambda with no receiver scope, for the code text field's label slot.
     */
    internal val codeFieldLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.insert_code))
    }
}
