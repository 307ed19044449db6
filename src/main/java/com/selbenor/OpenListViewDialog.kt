/*
 * Shows a selectable list of string maps in a dialog, either centered or at the bottom, in one of
 * two layouts, and passes row taps to a listener. showList first closes any open dialog through
 * closeDialog. It then builds an AlertBuilder whose prepared instance is stored in the shared
 * companion field currentAlertBox and cleared when that instance is dismissed. It fills the layout
 * once the Alert reports VISIBLE. Rows are drawn by CustomListDialogAdapter, which reads each map
 * by caller-supplied keys and tracks both the selected row and the binding that shows its check
 * mark or spinner.
 */
package com.selbenor

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.activity.ParentActivity
import com.alert.Alert
import com.alert.AlertBox
import com.alert.AlertBuilder
import com.helper.ScreenX
import com.turexgo.kiosk.R
import com.turexgo.kiosk.databinding.DialogFilterBinding
import com.turexgo.kiosk.databinding.DialogImgFilterBinding
import com.turexgo.kiosk.databinding.ItemImageListDesignBinding
import com.utils.Utils
import java.util.ArrayList
import java.util.HashMap

class OpenListViewDialog {

    /**
     * Receives the tapped row's index and its map; the adapter calls it before updating its own
     * selection.
     */
    interface OpenListViewDialogListener {
        fun onItemClick(position: Int, mapData: HashMap<String, String>)
    }

    /**
     * The CENTER or BOTTOM part picks placement and background drawable. TYPE_1 or TYPE_2 picks
     * the layout binding, and only TYPE_1 shows a subtitle, row dividers and a fixed centered
     * size.
     */
    enum class OpenDirection {
        CENTER_TYPE_1,
        BOTTOM_TYPE_1,
        CENTER_TYPE_2,
        BOTTOM_TYPE_2,
    }

