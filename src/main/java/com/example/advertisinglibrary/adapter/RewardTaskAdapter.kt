/*
 * Shows withdrawal-milestone reward rows. Each EarningsBean.BToARatiosBean gives a threshold
 * b_value and a reward, and onBindViewHolder works out the reward amount and writes it into the
 * title, remark and money views.
 */
package com.example.advertisinglibrary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.EarningsBean

class RewardTaskAdapter(
    val context: Context,
    private val rewardTaskBeans: List<EarningsBean.BToARatiosBean>
) :
    RecyclerView.Adapter<RewardTaskAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvMoney: TextView
        var tvTitle: TextView
        var tvRemark: TextView

        init {
            tvMoney = itemView.findViewById(R.id.tv_money)
            tvTitle = itemView.findViewById(R.id.tv_title)
            tvRemark = itemView.findViewById(R.id.tv_remark)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_reward_task, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemBean = rewardTaskBeans[position]
        // An a_value below 0.01 counts as unset, and the reward is then worked out as b_value
        // times ratio. For example, b_value 10 with ratio 0.1 gives about 1.0.
        var income = itemBean.a_value
        if (income < 0.01f) {
            income = itemBean.b_value * itemBean.ratio
        }
        // The title and the remark both use b_value as the withdrawal threshold.
        holder.tvTitle.text = "累计提现" + itemBean.b_value + "元"
        holder.tvRemark.text = "徒弟累计提现" + itemBean.b_value + "元，师傅得" + income + "元"
        holder.tvMoney.text = "+" + income
    }

    override fun getItemCount(): Int {
        return rewardTaskBeans.size
    }
}
