/*
 * Gathers dialog options through chained setters, each returning this same builder, for AlertBox
 * to read at construction; get() is the only way to create one.
 */
package com.alert

import android.graphics.drawable.Drawable
import androidx.databinding.ViewDataBinding

class AlertBuilder private constructor() {
    /**
     * A dialog is cancelable unless cancelable(false) is called.
     */
    internal var isCancelable = true
    internal var bindingClass: Class<out ViewDataBinding>? = null
    internal var instancePrepared: ((AlertBox) -> Unit)? = null
    internal var backgroundDrawable: Drawable? = null
    /**
     * AlertBox's show listener calls this with VISIBLE and the box.
     */
    internal var visibility: ((Alert.Visibility?, AlertBox?) -> Unit)? = null

    fun cancelable(cancelable: Boolean) = apply { isCancelable = cancelable }

    fun withViewDataBinding(bindingClass: Class<out ViewDataBinding>) = apply { this.bindingClass = bindingClass }

    fun onInstancePrepared(listener: (AlertBox) -> Unit) = apply { instancePrepared = listener }

    fun withBackgroundDrawable(drawable: Drawable?) = apply { backgroundDrawable = drawable }

    fun onVisibility(listener: (Alert.Visibility?, AlertBox?) -> Unit) = apply { visibility = listener }

    companion object {
        @JvmStatic
        fun get() = AlertBuilder()
    }
}