    companion object {
        /**
         * Shared by every showList call, so a new list replaces whatever dialog this field tracks.
         */
        private var currentAlertBox: AlertBox? = null

        @JvmStatic
        fun closeDialog() {
            // Only a dialog that is showing is dismissed and cleared here; a tracked box that is
            // not showing stays until its dismiss listener or a newer prepared instance replaces
            // it.
            if (currentAlertBox != null && currentAlertBox!!.isShowing) {
                currentAlertBox!!.dismiss()
                currentAlertBox = null
            }
        }

        /**
         * selectedPosition is both the row drawn checked and the scroll target. circleTxtKey and
         * circleBGKey may be empty, which leaves the circle text blank or uses the theme color.
         * The adapter keeps this arrayList reference and indexes it directly.
         */
        @JvmStatic
        fun showList(
            act: ParentActivity,
            isCancelable: Boolean,
            headerTitle: String,
            subTitle: String,
            showType: OpenDirection,
            listener: OpenListViewDialogListener?,
            arrayList: ArrayList<HashMap<String, String>>,
            selectedPosition: Int,
            circleTxtKey: String,
            circleBGKey: String,
            titleTxtKey: String
        ) {
            // Closing first keeps at most one of these dialogs tracked and on screen.
            closeDialog()

            // Each enum value sets exactly one of isType1 or isType2, so exactly one branch below
            // runs; for example, BOTTOM_TYPE_2 makes isType2 and isBottomView true and isType1
            // false.
            val isType1 = (showType == OpenDirection.CENTER_TYPE_1 || showType == OpenDirection.BOTTOM_TYPE_1)
            val isType2 = (showType == OpenDirection.CENTER_TYPE_2 || showType == OpenDirection.BOTTOM_TYPE_2)
            val isBottomView = (showType == OpenDirection.BOTTOM_TYPE_1 || showType == OpenDirection.BOTTOM_TYPE_2)

            if (isType1) {
                val mAlertBuilder = AlertBuilder.get()
                    .cancelable(isCancelable)
                    .withViewDataBinding(DialogImgFilterBinding::class.java)
                    .onInstancePrepared { instance ->
                        currentAlertBox = instance
                        // Identity check: if a newer dialog has already replaced currentAlertBox,
                        // dismissing this older one must not clear the newer reference.
                        instance.setOnDismissListener { if (currentAlertBox === instance) currentAlertBox = null }
                    }

                val mBGDrawable = ContextCompat.getDrawable(act, if (isBottomView) R.drawable.card_view_23_white_top_flat else R.drawable.all_roundcurve_card)

                Alert.show(
                    mAlertBuilder.withBackgroundDrawable(
                        mBGDrawable
                    ).onVisibility { visibility: Alert.Visibility?, alertBox: AlertBox? ->
                        if (alertBox != null && visibility == Alert.Visibility.VISIBLE) {

                            if (isBottomView) {
                                // Bottom placement stretches to full width, sizes to content and
                                // sits at the window's bottom edge.
                                alertBox.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                alertBox.window?.setGravity(Gravity.BOTTOM)
                            } else {
                                // The centered size is the screen size minus fixed margins. For
                                // example, on a 1080x1920 screen with _30sdp at 90px and _80sdp at
                                // 240px, the dialog is 990x1680.
                                val widthParam = ScreenX.getWidth().toInt() - act.resources.getDimensionPixelSize(R.dimen._30sdp)
                                val heightParam = ScreenX.getHeight().toInt() - act.resources.getDimensionPixelSize(R.dimen._80sdp)
                                alertBox.setLayout(widthParam, heightParam)
                            }
                            val mBinding = alertBox.viewDataBinding as DialogImgFilterBinding

                            mBinding.closeImg.setOnClickListener { alertBox.dismiss() }

                            mBinding.TitleTxt.text = headerTitle

                            mBinding.subTitleTxt.text = subTitle
                            // The subtitle is hidden whenever Utils.checkText rejects it, so the
                            // title stands alone.
                            mBinding.subTitleTxt.visibility = if (Utils.checkText(subTitle)) View.VISIBLE else View.GONE

                            val adapter = CustomListDialogAdapter(
                                act,
                                arrayList,
                                circleTxtKey,
                                circleBGKey,
                                titleTxtKey,
                                selectedPosition,
                                listener
                            )
                            mBinding.mRecyclerView.addItemDecoration(
                                DividerItemDecoration(act, DividerItemDecoration.VERTICAL)
                            )
                            mBinding.mRecyclerView.adapter = adapter
                            // Brings the preselected row into view as soon as the list is
                            // attached.
                            mBinding.mRecyclerView.scrollToPosition(selectedPosition)
                        }
                    })
            } else if (isType2) {
                val mAlertBuilder = AlertBuilder.get()
                    .cancelable(isCancelable)
                    .withViewDataBinding(DialogFilterBinding::class.java)
                    .onInstancePrepared { instance ->
                        currentAlertBox = instance
                        instance.setOnDismissListener { if (currentAlertBox === instance) currentAlertBox = null }
                    }

                val mBGDrawable = ContextCompat.getDrawable(act,
                    if (isBottomView) R.drawable.card_view_23_white_top_flat else R.drawable.all_roundcurve_card
                )

                Alert.show(
                    mAlertBuilder.withBackgroundDrawable(
                        mBGDrawable
                    ).onVisibility { visibility: Alert.Visibility?, alertBox: AlertBox? ->
                        if (alertBox != null && visibility == Alert.Visibility.VISIBLE) {

                            // Centered TYPE_2 keeps the layout's own size; only bottom placement
                            // is resized here.
                            if (isBottomView) {
                                alertBox.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                alertBox.window?.setGravity(Gravity.BOTTOM)
                            }

                            // The cast matches the DialogFilterBinding class given to
                            // withViewDataBinding above.
                            val mBinding = alertBox.viewDataBinding as DialogFilterBinding

                            mBinding.closeImg.setOnClickListener { alertBox.dismiss() }

                            mBinding.TitleTxt.text = headerTitle

                            val adapter = CustomListDialogAdapter(
                                act,
                                arrayList,
                                circleTxtKey,
                                circleBGKey,
                                titleTxtKey,
                                selectedPosition,
                                listener
                            )
                            mBinding.mRecyclerView.adapter = adapter
                            mBinding.mRecyclerView.scrollToPosition(selectedPosition)
                        }
                    })
            }
        }
    }


