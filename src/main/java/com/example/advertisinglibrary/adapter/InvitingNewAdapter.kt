/*
 * Lists invite records in a RecyclerView, with one rv_item_inviting_new row for each InvitesBean.
 * Each row copies the bean's date, remark, commission and uuid into four text views.
 */
package com.example.advertisinglibrary.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.PopularizeInvitesEntity

class InvitingNewAdapter(
    val activity: Activity,
    private val itemList: List<PopularizeInvitesEntity.InvitesBean>
) :
    RecyclerView.Adapter<InvitingNewAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_inviting_new, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows are read straight from itemList by adapter position. The adapter never calls a
        // notify method, so whoever changes the list must notify it.
        val item = itemList[position]
        holder.tvTime.text = item.date
        holder.tvDescription.text = item.remark
        holder.tvMoney.text = item.commission
        holder.tvMember.text = item.uuid
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * The four views are looked up once per holder and reused on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTime: TextView = itemView.findViewById(R.id.tv_time)
        var tvDescription: TextView = itemView.findViewById(R.id.tv_description)
        var tvMoney: TextView = itemView.findViewById(R.id.tv_money)
        var tvMember: TextView = itemView.findViewById(R.id.tv_member)
    }
}
