/*
 * Draws task category chips, with each TaskClassifyBean's name on a card. The isSelect flag alone
 * decides the colours: selected cards are white with orange text, all others light grey with
 * near-black text.
 */
package com.example.advertisinglibrary.moneytask

import android.graphics.Color
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.TaskClassifyBean

class TaskOderTypeAdapter(layoutResId: Int,itemBeans: ArrayList<TaskClassifyBean>): BaseQuickAdapter<TaskClassifyBean, BaseViewHolder>(layoutResId,itemBeans), LoadMoreModule {
    var itemBeans:ArrayList<TaskClassifyBean> = itemBeans

    override fun convert(holder: BaseViewHolder, item: TaskClassifyBean) {
        val cv_item = holder.getView<CardView>(R.id.cv_item)
        val tv_title = holder.getView<TextView>(R.id.tv_title)
        tv_title.text = item.name
        // Both branches set both colours because recycled holders keep the previous row's colours.
        // Toggling isSelect only shows once the row is rebound, for example through a notify call.
        if (item.isSelect) {
            cv_item.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
            tv_title.setTextColor(Color.parseColor("#EA582A"))
        } else {
            cv_item.setCardBackgroundColor(Color.parseColor("#E8E8E8"))
            tv_title.setTextColor(Color.parseColor("#161616"))
        }
    }

    /**
     * This callback contract takes the row position as its only argument.
     */
    interface onItemClickListener{
        fun onItemCallBack(position: Int)
    }
}
