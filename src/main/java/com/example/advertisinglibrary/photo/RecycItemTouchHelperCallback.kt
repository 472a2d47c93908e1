/*
 * Gives ItemTouchHelper drag and swipe rules for each layout, and passes every move, swipe,
 * selection and release on to a RecyclerMoveListener. A grid allows dragging in all four
 * directions with no swipe. A vertical list drags up and down and, when mIsDelete is set, swipes
 * sideways; a horizontal list is the reverse. setUnEnableLastDrag pins the final adapter item so
 * it cannot be dragged.
 */
package com.example.advertisinglibrary.photo

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class RecycItemTouchHelperCallback(var mItemListener: RecyclerMoveListener,
                                   var mIsVertical: Boolean = false,
                                   var mIsDelete: Boolean = true) : ItemTouchHelper.Callback() {


    private var unEnableLastDrag: Boolean = false

    fun setUnEnableLastDrag(unEnableLastDrag: Boolean) {
        this.unEnableLastDrag = unEnableLastDrag
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (recyclerView.layoutManager is GridLayoutManager) {
            // The last position is itemCount - 1, so with 5 items only position 4 gets drag flags
            // of 0.
            val dragFlags = if (unEnableLastDrag && viewHolder.adapterPosition == recyclerView.adapter!!.itemCount - 1) {
                0
            } else {
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN
            }
            makeMovementFlags(dragFlags, 0)
        } else {
            if (mIsVertical) {
                val dragFlags = if (unEnableLastDrag && viewHolder.adapterPosition == recyclerView.adapter!!.itemCount - 1) {
                    0
                } else {
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN
                }
                makeMovementFlags(dragFlags, if (mIsDelete) ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT else 0)
            } else {
                val dragFlags = if (unEnableLastDrag && viewHolder.adapterPosition == recyclerView.adapter!!.itemCount - 1) {
                    0
                } else {
                    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                }
                makeMovementFlags(dragFlags, if (mIsDelete) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0)
            }
        }
    }


    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returning true tells ItemTouchHelper the move was applied, so it goes on to call
        // onMoved; the listener must already have reordered its data.
        return mItemListener?.onItemMove(viewHolder.adapterPosition, target.adapterPosition) ?: true

    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        mItemListener?.onItemRemove(viewHolder.adapterPosition)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        mItemListener?.clearView(viewHolder, recyclerView)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        mItemListener?.onSelectedChanged(viewHolder, actionState)
    }

    override fun isLongPressDragEnabled(): Boolean {
        // The listener decides on each call whether long-press dragging is on.
        return mItemListener?.isLongPressDragEnabled() ?: false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        // Swiping by touch stays off whatever the swipe flags say, so onSwiped only fires for
        // swipes started in code.
        return  false
    }
}
