/*
 * Shows selectable withdrawal-amount tiles. onCreateViewHolder inflates rv_item_with_draw_money,
 * and onBindViewHolder fills each tile from a WithdrawalsEntity: its value in 元, an optional label
 * badge, and colours chosen by isSelect. A tap on a tile reports its position through itemClick.
 * The adapter never changes isSelect itself, so the caller must update the entities and notify the
 * adapter to move the highlight.
 */
package com.example.advertisinglibrary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.WithdrawalsEntity

class WithDrawMoneyAdapter(
    val context: Context,
    private val itemBeans: List<WithdrawalsEntity>,
    val itemClick: onItemClickListener
) : RecyclerView.Adapter<WithDrawMoneyAdapter.ViewHolder>() {
    /**
     * Holds the tile container, the amount text, a second text view and the badge, each found once
     * by id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var conLayoutItem: ConstraintLayout
        var tvTitle: TextView
        var tv1: TextView
        var tvLogo: TextView

        init {
            conLayoutItem = itemView.findViewById(R.id.con_layout_item)
            tvTitle = itemView.findViewById(R.id.tv_money_title)
            tv1 = itemView.findViewById(R.id.tv_1)
            tvLogo = itemView.findViewById(R.id.tv_logo)
        }
    }

    /**
     * The caller implements this to receive the position of a tapped tile.
     */
    interface onItemClickListener {
        fun onItemCallBack(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_with_draw_money, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemBean = itemBeans[position]
        holder.tvTitle.text = itemBean.value + "元"
        // With no label the badge is hidden and its text cleared, so a recycled tile does not show
        // an earlier badge.
        if (itemBean.label.isNullOrEmpty()) {
            holder.tvLogo.visibility = View.GONE
            holder.tvLogo.text = ""
        } else {
            holder.tvLogo.visibility = View.VISIBLE
            holder.tvLogo.text = itemBean.label
        }

        // A selected tile uses the "true" background with white text on both text views. An
        // unselected tile uses the "false" background with color9F602A text.
        if (itemBean.isSelect) {
            holder.conLayoutItem.setBackgroundResource(R.drawable.bg_item_with_draw_true)
            holder.tv1.setTextColor(holder.tv1.context.getColor(R.color.white))
            holder.tvTitle.setTextColor(holder.tvTitle.context.getColor(R.color.white))
        } else {
            holder.conLayoutItem.setBackgroundResource(R.drawable.bg_item_with_draw_false)
            holder.tv1.setTextColor(holder.tv1.context.getColor(R.color.color9F602A))
            holder.tvTitle.setTextColor(holder.tvTitle.context.getColor(R.color.color9F602A))
        }

        // The listener captures the position at bind time. If rows are inserted or removed without
        // rebinding, a tap reports that captured position rather than the current one.
        holder.conLayoutItem.setOnClickListener {
            if (itemClick != null) {
                itemClick.onItemCallBack(position)
            }
        }
    }

    /**
     * The count always equals the size of the list passed in at construction.
     */
    override fun getItemCount(): Int {
        return itemBeans.size
    }
}
