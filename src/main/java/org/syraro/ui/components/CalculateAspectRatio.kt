/*
 * Measures image aspect ratio (width divided by height) for a drawable resource or an asset file,
 * reading only the image header. Each result is cached per resource id or path, so the decode runs
 * again only when that key changes.
 */
package org.syraro.ui.components

import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources

/**
 * Useful function to calculate Bitmap aspect ratio when loading images
 */
@Composable
fun rememberDrawableAspectRatio(resId: Int): Float {
    val resources = LocalResources.current

    return remember(resId) {
        // With inJustDecodeBounds set, decoding fills only outWidth and outHeight and allocates no
        // pixels.
        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeResource(resources, resId, opts)
        val w = opts.outWidth
        val h = opts.outHeight
        // For 1920 by 1080 this gives 1.777; a height of zero or less gives 1f.
        if (h > 0) w.toFloat() / h else 1f
    }
}

@Composable
fun rememberAssetAspectRatio(path: String?, fallback: Float): Float {
    val context = LocalContext.current
    if (path == null) return fallback
    return remember(path) {
        // An exception, such as a missing asset, returns fallback, but a zero height inside still
        // returns 1f.
        runCatching {
            context.assets.open(path).use { stream ->
                val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeStream(stream, null, opts)
                val w = opts.outWidth
                val h = opts.outHeight
                if (h > 0) w.toFloat() / h else 1f
            }
        }.getOrDefault(fallback)
    }
}
