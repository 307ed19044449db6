package com.alert

import com.activity.ParentActivity

object Alert {

    enum class Visibility {
        VISIBLE,
    }

    /** Builds the box on the screen in front and shows it. */
    @JvmStatic
    fun show(builder: AlertBuilder) {
        // Needs a resumed ParentActivity; with none, current is null and this throws.
        AlertBox(ParentActivity.current!!, builder).show()
    }
}
