/*
 * A small markdown renderer that works in two passes. markdownBlocks splits the text line by line
 * into heading, paragraph and list-item blocks, each tagged with an integer. inlineMarkdown then
 * styles the bold spans and links inside each block, and MarkdownText lays the blocks out in a
 * column. Any construct not matched by the three patterns is shown as literal text, for example a
 * single asterisk or an unclosed "**".
 */
package org.syraro.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

/**
 * One to six hashes followed by whitespace: group 1 is the hashes, whose count gives the level,
 * and group 2 is the text. "#Title", with no space, is not a heading.
 */
private val headingRegex = Regex("^(#{1,6})\\s+(.*)$")
/**
 * Matches a "-", "*" or "+" bullet, or a number followed by "." or ")". Group 1 is filled only for
 * numbered items. Leading spaces are allowed, so nested items are flattened to one level.
 */
private val listRegex = Regex("^\\s*(?:[-*+]|(\\d+)[.)])\\s+(.*)$")
/**
 * The three alternatives are **bold**, __bold__ and [label](url). The lazy `.+?` makes "**a** and
 * **b**" yield two bold spans instead of one. A URL cannot contain ")" or whitespace.
 */
private val inlineRegex = Regex("\\*\\*(.+?)\\*\\*|__(.+?)__|\\[([^\\]]+)]\\(([^)\\s]+)\\)")

/** Renders simple markdown: headings, paragraphs, bullet/numbered lists, bold and links. */
@Composable
fun MarkdownText(text: String, modifier: Modifier = Modifier) {
    val linkColor = MaterialTheme.colorScheme.primary
    // Blocks are only re-parsed when the text changes; inline styling is rebuilt on every
    // recomposition.
    val blocks = remember(text) { markdownBlocks(text) }
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        for ((level, content) in blocks) {
            val styled = inlineMarkdown(content, linkColor)
            // 0 is a paragraph and -1 a list item, which is indented. Level 1 headings use
            // headlineMedium, level 2 headlineSmall and levels 3 to 6 titleMedium, all in the
            // primary colour.
            when (level) {
                0 -> Text(styled)
                -1 -> Text(styled, Modifier.padding(start = 12.dp))
                else -> Text(
                    styled,
                    style = if (level == 1) MaterialTheme.typography.headlineMedium
                    else if (level == 2) MaterialTheme.typography.headlineSmall else MaterialTheme.typography.titleMedium,
                    color = linkColor,
                )
            }
        }
    }
}

/** Splits markdown into blocks: (heading level, text), 0 for a paragraph, -1 for a list item. */
fun markdownBlocks(text: String): List<Pair<Int, String>> {
    val blocks = mutableListOf<Pair<Int, String>>()
    val paragraph = StringBuilder()
    // Ends the paragraph being collected, if any, and adds it as a level-0 block.
    fun flush() {
        if (paragraph.isNotBlank()) blocks += 0 to paragraph.toString().trim()
        paragraph.clear()
    }
    for (line in text.lines()) {
        // Headings are matched on the trimmed line, so an indented "  # x" still counts. In the
        // `when`, blank lines come first, then headings, so a heading line is never read as a list
        // item.
        val heading = headingRegex.find(line.trim())
        val item = listRegex.find(line)
        when {
            line.isBlank() -> flush()
            heading != null -> { flush(); blocks += heading.groupValues[1].length to heading.groupValues[2] }
            item != null -> {
                flush()
                // Numbered items keep their number in "n." form, so "2) x" becomes "2. x"; every
                // bullet becomes "•".
                val bullet = item.groupValues[1].takeIf { it.isNotEmpty() }?.let { "$it." } ?: "•"
                blocks += -1 to "$bullet ${item.groupValues[2]}"
            }
            else -> paragraph.append(line.trim()).append(' ')
        }
    }
    // Adds a final paragraph that no blank line closed.
    flush()
    return blocks
}

/** Turns `**bold**`, `__bold__` and `[label](url)` into styled, clickable text. */
fun inlineMarkdown(text: String, linkColor: Color): AnnotatedString = buildAnnotatedString {
    var last = 0
    for (match in inlineRegex.findAll(text)) {
        append(text.substring(last, match.range.first))
        // Groups that did not take part in the match are empty strings. A non-empty label
        // therefore means a link, and an empty bold1 means the __ form.
        val (bold1, bold2, label, url) = match.destructured
        if (label.isNotEmpty()) {
            val styles = TextLinkStyles(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline))
            withLink(LinkAnnotation.Url(url, styles)) { append(label) }
        } else {
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(bold1.ifEmpty { bold2 }) }
        }
        // range.last is inclusive, so the next plain text starts one character later.
        last = match.range.last + 1
    }
    // Appends the text after the last match. With no matches, this is the whole text, unstyled.
    append(text.substring(last))
}
