/*
 * Shows a paged grid of photos grouped under date headers and lets the user pick one photo or, in
 * multi-select mode, up to nine. The view model's photoList mixes String entries, shown as
 * full-width date rows, with PhotoBean entries, shown as one-cell tiles. loadPhoto resets paging
 * and starts the first load once read permission is held. The scroll listener then asks for more
 * pages when scrolling stops at the end of the list. Each finished load hides the loading dialog,
 * records the list size and redraws the grid, while selections collect in mSelectMap and go to the
 * listeners.
 */
package com.example.advertisinglibrary.photo

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.PhotoBean
import com.example.advertisinglibrary.databinding.FragmentPuzzlePhotoItemBinding
import com.example.advertisinglibrary.util.DateUtil
import com.example.advertisinglibrary.util.UriUtil
import java.util.Locale

/**
 * photoSpanCount is the number of grid columns; date headers span all of them.
 */
class PuzzlePhotoItemFragment(val photoSpanCount: Int = 3):BaseMVVMPhotoFragment<FragmentPuzzlePhotoItemBinding, PuzzlePhotoItemMVVMViewModel>() {
    /**
     * Time in milliseconds of the last tap passed on in single-select mode; compared against
     * duration to drop quick repeats.
     */
    private var lastClickTime: Long = 0
    override fun getLayoutId(): Int {
        return R.layout.fragment_puzzle_photo_item
    }

    override fun bindEvent() {
    }

    /**
     * Minimum gap in milliseconds between accepted single-select taps; taps at 1000 and 1300 ms
     * pass only the first to the listener.
     */
    private val duration = 500

    /**
     * Read while a row is bound, so a change through setMultiSelect shows on rows only when they
     * are bound again.
     */
    private var isMultiSelect: Boolean = false

    fun setMultiSelect(multiSelect: Boolean) {
        isMultiSelect = multiSelect
    }

