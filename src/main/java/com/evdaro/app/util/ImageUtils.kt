/*
 * The drawable is rendered with Canvas onto a new ARGB_8888 bitmap, so vector resources become
 * usable bitmaps.
 */
package com.evdaro.app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat

/** Draws a drawable resource, vector or bitmap, into a bitmap of its own size. */
object ImageUtils {
    @JvmStatic
    fun getBitmapFromDrawable(context: Context, drawableId: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, drawableId) ?: return null
        // Drawables without an intrinsic size report -1, and createBitmap throws on sizes below 1,
        // so such a drawable gets one pixel.
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Bounds must be set before draw, and here they fill the whole bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
