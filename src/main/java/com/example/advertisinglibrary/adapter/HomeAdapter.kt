/*
 * Lists home items with an icon, title and remark, and reports taps on each row's tv_down view to
 * the onItemClickListener passed in. onCreateViewHolder inflates rv_item_home, and HomeViewHolder
 * finds the four views once. onBindViewHolder loads the icon with Glide tied to the activity and
 * attaches the click handler.
 */
package com.example.advertisinglibrary.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.HomeItemBean

class HomeAdapter(
    val activity: Activity,
    private val homeItemBeans: List<HomeItemBean>,
    val itemClickListener: onItemClickListener
) :
    RecyclerView.Adapter<HomeAdapter.HomeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_home, parent, false)
        return HomeViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        val homeItemBean = homeItemBeans[position]
        Glide.with(activity)
            .load(homeItemBean.icon)
            .into(holder.ivIcon)
        holder.tvTitle.text = homeItemBean.title
        holder.tvRemark.text = homeItemBean.remark
        // Only tvDown is clickable. The lambda captures the bean and the position as they were at
        // this bind, and rebinding the holder replaces the previous listener.
        holder.tvDown.setOnClickListener {
            itemClickListener.onItemCallBack(homeItemBean, position)
        }
    }

    override fun getItemCount(): Int {
        return homeItemBeans.size
    }

    class HomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivIcon: ImageView
        var tvTitle: TextView
        var tvRemark: TextView
        var tvDown: TextView

        init {
            ivIcon = itemView.findViewById(R.id.iv_icon)
            tvTitle = itemView.findViewById(R.id.tv_title)
            tvRemark = itemView.findViewById(R.id.tv_remark)
            tvDown = itemView.findViewById(R.id.tv_down)
        }
    }

    /**
     * Implemented by the caller to receive the tapped item and its adapter position.
     */
    interface onItemClickListener {
        fun onItemCallBack(homeItemBean: HomeItemBean, position: Int)
    }
}
