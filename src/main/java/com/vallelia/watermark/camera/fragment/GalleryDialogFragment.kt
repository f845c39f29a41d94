/*
 * A full-screen dialog that pages through a list of MediaBean and can share or delete the shown
 * item. onViewCreated assigns the lateinit views, sizes the window and attaches the pager and its
 * listener. setData writes to titleText and viewPager, so it must run after onViewCreated or it
 * throws on an uninitialized property. currentPosition, mediaCount and mediaList are shared by the
 * page listener and the share and delete handlers. A confirmed delete removes the item from the
 * very list passed to setData and sets dataChanged, which onDismiss reports to the
 * DismissListener.
 */
package com.vallelia.watermark.camera.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.watermark.camera.adapter.GalleryPagerAdapter
import com.vallelia.watermark.camera.bean.MediaBean
import com.xuanyuwhcm.bdsyapp.R
import app.watermark.DialogHelper
import app.watermark.MediaFileUtils
import app.watermark.ShareUtil

class GalleryDialogFragment : DialogFragment() {
    private val pagerAdapter = GalleryPagerAdapter()

    private lateinit var toolbar: Toolbar
    private lateinit var titleText: TextView
    private lateinit var shareText: TextView
    private lateinit var deleteText: TextView
    private lateinit var viewPager: ViewPager

    /**
     * Index into mediaList of the page being shown. Page selection keeps it current, so share and
     * delete act on the visible item.
     */
    private var currentPosition = 0
    private var mediaCount = 0
    private var mediaList: ArrayList<MediaBean>? = null
    /**
     * Set only after a file is actually deleted and never reset, so once true it stays true for
     * this instance.
     */
    private var dataChanged = false
    private var dismissListener: DismissListener? = null

    /**
     * Precondition: position must be a valid index into list. For example, position 0 with five
     * items shows "1/5" and opens the first page. The pager is repositioned here because
     * onViewCreated ran with the earlier currentPosition.
     */
    @SuppressLint("SetTextI18n")
    fun setData(position: Int, list: ArrayList<MediaBean>, listener: DismissListener) {
        dismissListener = listener
        currentPosition = position
        mediaList = list
        mediaCount = list.size

        titleText.text = "${currentPosition + 1}/${mediaCount}"
        pagerAdapter.setMediaList(list)
        viewPager.currentItem = currentPosition
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE removes the dialog's title area, and the theme comes from
        // R.style.DialogStyle.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_gallery_layout, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is told on every dismissal, with false when nothing was deleted. If setData
        // never ran, the listener is null and nothing is reported.
        dismissListener?.onResult(dataChanged)
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onFragmentPause(requireContext(), "GalleryDialogFragment")
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onFragmentResume(requireContext(), "GalleryDialogFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UMPostUtils.onEvent(requireContext().applicationContext, "shoted_photo_click")
        val dialog = dialog
        val dialogWindow = dialog!!.window
        val lp = dialogWindow!!.attributes
        // Matching the parent in both directions makes the dialog window fill the screen rather
        // than wrap its content.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.CENTER
        lp.windowAnimations = R.style.DialogAnimStyle
        dialog.window!!.attributes = lp

        toolbar = view.findViewById(R.id.gallery_toolbar)
        toolbar.setNavigationOnClickListener(View.OnClickListener {
            onCloseClick(it)
        })

        shareText = view.findViewById(R.id.share_text)
        deleteText = view.findViewById(R.id.delete_text)
        titleText = view.findViewById(R.id.gallery_title)
        viewPager = view.findViewById(R.id.gallery_viewPager)

        shareText.setOnClickListener(View.OnClickListener {
            onShareClick(it)
        })

        deleteText.setOnClickListener(View.OnClickListener {
            onDeleteClick(it)
        })

        viewPager.adapter = pagerAdapter
        // If setData has not been called yet, this is still the default 0.
        viewPager.currentItem = currentPosition
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                // Without this update, share and delete would act on the page that was showing
                // when setData ran.
                currentPosition = position
                titleText.text = "${currentPosition + 1}/${mediaCount}"
            }
        })
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onShareClick(view: View) {
        val allItems = mediaList
        // If the list is null or empty, the click does nothing. path is force-unwrapped, so a
        // MediaBean with a null path throws here.
        if ((allItems != null) && (allItems.isNotEmpty())) {
            UMPostUtils.onEvent(requireContext().applicationContext, "photo_share_click")
            val mediaBean = allItems[currentPosition]
            ShareUtil.shareMedia(requireActivity(), arrayOf(mediaBean.path!!), mediaBean.isVideo)
        }
    }

    private fun onDeleteClick(view: View) {
        val allItems = mediaList
        if ((allItems != null) && (allItems.isNotEmpty())) {
            UMPostUtils.onEvent(requireContext().applicationContext, "photo_delete_click")

            val _activity = requireActivity()
            val title: String = resources.getString(R.string.dialog_delete_hint)
            val msg: String = resources.getString(R.string.dialog_delete_msg)
            val ok: String = resources.getString(R.string.ok)
            val cancel: String = resources.getString(R.string.cancel)
            DialogHelper.showMessageDialog(_activity, false, title, msg, ok, cancel,
                object : DialogHelper.ConfirmListener {
                    @SuppressLint("SetTextI18n")
                    override fun onOk() {
                        // The item is removed from the list only when deleteMediaFile returns
                        // true. Otherwise the list and counter stay as they are.
                        if (MediaFileUtils.deleteMediaFile(
                                requireContext().applicationContext,
                                mediaList!![currentPosition].path!!
                            )
                        ) {
                            // Removal shifts later items down, so the same index now shows the
                            // following item. For example, deleting index 1 of three items leaves
                            // two, and the title becomes "2/2".
                            mediaList!!.removeAt(currentPosition)
                            dataChanged = true
                            if (mediaList!!.size > 0) {
                                mediaCount = mediaList!!.size
                                titleText.text = "${currentPosition + 1}/${mediaCount}"
                                // notifyDataSetChanged makes the pager redraw from the shortened
                                // list.
                                pagerAdapter.notifyDataSetChanged()
                            } else {
                                // When the last item is gone, the gallery closes, and onDismiss
                                // reports true because dataChanged was just set.
                                dismiss()
                                Toast.makeText(requireContext().applicationContext, "已没有图片了", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(requireContext().applicationContext, "删除失败 请重试", Toast.LENGTH_SHORT).show()
                        }
                        // The confirm dialog is held in the static DialogHelper.dialog. Clearing
                        // it after closing stops a later check from finding a stale instance. Any
                        // exception while closing is printed and ignored.
                        try {
                            if ((DialogHelper.dialog != null) && DialogHelper.dialog!!.isShowing) {
                                DialogHelper.dialog!!.dismiss()
                                DialogHelper.dialog = null
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Cancelling only closes the confirm dialog and leaves the list and the file
                    // untouched.
                    override fun onNo() {
                        try {
                            if ((DialogHelper.dialog != null) && DialogHelper.dialog!!.isShowing) {
                                DialogHelper.dialog!!.dismiss()
                                DialogHelper.dialog = null
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    /**
     * isChanged is true if at least one file was deleted while the gallery was open.
     */
    interface DismissListener {
        fun onResult(isChanged: Boolean)
    }
}
