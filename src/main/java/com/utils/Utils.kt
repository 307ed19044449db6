package com.utils

/**
 * Whitespace-only text such as " " counts as blank.
 */
object Utils {
    /** True when the text is neither null nor blank. */
    @JvmStatic
    fun checkText(text: String?): Boolean = !text.isNullOrBlank()
}
