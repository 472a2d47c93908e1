/*
 * Shows a fixed list of income records as RecyclerView rows built from rv_item_income, each row
 * holding a title, a time and a points amount. onCreateViewHolder inflates a row and caches its
 * three TextViews in ViewHolder, and onBindViewHolder fills them from the record at that position.
 * The adapter keeps the list it was given and never changes it, so the row count is simply its
 * size.
 */
package com.example.advertisinglibrary.huanzhuan

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.AccountIncomesItemEntity

class HZIncomeAdapter(
    val context: Activity,
    private val itemBeans: List<AccountIncomesItemEntity>
) :
    RecyclerView.Adapter<HZIncomeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving the attaching to the RecyclerView itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.rv_item_income,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position runs from 0 to size minus 1 because getItemCount returns the list size.
        val itemBean = itemBeans[position]
        holder.tvTitle.text = itemBean.remark
        // The middle text view is given updated_at, not remark.
        holder.tvRemark.text = itemBean.updated_at
        // Points are prefixed with a plus sign, so points of 50 show as "+50".
        holder.tvRight.text = "+"+itemBean.points
    }

    override fun getItemCount(): Int {
        return itemBeans.size
    }

    /**
     * The views are looked up once per inflated row, so binding does not repeat findViewById on
     * every scroll.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView
        var tvRemark: TextView
        var tvRight: TextView

        init {
            tvTitle = itemView.findViewById(R.id.tv_title)
            tvRemark = itemView.findViewById(R.id.tv_remark)
            tvRight = itemView.findViewById(R.id.tv_right)
        }

    }

}