    /**
     * oldSize is the list size after the last finished load, and recyclePosition is the last
     * position bound; together they tell whether the user reached the end.
     */
    private var oldSize: Int = 0
    private var recyclePosition = 0
    override fun initView(savedInstanceState: Bundle?) {
        //设置照片列表
        mVDB.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), photoSpanCount)
        mVDB.recyclerView.addItemDecoration(PhotoItemDecoration())
        mVDB.recyclerView.adapter = PhotoSelectAdapter(mVM.photoList)
        mVDB.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Example: after a load oldSize is 40, so when scrolling stops with position 39 as
                // the last row bound and the view model still reports more photos, another page is
                // requested. Scrolling back up binds earlier rows, which keeps this from firing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    recyclePosition == oldSize - 1 && mVM.hasPhoto
                ) {
                    //加载图片
                    mVM.loadPhoto(requireContext())
                    //显示加载中弹窗
                    if (mVM.hasPhoto) {
                        // hasPhoto is checked again after the load call, so the dialog opens only
                        // if it is still set then.
                        manageDialog.setIsShow(true)
                    }
                }
            }
        })
        // A true value marks a finished page; the adapter was given mVM.photoList, so a full
        // redraw shows what the load added.
        mVM.photoLoading.observe(this) {
            if (it) {
                manageDialog.setIsShow(false)
                oldSize = mVM.photoList.size
                mVDB.recyclerView.adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Without read permission nothing happens here and no request for it is made; otherwise paging
     * restarts at offset 0 and demoList is handed to the view model.
     */
    override fun loadPhoto(demoList: ArrayList<PhotoBean>) {
        if (checkPermission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))) {
            mVM.offset = 0
            mVM.hasPhoto = true
            manageDialog.setIsShow(true)
            mVM.loadPhoto(requireContext(), demoList)
        }
    }

    /**
     * True only when every listed permission is granted; an empty array gives true.
     */
    fun checkPermission(permissions: Array<String>): Boolean {
        //筛选出没有允许的权限
        val noPermissionList = permissions.filter {
            ContextCompat.checkSelfPermission(
                requireActivity(),
                it
            ) != PackageManager.PERMISSION_GRANTED
        }
        return noPermissionList.isEmpty()

    }

    override fun onStop() {
        super.onStop()
        // Selection doesn't survive leaving the screen; the listener and the check boxes are told.
        mSelectMap.clear()
        multiPhotoSelectedListener?.invoke(mSelectMap)
        mVDB.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        mSelectMap.clear()
    }

    /**
     * Case-insensitive check of the path against eight fixed extensions, lowercased with the
     * default locale: "IMG_1.JPG" passes, "clip.mp4" does not.
     */
    fun pictureFormatDetection(path: String): Boolean {
        return if (path.lowercase(Locale.getDefault()).endsWith(".jpg")
            || path.lowercase(Locale.getDefault()).endsWith(".png")
            || path.lowercase(Locale.getDefault()).endsWith(".bmp")
            || path.lowercase(Locale.getDefault()).endsWith(".jpeg")
            || path.lowercase(Locale.getDefault()).endsWith(".webp")
            || path.lowercase(Locale.getDefault()).endsWith(".heic")
            || path.lowercase(Locale.getDefault()).endsWith(".cr2")
            || path.lowercase(Locale.getDefault()).endsWith(".heif")
        ) {
            true
        } else {
            false
        }
    }

    /**
     * 适配器
     */
    inner class PhotoSelectAdapter(private var mPhotoList: ArrayList<Any>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /** 日期排列效果  */
        private val today: String
        /**
         * The span found by findDateIdx; both start at -1 in init.
         */
        private var prevDateIdx: Int
        private var nextDateIdx: Int
        /**
         * Upper limit on photos selected at once in multi-select mode.
         */
        private val maxPictureNums = 9
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 0) { //日期布局
                DateHolder(
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.puzzle_item_photo_select_date, parent, false)
                )
            } else  //照片布局
                PhotoHolder(
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.puzzle_item_photo_select_grid, parent, false)
                )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Recorded on every bind, headers included; the scroll listener reads it to detect the
            // end of the list.
            recyclePosition = position

            if (holder is DateHolder) {
                // Header entries are date strings; today is fetched once when the adapter is built
                // and matched as text.
                val date = mPhotoList[position] as String
                if (date == today) {
                    holder.dateText.text = requireContext().getString(R.string.string_today)
                } else {
                    holder.dateText.text = "$date ${DateUtil.getWeekByDate(date)}"
                }
                // The tag tells PhotoItemDecoration which offsets to use: 0 for headers, -1 for
                // photos.
                holder.view.tag = 0
            } else if (holder is PhotoHolder) {
                val model = mPhotoList[position] as PhotoBean
                holder.photoView.tag = model
                val uriStr = model.uri.toString()
                // URIs that point at app resources show the extra text view; all other photos hide
                // it.
                if (uriStr.contains("android.resource:")) {
                    holder.text.visibility = View.VISIBLE
                } else {
                    holder.text.visibility = View.GONE
                }
                if (isMultiSelect) {
                    holder.checkBox.visibility = View.VISIBLE
                } else {
                    holder.checkBox.visibility = View.GONE
                }

                val glide = Glide.with(this@PuzzlePhotoItemFragment)


                holder.photoView.setOnClickListener {
                    //多选模式
                    if (isMultiSelect) {
                        // Null when no real path is found, and only true blocks the tap, so an
                        // unresolved path counts as supported.
                        val picFormatNotSupported = UriUtil.getRealPath(requireContext(), model.uri)
                            ?.let {
                                !this@PuzzlePhotoItemFragment.pictureFormatDetection(
                                    it
                                )
                            };
                        if (picFormatNotSupported == true) {
                            Toast.makeText(requireContext(), "暂不支持此格式", Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }
                        // Toggling the box fires the checked-change listener below, which applies
                        // the limit and updates the selection.
                        holder.checkBox.isChecked = !holder.checkBox.isChecked
                    }
                    //单选模式
                    else {
                        val currentTime = System.currentTimeMillis()
                        // A negative gap, from a clock moved backwards, is also accepted so taps
                        // are not locked out.
                        if (currentTime - lastClickTime > duration || currentTime - lastClickTime < 0) {
                            lastClickTime = currentTime
                            if (photoSelectedListener != null) {
                                photoSelectedListener!!.invoke(model.uri)
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    "No select listener is set!",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                    }
                }

                //设置选中状态
                if (isMultiSelect) {
                    // The listener is removed first so that restoring a recycled holder's state
                    // does not run selection logic for this model.
                    holder.checkBox.setOnCheckedChangeListener(null)
                    // Checked only when this position is in the map and its bean is still marked
                    // selected.
                    holder.checkBox.isChecked =
                        mSelectMap.containsKey(position) && mSelectMap[position]?.selected == true
                    holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
                        //判断图片格式是否支持
                        val picFormatNotSupported = UriUtil.getRealPath(requireContext(), model.uri)
                            ?.let {
                                !this@PuzzlePhotoItemFragment.pictureFormatDetection(
                                    it
                                )
                            };
                        if (isChecked) {
                            // True once nine photos are held, so the tenth is refused; unchecking
                            // here re-enters this listener with isChecked false, which runs the
                            // removal branch and reports the map again.
                            if (mSelectMap.size > maxPictureNums - 1) {
                                holder.checkBox.isChecked = false
                                model.selected = false
                                Toast.makeText(
                                    context,
                                    "最多选择" + maxPictureNums + "张照片噢！",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else if (picFormatNotSupported == true) {
                                holder.checkBox.isChecked = false
                                model.selected = false
                                Toast.makeText(requireContext(), "暂不支持此格式", Toast.LENGTH_SHORT).show()
                            } else {
                                model.selected = true
                                // Keyed by adapter position; the LinkedHashMap keeps the order in
                                // which photos were picked.
                                mSelectMap[position] = model
                                multiPhotoSelectedListener!!.invoke(mSelectMap)
                            }
                        } else {
                            // Removing a position not in the map changes nothing, but the listener
                            // is still told.
                            mSelectMap.remove(position)
                            multiPhotoSelectedListener!!.invoke(mSelectMap)
                            model.selected = false
                        }

                    }

                }

                // A positive imageId loads by the URI's string form; otherwise the Uri object
                // itself goes to Glide.
                glide.load(
                    if (0L < model.imageId) {
                        model.uri.toString()
                    } else {
                        model.uri
                    }
                ).into(holder.photoView)


                //当前日期索引
                findDateIdx(position)
                // Overwrites the tag left by a previous header bind when the holder type matches.
                holder.view.tag = -1
            }
        }

        override fun getItemCount(): Int {
            return mPhotoList.size
        }

        override fun getItemViewType(position: Int): Int {
            val model = mPhotoList[position]
            // Anything that is not a PhotoBean counts as a header, and onBindViewHolder then casts
            // it to String.
            return if (model is PhotoBean) 1 else 0
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is GridLayoutManager) {

                // With 3 columns a header takes all 3 cells and so fills its own row, while a
                // photo takes 1.
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (getItemViewType(position) == 0) photoSpanCount else 1
                    }
                }
            }
        }

        /**
         * 确定前后日期对应的图片索引
         */
        private fun findDateIdx(position: Int) {
            // Skips the search when position lies inside the span found last time.
            if (prevDateIdx <= position && position <= nextDateIdx) {
                return
            }
            var prev = position
            var next = position
            var prevOk = false
            var nextOk = false
            // Walks outward until each side reaches a String header or runs past the list, so prev
            // can end at -1 and next at the list size. Example: for [date, p, p, p, date, p] and
            // position 2, prev goes 2, 1, 0 and next goes 2, 3, 4, giving 0 and 4.
            while (true) {
                if (!prevOk && 0 <= prev && mPhotoList[prev] !is String) {
                    prev--
                } else {
                    prevOk = true
                }
                if (!nextOk && next < mPhotoList.size && mPhotoList[next] !is String) {
                    next++
                } else {
                    nextOk = true
                }
                if (prevOk && nextOk) {
                    prevDateIdx = prev
                    nextDateIdx = next
                    return
                }
            }
        }

        /**
         * Holds the date text of a header row.
         */
        inner class DateHolder(val view: View) : RecyclerView.ViewHolder(view) {
            val dateText: TextView

            init {
                dateText = view.findViewById(R.id.date)
            }
        }

        /**
         * Holds the image, the check box and the extra label of a photo tile.
         */
        inner class PhotoHolder(val view: View) : RecyclerView.ViewHolder(view) {
            val photoView: ImageView

            val checkBox: CheckBox

            val text: TextView

            init {
                photoView = view.findViewById(R.id.photo)
                text = view.findViewById(R.id.tv_demo)
                checkBox = view.findViewById(R.id.cb_check)

            }
        }

        /**
         * 构造函数
         */
        init {
            // Both indexes start below any position so the first findDateIdx call always searches.
            today = DateUtil.getDateNow()
            prevDateIdx = -1
            nextDateIdx = -1
        }
    }

    /**
     * 照片列表页面的间隔
     */
    inner class PhotoItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Headers get left 16, top 15 and bottom 8 in raw pixels; every other tag, and a view not
         * yet bound with no tag, gets no left or bottom offset.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (view.tag == 0) { //日期
                outRect.left = 16
                outRect.top = 15
                outRect.bottom = 8
            } else if (view.tag == 1) {
                outRect.left = 0
                outRect.bottom = 0
            } else if (view.tag == 2) {
                outRect.left = 0
                outRect.bottom = 0
            } else if (view.tag == 3) {
                outRect.left = 0
                outRect.bottom = 0
            } else {
                outRect.left = 0
                outRect.bottom = 0
            }
            // No bottom offset for items in the last row.
            if (photoSpanCount > parent.adapter!!
                    .itemCount - parent.getChildAdapterPosition(view) - 1
            ) {
                // With 10 items and 3 columns, positions 7, 8 and 9 leave 2, 1 and 0 items after
                // them, all under 3.
                outRect.bottom = 0
            }
        }
    }

    /**
     * Keyed by adapter position and handed straight to multiPhotoSelectedListener; cleared in
     * onStop and onDestroy.
     */
    private val mSelectMap = LinkedHashMap<Int, PhotoBean>()
    /**
     * Built on first use, so it needs the fragment attached to an activity.
     */
    private val manageDialog: ManageDialog by lazy { ManageDialog(requireActivity(), getString(R.string.loading)) }
}
