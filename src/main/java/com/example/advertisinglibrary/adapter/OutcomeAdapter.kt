/*
 * Lists outgoing coin records in a plain RecyclerView adapter. onCreateViewHolder inflates
 * rv_item_outcome, and ViewHolder keeps its five text views. onBindViewHolder fills those views
 * from the IncomeExpenditureEntity at the same position. Every row's title is the host app's own
 * label, and the amount is coins converted by SpConfig.goldCoinConversion and shown as a negative
 * value in 元. The remark line appears only when withdraw_lable has text, and getItemCount is
 * simply the list size.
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

class OutcomeAdapter(val context: Activity, private val itemBeans: List<IncomeExpenditureEntity>) : RecyclerView.Adapter<OutcomeAdapter.ViewHolder>() {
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_outcome, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemBean = itemBeans[position]
        // The title is the same for every row: the app label read from its own ApplicationInfo.
        // Any exception is printed, and the title then keeps whatever text the recycled view
        // already had.
        try {
            val packageManager = context.packageManager
            val applicationInfo =
                packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            holder.tvTitle.text = applicationInfo.loadLabel(packageManager).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // changed_at is shown as it is, with no date formatting.
        holder.tvRemark.text = itemBean.changed_at
        // coins is divided by the shared conversion factor from SpConfig, then prefixed with "-"
        // and suffixed with 元.
        holder.tvRight.text = "-" + itemBean.coins / SpConfig.goldCoinConversion + "元"
        holder.tvRightState.text = itemBean.status_lable
        // Both branches set visibility because row views are recycled. Without the GONE branch, a
        // remark from an earlier row could stay visible.
        if (itemBean.withdraw_lable.isNullOrEmpty()) {
            holder.tvInstructions.visibility = View.GONE
        } else {
            holder.tvInstructions.visibility = View.VISIBLE
            holder.tvInstructions.text = "备注：" + itemBean.withdraw_lable
        }
    }

    override fun getItemCount(): Int {
        return itemBeans.size
    }
}
