// Stands in for the binding that data binding generates from dialog_img_filter.xml.
package com.turexgo.kiosk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.turexgo.kiosk.R

/**
 * Same as the plain filter binding plus a subtitle label. All four views are required, or
 * construction throws.
 */
class DialogImgFilterBinding(root: View) : LayoutBinding(root) {
    val closeImg: ImageView = root.findViewById(R.id.closeImg)!!
    val TitleTxt: TextView = root.findViewById(R.id.TitleTxt)!!
    val subTitleTxt: TextView = root.findViewById(R.id.subTitleTxt)!!
    val mRecyclerView: RecyclerView = root.findViewById(R.id.mRecyclerView)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DialogImgFilterBinding(inflater.inflateLayout(R.layout.dialog_img_filter, parent, attachToParent))
    }
}
