/*
 * Lists coin income records. onCreateViewHolder inflates rv_item_income, and ViewHolder finds
 * three text views once. onBindViewHolder sets the title, the changed_at time and a "+N金币" amount
 * from the IncomeExpenditureEntity at that position.
 */
package com.example.advertisinglibrary.adapter

import android.app.Activity
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.IncomeExpenditureEntity

class IncomeAdapter(
    val context: Activity,
    private val itemBeans: List<IncomeExpenditureEntity>,
) :
    RecyclerView.Adapter<IncomeAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_income, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val incomeExpenditureEntity = itemBeans[position]
        try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val source = info.loadLabel(context.packageManager)
            // The title is the app label followed by the entry's source in full-width brackets
            // when the source is non-empty. For label "App" and source "Task" it reads
            // "App（Task）"; with no source it is just "App". If the lookup throws, the trace is
            // printed and the title is not set.
            holder.tvTitle.text = source.toString() + if (incomeExpenditureEntity.source.isNullOrEmpty()) "" else "（" + incomeExpenditureEntity.source + "）"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        holder.tvRemark.text = incomeExpenditureEntity.changed_at
        // Coins are shown unconverted; for example, 50 gives "+50金币". CashRecordAdapter instead
        // divides by the conversion rate.
        holder.tvRight.text = "+" + incomeExpenditureEntity.coins + "金币"
    }

    override fun getItemCount(): Int {
        return itemBeans.size
    }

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
