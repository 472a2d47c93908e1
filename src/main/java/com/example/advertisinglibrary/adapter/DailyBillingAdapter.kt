/*
 * Lists daily billing rows. onCreateViewHolder inflates rv_item_daily_billing, and ViewHolder
 * resolves five text views once. onBindViewHolder copies the date and the four award fields of the
 * PopularizeBillsEntity.BillsBean at that position straight into those views. No value is
 * formatted or computed here, so each text appears exactly as the bean holds it.
 */
package com.example.advertisinglibrary.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.PopularizeBillsEntity

class DailyBillingAdapter(
    val activity: Activity,
    private val itemBeans: List<PopularizeBillsEntity.BillsBean>,
) :
    RecyclerView.Adapter<DailyBillingAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_daily_billing, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val billsBean = itemBeans[position]
        // All five views are set on every bind, so a recycled holder never keeps text from a
        // previous row.
        holder.tvTime.text = billsBean.date
        holder.tvIncentive.text = billsBean.popularize_awards
        holder.tvInviteNew.text = billsBean.invite_awards
        holder.tvTotalRevenue.text = billsBean.commissions
        holder.tvSubsidy.text = billsBean.activity_awards
    }

    override fun getItemCount(): Int {
        return itemBeans.size
    }

    /**
     * Holds the five views found in init, so binding avoids repeated findViewById lookups.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTime: TextView
        var tvIncentive: TextView
        var tvInviteNew: TextView
        var tvTotalRevenue: TextView
        var tvSubsidy: TextView

        init {
            tvTime = itemView.findViewById(R.id.tv_time)
            tvIncentive = itemView.findViewById(R.id.tv_incentive)
            tvInviteNew = itemView.findViewById(R.id.tv_invite_new)
            tvTotalRevenue = itemView.findViewById(R.id.tv_total_revenue)
            tvSubsidy = itemView.findViewById(R.id.tv_subsidy)
        }
    }
}
