/*
 * Lists outgoing coin records as 元 amounts. onCreateViewHolder inflates rv_item_cash_record, and
 * ViewHolder finds its five text views once. onBindViewHolder then fills those views from the
 * IncomeExpenditureEntity at that position. Each row's title is the host app's own label, read
 * from PackageManager.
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
import com.example.advertisinglibrary.config.SpConfig

class CashRecordAdapter(
    val context: Activity,
    private val itemBeans: List<IncomeExpenditureEntity>,
) :
    RecyclerView.Adapter<CashRecordAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_cash_record, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val incomeExpenditureEntity = itemBeans[position]
        try {
            // The app label is looked up again on every bind. If the lookup throws, the stack
            // trace is printed and tvTitle is not set for this row.
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val source = info.loadLabel(context.packageManager)
            holder.tvTitle.text = source.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        holder.tvRemark.text = incomeExpenditureEntity.changed_at
        // Divides the coin count by SpConfig.goldCoinConversion and shows the result with a
        // leading "-" and the 元 suffix.
        holder.tvRight.text = "-" + incomeExpenditureEntity.coins / SpConfig.goldCoinConversion + "元"
        holder.tvRightState.text = incomeExpenditureEntity.status_lable
        // Visibility is set in both branches because holders are recycled. A row without
        // withdraw_lable has to hide a note left over from an earlier row.
        if (incomeExpenditureEntity.withdraw_lable.isNullOrEmpty()) {
            holder.tvInstructions.visibility = View.GONE
        } else {
            holder.tvInstructions.visibility = View.VISIBLE
            holder.tvInstructions.text = "备注："+incomeExpenditureEntity.withdraw_lable
        }
    }

    override fun getItemCount(): Int {
        return itemBeans.size
    }

    /**
     * Finds the row's views once in init, so findViewById runs once per inflated item rather than
     * on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView
        var tvRemark: TextView
        var tvRight: TextView
        var tvRightState: TextView
        var tvInstructions: TextView

        init {
            tvTitle = itemView.findViewById(R.id.tv_title)
            tvRemark = itemView.findViewById(R.id.tv_remark)
            tvRight = itemView.findViewById(R.id.tv_right)
            tvRightState = itemView.findViewById(R.id.tv_right_state)
            tvInstructions = itemView.findViewById(R.id.tv_instructions)
        }
    }
}
