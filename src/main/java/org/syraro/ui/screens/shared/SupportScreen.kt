/*
 * Verifies supporter codes and shows the support page. checkSupporterCode checks a code's shape
 * first, then the public key, then the ECDSA signature. Each failure maps to a CodeCheck whose
 * message appears under the text field. SupportScreen keeps the typed code and the last result
 * across recreation, and a VALID result reports true through onChangeIsSupporter. Once the caller
 * passes isSupporter as true, the field and the button are no longer shown.
 */
package org.syraro.ui.screens.shared

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import org.syraro.R
import org.syraro.ui.components.SyraRoButton
import org.syraro.ui.components.SyraRoLazyColumn
import org.syraro.ui.components.SyraRoScaffold
import org.syraro.ui.components.dialogs.UrlActionDialog

/** The public key that signs supporter codes. None is made or shipped, so every code is refused. */
const val SUPPORTER_PUBLIC_KEY = ""

/** Outcome of a supporter-code check, with the message it shows. */
enum class CodeCheck(val message: Int) {
    VALID(R.string.valid_code),
    /**
     * EMPTY and BAD_SIGNATURE share one message, so the user sees the same text while the value
     * still tells the two cases apart.
     */
    EMPTY(R.string.invalid_code),
    MISSING_DOT(R.string.missing_dot_separator),
    MALFORMED(R.string.malformed_code),
    BAD_SIGNATURE_ENCODING(R.string.invalid_signature_encoding),
    KEY_NOT_INITIALIZED(R.string.public_key_not_initialized_properly),
    INAPPROPRIATE_KEY(R.string.inappropriate_public_key_string),
    BAD_KEY_ENCODING(R.string.invalid_public_key_encoding),
    INVALID_KEY(R.string.invalid_public_key),
    NO_ALGORITHM(R.string.algorithm_not_available),
    BAD_SIGNATURE(R.string.invalid_code),
    UNKNOWN(R.string.unknown_error),
}

/**
 * A code is `payload.signature`, both Base64 (URL-safe); the signature is ECDSA (SHA-256) over the
 * payload, checked against [publicKey] (Base64 X.509, no PEM armour).
 */
fun checkSupporterCode(code: String, publicKey: String = SUPPORTER_PUBLIC_KEY): CodeCheck {
    // Leading and trailing whitespace is ignored, so " abc.def " is checked as "abc.def".
    val trimmed = code.trim()
    if (trimmed.isEmpty()) return CodeCheck.EMPTY
    if ('.' !in trimmed) return CodeCheck.MISSING_DOT
    val parts = trimmed.split('.')
    // split keeps empty pieces, so "a.b.c" gives three parts and "a." gives an empty second part;
    // both are MALFORMED.
    if (parts.size != 2 || parts.any { it.isEmpty() }) return CodeCheck.MALFORMED
    // The URL-safe decoder throws on characters outside its alphabet, such as '+' or '/', and
    // runCatching turns that into null; a failing payload is MALFORMED and a failing signature is
    // BAD_SIGNATURE_ENCODING.
    val payload = runCatching { Base64.getUrlDecoder().decode(parts[0]) }.getOrNull() ?: return CodeCheck.MALFORMED
    val signature = runCatching { Base64.getUrlDecoder().decode(parts[1]) }.getOrNull()
        ?: return CodeCheck.BAD_SIGNATURE_ENCODING
    // The code's shape is checked before the key, so a malformed code reports its own fault
    // whatever the key is.
    if (publicKey.isBlank()) return CodeCheck.KEY_NOT_INITIALIZED
    // A PEM header marker or any whitespace, such as line breaks, is refused before decoding.
    if ("-----" in publicKey || publicKey.any { it.isWhitespace() }) return CodeCheck.INAPPROPRIATE_KEY
    // The key is read with the basic Base64 alphabet, unlike the URL-safe code parts.
    val keyBytes = runCatching { Base64.getDecoder().decode(publicKey) }.getOrNull() ?: return CodeCheck.BAD_KEY_ENCODING
    return try {
        // A key that is valid Base64 but not an X.509 EC key throws InvalidKeySpecException, which
        // gives INVALID_KEY.
        val key = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(keyBytes))
        val verifier = Signature.getInstance("SHA256withECDSA").apply { initVerify(key); update(payload) }
        // SHA256withECDSA expects a DER-encoded signature; bytes that don't parse throw
        // SignatureException and are reported as BAD_SIGNATURE, the same as a wrong signature.
        if (verifier.verify(signature)) CodeCheck.VALID else CodeCheck.BAD_SIGNATURE
    } catch (e: NoSuchAlgorithmException) {
        CodeCheck.NO_ALGORITHM
    } catch (e: InvalidKeySpecException) {
        CodeCheck.INVALID_KEY
    } catch (e: SignatureException) {
        CodeCheck.BAD_SIGNATURE
    } catch (e: Exception) {
        CodeCheck.UNKNOWN
    }
}

