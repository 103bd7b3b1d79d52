package com.evdaro.app.resources

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Reads the app's resources for presenters and list items, which have no context of their own.
 */
open class ResourceHelper(val context: Context) {

    fun getString(id: Int): String = context.getString(id)

    /** The id of the string with this name, or 0 when there is none. */
    fun getStringId(name: String): Int = context.resources.getIdentifier(name, "string", context.packageName)

    operator fun get(id: Int): String = getString(id)

    fun getString(id: Int, vararg formatArgs: Any?): String = context.getString(id, *formatArgs)

    fun getStringFormatted(id: Int, vararg formatArgs: Any?): String = context.getString(id, *formatArgs)

    fun getFormattedString(id: Int, vararg formatArgs: Any?): String = context.getString(id, *formatArgs)

    fun format(id: Int, vararg formatArgs: Any?): String = context.getString(id, *formatArgs)

    fun getPlural(id: Int, quantity: Int, vararg formatArgs: Any?): String =
        context.resources.getQuantityString(id, quantity, *formatArgs)

    fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any?): String =
        context.resources.getQuantityString(id, quantity, *formatArgs)

    fun getColor(id: Int): Int = ContextCompat.getColor(context, id)

    fun getBoolean(id: Int): Boolean = context.resources.getBoolean(id)

    fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    fun getBitmap(id: Int): Bitmap? = BitmapFactory.decodeResource(context.resources, id)

    /** The id of the drawable with this name, or 0 when there is none. */
    fun getDrawableId(name: String?): Int =
        if (name.isNullOrEmpty()) 0 else context.resources.getIdentifier(name, "drawable", context.packageName)

    fun getIconId(name: String?): Int = getDrawableId(name)

    fun getIconByName(name: String?): Int = getDrawableId(name)
}
