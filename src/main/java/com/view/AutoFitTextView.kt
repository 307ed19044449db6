package com.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

/** A label that shrinks its text to fit, from the size it is given down to [minTextSize] px. */
class AutoFitTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    /**
     * Read once at construction, from the text size set in XML, in px.
     */
    private val maxTextSize = textSize.toInt()

    var minTextSize: Float = 0f
        set(value) {
            field = value
            // Uniform auto-size rejects a max not above the min. For example, min 40 with max 30
            // gives a max of 41, in 1 px steps.
            setAutoSizeTextTypeUniformWithConfiguration(
                value.toInt(), maxOf(maxTextSize, value.toInt() + 1), 1, TypedValue.COMPLEX_UNIT_PX
            )
        }
}