/** Donation and contribution links, and the supporter-code entry; [supporterInfo] opens at the supporter section. */
@Composable
fun SupportScreen(
    navController: NavHostController,
    supporterInfo: Boolean,
    isSupporter: Boolean,
    onChangeIsSupporter: (Boolean) -> Unit,
) {
    val resources = LocalResources.current
    // A non-null url shows the link dialog, and dismissing the dialog sets url back to null.
    var url by remember { mutableStateOf<String?>(null) }
    url?.let { UrlActionDialog(it) { url = null } }
    // Saveable, so the typed code and the last result survive recreation.
    var code by rememberSaveable { mutableStateOf("") }
    var result by rememberSaveable { mutableStateOf<CodeCheck?>(null) }
    // Index of the supporter-version headline below.
    val state = rememberLazyListState(initialFirstVisibleItemIndex = if (supporterInfo) 6 else 0)

    SyraRoScaffold(onBack = navController::navigateUp) { padding ->
        SyraRoLazyColumn(contentPadding = padding, state = state) {
            // Six items come before the supporter headline; adding or removing one here shifts the
            // index the list opens at when supporterInfo is set.
            item(content = ComposableSingletonsSupportScreen.heartAnimationContent)
            item(content = ComposableSingletonsSupportScreen.titleContent)
            item(content = ComposableSingletonsSupportScreen.motivationCardContent)
            item {
                Button({ url = resources.getString(R.string.url_donate) }, Modifier.fillMaxWidth(), content = ComposableSingletonsSupportScreen.donateButtonContent)
            }
            item {
                Button({ url = resources.getString(R.string.url_contribute) }, Modifier.fillMaxWidth(), content = ComposableSingletonsSupportScreen.contributeButtonContent)
            }
            item(content = ComposableSingletonsSupportScreen.closingMotivationCardContent)
            item(content = ComposableSingletonsSupportScreen.supporterVersionHeadlineContent)
            item(content = ComposableSingletonsSupportScreen.supporterVersionCardContent)
            // Reads isSupporter, so no lambda here becomes a static singleton.
            item { Text(stringResource(if (isSupporter) R.string.thank_supporter else R.string.code_desc), textAlign = TextAlign.Center) }
            if (!isSupporter) {
                item {
                    // Editing clears the result, which removes the error state and the supporting
                    // text until the next check. The field is an error only after a failed check,
                    // and a null result shows no supporting text.
                    OutlinedTextField(
                        value = code,
                        onValueChange = { code = it; result = null },
                        label = ComposableSingletonsSupportScreen.codeFieldLabel,
                        isError = result != null && result != CodeCheck.VALID,
                        supportingText = result?.let { { Text(stringResource(it.message)) } },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                item {
                    // Only VALID reports true; a failed check leaves the supporter flag untouched
                    // and shows its message.
                    SyraRoButton(
                        text = stringResource(R.string.verify_code),
                        icon = painterResource(R.drawable.ic_check),
                        onClick = {
                            val check = checkSupporterCode(code)
                            result = check
                            if (check == CodeCheck.VALID) onChangeIsSupporter(true)
                        },
                    )
                }
            }
        }
    }
}
