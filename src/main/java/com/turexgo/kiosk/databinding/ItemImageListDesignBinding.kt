// Stands in for the binding that data binding generates from item_image_list_design.xml.
package com.turexgo.kiosk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.turexgo.kiosk.R
import com.view.AutoFitTextView

/**
 * Binds one list row. The tests click mainArea, read codeTxt and rowTitleTxtView, and expect
 * progress to replace imgCheck while a pick is handled.
 */
class ItemImageListDesignBinding(root: View) : LayoutBinding(root) {
    val mainArea: View = root.findViewById(R.id.mainArea)!!
    val codeArea: View = root.findViewById(R.id.codeArea)!!
    /**
     * An AutoFitTextView, so the code shrinks toward its minTextSize to fit.
     */
    val codeTxt: AutoFitTextView = root.findViewById(R.id.codeTxt)!!
    val rowTitleTxtView: TextView = root.findViewById(R.id.rowTitleTxtView)!!
    val imgCheck: ImageView = root.findViewById(R.id.imgCheck)!!
    val progress: ProgressBar = root.findViewById(R.id.progress)!!

    companion object {
        /**
         * This static entry point lets AlertBox-style reflective inflation and direct calls both
         * work.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemImageListDesignBinding(inflater.inflateLayout(R.layout.item_image_list_design, parent, attachToParent))
    }
}