    /**
     * Renders each map as a row with a circle, a title and a check/spinner slot. selectedPosition
     * changes on taps, and mBinding points at the row showing the current selection so it can be
     * reset.
     */
    private class CustomListDialogAdapter(
        val act: ParentActivity,
        val arrayList: ArrayList<HashMap<String, String>>,
        val circleTxtKey: String,
        val circleBGKey: String,
        val titleKey: String,
        var selectedPosition: Int,
        val listener: OpenListViewDialogListener?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The binding of the row last drawn or tapped as selected; it is null until such a row is
         * bound or tapped.
         */
        private var mBinding: ItemImageListDesignBinding? = null

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding: ItemImageListDesignBinding =
                ItemImageListDesignBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                // Circle text is used only when a key is given, with a minimum text size set for
                // it; otherwise the circle is left blank.
                if (Utils.checkText(circleTxtKey)) {
                    holder.binding.codeTxt.minTextSize = act.resources.getDimensionPixelSize(R.dimen._6ssp).toFloat()
                    holder.binding.codeTxt.text = arrayList[position][circleTxtKey]
                } else holder.binding.codeTxt.text = ""

                if (Utils.checkText(circleBGKey)) {
                    // The value under circleBGKey must be a color string that Color.parseColor
                    // accepts, such as "#FF0000", or binding throws.
                    holder.binding.codeArea.background.setTint(Color.parseColor(arrayList[position][circleBGKey]))
                } else holder.binding.codeArea.background.setTint(ContextCompat.getColor(act, R.color.appThemeColor_1))

                // The title key is read with no check, so a map without it shows no title text.
                holder.binding.rowTitleTxtView.text = arrayList[position][titleKey]

                if (selectedPosition == position) {
                    holder.binding.imgCheck.setImageResource(R.drawable.ic_select_check_mark)
                    mBinding = holder.binding
                } else {
                    holder.binding.imgCheck.setImageResource(R.drawable.ic_un_select_check_mark)
                    // Unselected rows restore a visible check and a hidden spinner, undoing any
                    // spinner state left on a recycled view.
                    holder.binding.imgCheck.visibility = View.VISIBLE
                    holder.binding.progress.visibility = View.GONE
                }


                holder.binding.mainArea.setOnClickListener {
                    // Taps do nothing when there is no listener or when the tapped row is already
                    // selected.
                    if (listener != null && selectedPosition != position) {

                        if (mBinding != null) {
                            // The row that already shows a spinner blocks a new pick, so only one
                            // request runs at a time; only another row's click or a rebind to
                            // another row resets that spinner.
                            if (mBinding!!.progress.visibility == View.VISIBLE) return@setOnClickListener

                            // Resets the previous row to an unchecked, visible mark before the new
                            // row takes the spinner.
                            mBinding!!.imgCheck.visibility = View.VISIBLE
                            mBinding!!.imgCheck.setImageResource(R.drawable.ic_un_select_check_mark)
                            mBinding!!.progress.visibility = View.GONE
                        }

                        holder.binding.imgCheck.visibility = View.GONE
                        holder.binding.progress.visibility = View.VISIBLE

                        // The listener runs before selectedPosition changes, so the adapter still
                        // reports the old selection during the callback.
                        listener.onItemClick(position, arrayList[position])

                        // For example, with row 2 selected, a tap on row 5 resets row 2, shows the
                        // spinner on row 5, calls the listener with (5, arrayList[5]), and then
                        // sets selectedPosition to 5 and mBinding to row 5's binding.
                        selectedPosition = position
                        mBinding = holder.binding
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            // The count follows the list passed at construction; this class never calls notify
            // methods.
            return arrayList.size
        }


        /**
         * Only this holder type is created, and onBindViewHolder skips any other type.
         */
        private class ViewHolder(val binding: ItemImageListDesignBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
