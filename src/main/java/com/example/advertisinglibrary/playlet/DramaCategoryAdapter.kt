/*
 * Binds category entries to cards for a BaseQuickAdapter list with load-more support, restyling
 * each card from its isSelect flag. The same itemBeans list is handed to the base adapter and
 * counted directly by getItemCount.
 */
package com.example.advertisinglibrary.playlet

import android.graphics.Color
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.DramaHuntingEntity

class DramaCategoryAdapter(
    layoutResId: Int,
    var itemBeans: ArrayList<DramaHuntingEntity>
) :
    BaseQuickAdapter<DramaHuntingEntity, BaseViewHolder>(layoutResId, itemBeans),
    LoadMoreModule {

    interface onItemClickListener {
        fun onItemCallBack(position: Int)
    }

    /**
     * Counts itemBeans rather than the base adapter's data, so the two must stay the same list;
     * replacing itemBeans alone would make the count disagree with the rows bound.
     */
    override fun getItemCount(): Int {
        return itemBeans.size
    }

    override fun convert(holder: BaseViewHolder, item: DramaHuntingEntity) {
        val cv_item = holder.getView<CardView>(R.id.cv_item)
        val tvText = holder.getView<TextView>(R.id.tv_title)
        tvText.text = item.name
        // A selected entry shows a white card with orange text, and any other entry a grey card
        // with dark text. A changed flag shows only once the row is bound again.
        if (item.isSelect) {
            cv_item.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
            tvText.setTextColor(Color.parseColor("#EA582A"))
        } else {
            cv_item.setCardBackgroundColor(Color.parseColor("#E8E8E8"))
            tvText.setTextColor(Color.parseColor("#161616"))
        }
    }
}
