// Stands in for the data binding compiler's output: the base of the hand-written bindings.
package com.turexgo.kiosk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

/**
 * Passes no binding component and zero local field ids, and the overrides below do nothing, so
 * subclasses only hold views.
 */
abstract class LayoutBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false

    override fun setVariable(variableId: Int, value: Any?) = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}

/**
 * Always inflates detached, then adds the view itself when asked; parent must be non-null when
 * attachToParent is true.
 */
internal fun LayoutInflater.inflateLayout(layout: Int, parent: ViewGroup?, attachToParent: Boolean): View =
    inflate(layout, parent, false).also { if (attachToParent) parent!!.addView(it) }
