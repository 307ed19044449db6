/*
 * Robolectric tests of OpenListViewDialog.showList. Each test shows a list over a set-up
 * ParentActivity, idles the main looper so the dialog appears, and inspects the latest AlertBox
 * through its binding. They check which layout each OpenDirection uses, window size and gravity,
 * row text and check marks, and click handling with and without a listener. They also check that a
 * new list or closeDialog dismisses the previous one.
 */
package com.selbenor

import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.recyclerview.widget.RecyclerView
import com.activity.ParentActivity
import com.alert.AlertBox
import com.helper.ScreenX
import com.selbenor.OpenListViewDialog.OpenDirection
import com.turexgo.kiosk.R
import com.turexgo.kiosk.databinding.DialogFilterBinding
import com.turexgo.kiosk.databinding.DialogImgFilterBinding
import com.turexgo.kiosk.databinding.ItemImageListDesignBinding
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OpenListViewDialogTest {
    /**
     * setup() runs through onResume, which makes this activity ParentActivity.current for Alert.
     */
    private val act = Robolectric.buildActivity(ParentActivity::class.java).setup().get()
    /**
     * Each string splits on spaces into code, color and title; the first gives code AP and title
     * Apple.
     */
    private val rows = ArrayList(listOf("AP #C62828 Apple", "BA #F9A825 Banana", "CH #6A1B9A Cherry").map {
        it.split(" ").let { (code, color, title) -> hashMapOf("code" to code, "color" to color, "title" to title) }
    })
    /**
     * Collects each position and row the listener reports, in order.
     */
    private val picks = ArrayList<Pair<Int, HashMap<String, String>>>()
    private val listener = object : OpenListViewDialog.OpenListViewDialogListener {
        override fun onItemClick(position: Int, mapData: HashMap<String, String>) {
            picks += position to mapData
        }
    }

    /**
     * The defaults give a cancelable list with subtitle Pick, the recording listener and code key
     * "code"; showList also gets 1, which the tests expect as the preselected row.
     */
    private fun show(
        type: OpenDirection, subTitle: String = "Pick", cancelable: Boolean = true,
        listener: OpenListViewDialog.OpenListViewDialogListener? = this.listener, codeKey: String = "code"
    ): AlertBox {
        OpenListViewDialog.showList(act, cancelable, "Fruits", subTitle, type, listener, rows, 1, codeKey, "color", "title")
        // Idling lets the posted show work finish before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertBox
    }

    /**
     * Wraps the RecyclerView's attached children, so only rows currently laid out are returned, in
     * child order.
     */
    private fun rowsOf(box: AlertBox) = box.viewDataBinding!!.root.findViewById<RecyclerView>(R.id.mRecyclerView)!!
        .let { list -> (0 until list.childCount).map { ItemImageListDesignBinding(list.getChildAt(it)) } }
    /**
     * Maps each row to the drawable resource its check icon was created from.
     */
    private fun checks(rows: List<ItemImageListDesignBinding>) = rows.map { shadowOf(it.imgCheck.drawable).createdFromResId }
    private fun px(dimen: Int) = act.resources.getDimensionPixelSize(dimen)
    private val un = R.drawable.ic_un_select_check_mark

    /**
     * Runs after every test, so a list left open by one test doesn't carry into the next.
     */
    @After
    fun close() = OpenListViewDialog.closeDialog()

    @Test
    fun centeredListWithSubtitle() {
        val box = show(OpenDirection.CENTER_TYPE_1)
        val binding = box.viewDataBinding as DialogImgFilterBinding
        assertEquals("Fruits/Pick", "${binding.TitleTxt.text}/${binding.subTitleTxt.text}")
        assertEquals(View.VISIBLE, binding.subTitleTxt.visibility)
        // The centered subtitle layout is expected to be the display size minus _30sdp wide and
        // minus _80sdp tall.
        assertEquals(ScreenX.getWidth().toInt() - px(R.dimen._30sdp), box.window!!.attributes.width)
        assertEquals(ScreenX.getHeight().toInt() - px(R.dimen._80sdp), box.window!!.attributes.height)
        val shown = rowsOf(box)
        assertEquals("AP Apple,BA Banana,CH Cherry", shown.joinToString(",") { "${it.codeTxt.text} ${it.rowTitleTxtView.text}" })
        // autoSizeMinTextSize is in px, so it is compared with the pixel size of _6ssp.
        assertEquals(px(R.dimen._6ssp), shown[0].codeTxt.autoSizeMinTextSize)
        // Only row 1, the one passed as preselected, shows the selected mark.
        assertEquals(listOf(un, R.drawable.ic_select_check_mark, un), checks(shown))

        // A whitespace-only subtitle counts as absent, and an empty code key leaves every code
        // text empty.
        val blank = show(OpenDirection.CENTER_TYPE_1, subTitle = " ", codeKey = "")
        assertEquals(View.GONE, (blank.viewDataBinding as DialogImgFilterBinding).subTitleTxt.visibility)
        assertEquals("", rowsOf(blank).joinToString("") { it.codeTxt.text })
    }

    @Test
    fun bottomListWithSubtitle() {
        val box = show(OpenDirection.BOTTOM_TYPE_1)
        assertTrue(box.viewDataBinding is DialogImgFilterBinding)
        // The bottom variant spans the full width and sits at the bottom.
        assertEquals(MATCH_PARENT to Gravity.BOTTOM, box.window!!.attributes.let { it.width to it.gravity })
    }

    @Test
    fun plainListCenteredOrAtTheBottom() {
        val centered = show(OpenDirection.CENTER_TYPE_2)
        val binding = centered.viewDataBinding as DialogFilterBinding
        assertEquals("Fruits", binding.TitleTxt.text.toString())
        // All three rows fit, so three children are laid out.
        assertEquals(3, rowsOf(centered).size)
        assertEquals(MATCH_PARENT to Gravity.CENTER, centered.window!!.attributes.let { it.width to it.gravity })
        val bottom = show(OpenDirection.BOTTOM_TYPE_2)
        assertTrue(bottom.viewDataBinding is DialogFilterBinding)
        assertEquals(Gravity.BOTTOM, bottom.window!!.attributes.gravity)
    }

    @Test
    fun picking() {
        // Thirty more copies of the first row make the list long enough to scroll.
        rows += List(30) { rows[0] }
        val box = show(OpenDirection.CENTER_TYPE_1)
        val shown = rowsOf(box)
        shown[0].mainArea.performClick()
        assertTrue(picks.isEmpty())
        shown[1].mainArea.performClick()
        assertEquals(listOf(2 to rows[2]), picks)
        // While the pick is handled, the clicked row shows its spinner instead of its check mark.
        assertEquals(View.VISIBLE to View.GONE, shown[1].progress.visibility to shown[1].imgCheck.visibility)
        assertEquals(un, checks(shown)[0])
        // A further click on the same dialog is expected to leave that row's spinner hidden.
        shown[2].mainArea.performClick()
        assertEquals(View.GONE, shown[2].progress.visibility)
        // Scrolling rebinds rows, and afterwards every laid-out row should show its check mark
        // with no spinner.
        repeat(20) { (box.viewDataBinding as DialogImgFilterBinding).mRecyclerView.scrollBy(0, 20) }
        assertEquals(setOf(View.GONE to View.VISIBLE), rowsOf(box).map { it.progress.visibility to it.imgCheck.visibility }.toSet())

        // With no listener, a click shows no spinner and adds nothing to picks.
        val silent = rowsOf(show(OpenDirection.CENTER_TYPE_2, listener = null))
        silent[0].mainArea.performClick()
        assertEquals(View.GONE, silent[0].progress.visibility)
        assertEquals(1, picks.size)
    }

    @Test
    fun closing() {
        val first = show(OpenDirection.CENTER_TYPE_1)
        (first.viewDataBinding as DialogImgFilterBinding).closeImg.performClick()
        // The close icon dismisses the dialog at once.
        assertFalse(first.isShowing)
        shadowOf(Looper.getMainLooper()).idle()
        // After idling, the private static currentAlertBox is read by reflection and must be
        // cleared.
        assertNull(OpenListViewDialog::class.java.getDeclaredField("currentAlertBox").apply { isAccessible = true }.get(null))
        val second = show(OpenDirection.CENTER_TYPE_2)
        val third = show(OpenDirection.BOTTOM_TYPE_1)
        // Showing another list dismisses the one still open.
        assertFalse(second.isShowing)
        OpenListViewDialog.closeDialog()
        assertFalse(third.isShowing)
        // A non-cancelable list stays open on back press.
        val fixed = show(OpenDirection.BOTTOM_TYPE_2, cancelable = false)
        fixed.onBackPressed()
        assertTrue(fixed.isShowing)
    }
}
