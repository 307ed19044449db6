package com.selbenor

import android.os.Looper
import com.activity.ParentActivity
import com.alert.AlertBox
import com.turexgo.kiosk.databinding.DialogImgFilterBinding
import com.turexgo.kiosk.databinding.ItemImageListDesignBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// An example caller on Robolectric: mvn -B test -Dtest=ListDialogExample
@RunWith(RobolectricTestRunner::class)
class ListDialogExample {
    @Test
    fun run() {
        val rows = ArrayList(listOf("EN #1565C0 English", "TR #C62828 Turkish", "DE #2E7D32 Deutsch").map {
            it.split(" ").let { (code, color, title) -> hashMapOf("code" to code, "color" to color, "title" to title) }
        })
        val listener = object : OpenListViewDialog.OpenListViewDialogListener {
            override fun onItemClick(position: Int, mapData: HashMap<String, String>) = println("picked $position: $mapData")
        }
        OpenListViewDialog.showList(
            Robolectric.buildActivity(ParentActivity::class.java).setup().get(), true, "Language", "Choose one",
            OpenListViewDialog.OpenDirection.CENTER_TYPE_1, listener, rows, 0, "code", "color", "title"
        )
        shadowOf(Looper.getMainLooper()).idle()
        val box = ShadowDialog.getLatestDialog() as AlertBox
        val binding = box.viewDataBinding as DialogImgFilterBinding
        println("dialog: ${binding.TitleTxt.text} / ${binding.subTitleTxt.text}")
        val list = binding.mRecyclerView
        for (i in 0 until list.childCount) ItemImageListDesignBinding(list.getChildAt(i)).run { println("row: ${codeTxt.text} ${rowTitleTxtView.text}") }
        list.getChildAt(1).performClick()
        OpenListViewDialog.closeDialog()
        println("showing after closeDialog(): ${box.isShowing}")
    }
}
