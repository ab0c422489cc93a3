/*
 * Shows a dialog for a URL with two actions: open it through an ACTION_VIEW intent, or copy it to
 * the clipboard. Each action closes the dialog by calling onDismiss once its work is done. The URL
 * must match Patterns.WEB_URL or composition throws.
 */
package org.syraro.ui.components.dialogs

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch

@Composable
fun UrlActionDialog(url: String, onDismiss: () -> Unit) {
    // require throws IllegalArgumentException during composition, so callers must check the URL
    // before showing the dialog.
    require(Patterns.WEB_URL.matcher(url).matches()) { "Invalid URL: $url" }

    val context = LocalContext.current
    val clipboard = LocalClipboard.current
    // A composition-bound scope is needed because setClipEntry is a suspend function.
    val scope = rememberCoroutineScope()

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            val openBrowser: () -> Unit =
                remember(url, context, onDismiss) {
                    {
                        // WEB_URL also passes a bare domain, which no activity opens without a scheme.
                        val withScheme = if (Regex("^\\w+://").containsMatchIn(url)) url else "https://$url"
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(withScheme))
                        context.startActivity(intent)
                        onDismiss()
                    }
                }
            TextButton(openBrowser) {
                Text("Open in browser")
            }
        },
        dismissButton = {
            val copyUrlToClipboard: () -> Unit =
                remember(scope, url, clipboard, onDismiss) {
                    {
                        scope.launch {
                            // "Copied Url" is only the clip's label; the URL itself is the copied
                            // text.
                            val clip = ClipData.newPlainText("Copied Url", url)
                            clipboard.setClipEntry(ClipEntry(clip))
                            // Dismissal waits inside the coroutine until the clipboard write
                            // returns.
                            onDismiss()
                        }
                    }
                }
            TextButton(copyUrlToClipboard) {
                Text("Copy to clipboard")
            }
        },
        title = {
            Text("This URL is attached to the following exercise:")
        },
        text = {
            Text(url)
        },
    )
}
