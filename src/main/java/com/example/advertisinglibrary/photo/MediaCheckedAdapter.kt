/*
 * Lists chosen media paths as numbered, rounded thumbnails that the user can delete or reorder by
 * long-press drag. The adapter holds and mutates the mData list it is given, so the caller's list
 * changes too. The RecyclerMoveListener methods swap entries during a drag, show an overlay while
 * a row is selected, and on release rebind every row and report onMove. Deletes report onDelete
 * with the position the row had when it was bound.
 */
package com.example.advertisinglibrary.photo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.databinding.ItemMediaCheckedLayoutBinding
import com.example.advertisinglibrary.util.VibratorUtil
import java.util.Collections

class MediaCheckedAdapter(val mData: ArrayList<String>) :
    RecyclerView.Adapter<MediaCheckedAdapter.ViewHolder>(), RecyclerMoveListener {
    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Set when a drag starts and never reset here, so every later clearView also rebinds and fires
     * onMove.
     */
    private var DRAG = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemMediaCheckedLayoutBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_media_checked_layout, parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Numbers are 1-based from the bound position, so rows must be rebound after a move or
        // delete to renumber.
        holder.itemBinding.tvMediaNum.text = (position + 1).toString()
        holder.itemBinding.partDelete.setOnClickListener {
            // Uses the position captured at bind time; the full rebinds after a removal or a
            // finished drag refresh it.
            onItemRemove(position)
        }
        //加载截图
        Glide.with(holder.itemBinding.cover.context)
            .load(mData[position])
            .apply(
                RequestOptions()
                    .transforms(
                        CenterCrop(),
                        RoundedCorners(10)
                    )
            )
            .into(holder.itemBinding.cover)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun updateSelectPhoto(data: ArrayList<String>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    fun addSelectPhoto(photo: String) {
        mData.add(photo)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val itemBinding: ItemMediaCheckedLayoutBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Exchanges only the two entries: for [a, b, c], (0, 2) gives [c, b, a], so it matches a
        // plain move only when called one step at a time.
        Collections.swap(mData, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onItemRemove(position: Int): Boolean {
        try {
            // An out-of-range position is caught and printed, but the listener is still told of
            // the deletion.
            mData.removeAt(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        notifyDataSetChanged()
        mOnItemClickListener?.onDelete(position)
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun clearView(viewHolder: RecyclerView.ViewHolder?, recyclerView: RecyclerView) {
        // Rebinding after a drag renumbers tvMediaNum and refreshes the positions captured by the
        // delete handlers.
        if (DRAG) {
            notifyDataSetChanged()
            mOnItemClickListener?.onMove()
        }
        if (viewHolder != null) {
            (viewHolder as ViewHolder).itemBinding.flDrag.visibility = View.GONE
        }
    }

    /**
     * Any selection with a holder vibrates and shows the flDrag overlay; clearView hides it again.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) { //            数据改变提示用户
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            DRAG = true
        }
        if (viewHolder != null) {
            VibratorUtil.onVibrator(viewHolder.itemView.context)
            (viewHolder as ViewHolder).itemBinding.flDrag.visibility = View.VISIBLE
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int) /*位置*/

        fun onDelete(position: Int) /*删除*/

        fun onMove() /*移动位置*/
    }
}
