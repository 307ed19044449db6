package com.activity

import android.app.Activity

/** The base of the app's screens; it keeps track of the one in front for [com.alert.Alert]. */
open class ParentActivity : Activity() {

    /**
     * The screen coming to the front becomes the one boxes are shown on.
     */
    override fun onResume() {
        super.onResume()
        current = this
    }

    override fun onDestroy() {
        // Cleared only while still current, so a screen resumed before this one is destroyed is
        // kept.
        if (current === this) current = null
        super.onDestroy()
    }

    companion object {
        var current: ParentActivity? = null
            private set
    }
}
