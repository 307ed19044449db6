/*
 * Both sizes come from the system Resources' display metrics, converted from int pixels.
 */
package com.helper

import android.content.res.Resources

/** The display's size in px. */
object ScreenX {
    @JvmStatic
    fun getWidth(): Float = Resources.getSystem().displayMetrics.widthPixels.toFloat()

    @JvmStatic
    fun getHeight(): Float = Resources.getSystem().displayMetrics.heightPixels.toFloat()
}
