/*
 * Renders episode chips in a list that supports load-more paging. convert labels each chip with
 * its dramaNo and picks colours from the item's isSelect flag. Selection lives in the
 * AdDramaDetailBean objects, so the caller must flip isSelect and notify the adapter for the
 * colours to change.
 */
package com.example.advertisinglibrary.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.AdDramaDetailEntity

class VideoPlayItemAdapter(
    layoutResId: Int,
    var itemBeans: ArrayList<AdDramaDetailEntity.AdDramaDetailBean>
) :
    BaseQuickAdapter<AdDramaDetailEntity.AdDramaDetailBean, BaseViewHolder>(
        layoutResId,
        itemBeans
    ), LoadMoreModule {
    interface onItemClickListener {
        fun onItemCallBack(position: Int)
    }

    /**
     * Looks up the card and title through the base holder for each bound row.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: AdDramaDetailEntity.AdDramaDetailBean,
    ) {
        val cardView = holder.getView<CardView>(R.id.cv_item)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.text = "第" + item.dramaNo + "集"
        // A selected episode gets a white card with orange text. Every other episode gets a grey
        // card with dark text, so recycled chips never keep a stale highlight.
        if(item.isSelect){
            cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
            tvTitle.setTextColor(Color.parseColor("#EA582A"))
        }else{
            cardView.setCardBackgroundColor(Color.parseColor("#E8E8E8"))
            tvTitle.setTextColor(Color.parseColor("#161616"))
        }

    }

    /**
     * Counts only the rows in itemBeans. If itemBeans is reassigned to another list, this count
     * follows the new list while the data given to the base adapter at construction does not.
     */
    override fun getItemCount(): Int {
        return itemBeans.size
    }
}
