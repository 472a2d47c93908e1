/*
 * Receives the drag, swipe, selection and release events that RecycItemTouchHelperCallback
 * forwards, and decides whether long-press dragging is on.
 */
package com.example.advertisinglibrary.photo

import androidx.recyclerview.widget.RecyclerView

interface RecyclerMoveListener {
    fun onItemMove(fromPosition: Int, toPosition: Int):Boolean
    fun onItemRemove(position: Int):Boolean
    fun clearView(viewHolder: RecyclerView.ViewHolder?, recyclerView: RecyclerView)
    fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int)
    fun isLongPressDragEnabled():Boolean
    fun isItemViewSwipeEnabled(): Boolean
}
