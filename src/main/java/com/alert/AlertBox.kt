/*
 * Wraps a data-binding layout in a dialog. The builder's binding class is inflated by reflection
 * and its root becomes the content, and the builder's cancel flag, background and callbacks are
 * all applied in the constructor, before show.
 */
package com.alert

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.ViewDataBinding

/** A title-less dialog of the builder's binding, full width by content height until [setLayout]. */
class AlertBox(context: Context, builder: AlertBuilder) : Dialog(context) {
    /**
     * Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean) with no parent;
     * it is null when no class was set.
     */
    val viewDataBinding: ViewDataBinding? = builder.bindingClass
        ?.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        ?.invoke(null, LayoutInflater.from(context), null, false) as ViewDataBinding?

    init {
        // This must precede setContentView, because window features can't be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        viewDataBinding?.let { setContentView(it.root) }
        setCancelable(builder.isCancelable)
        builder.backgroundDrawable?.let { window?.setBackgroundDrawable(it) }
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setOnShowListener { builder.visibility?.invoke(Alert.Visibility.VISIBLE, this) }
        // This runs last, so the listener can override the default layout through setLayout.
        builder.instancePrepared?.invoke(this)
    }

    fun setLayout(width: Int, height: Int) {
        window?.setLayout(width, height)
    }
}
