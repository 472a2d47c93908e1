/*
 * Shows a menu list of icon-and-title rows from MineItemBean. Glide loads each icon and the title
 * is set as text. Tapping a row's con_layout_item reports that row's position to itemClick.
 */
package com.example.advertisinglibrary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.MineItemBean

class MineAdapter(
    val context: Context,
    private val itemBeans: List<MineItemBean>,
    val itemClick: onItemClickListener
) :
    RecyclerView.Adapter<MineAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_mine, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemBeans[position]
        // Glide requests are tied to the context passed to the adapter, not to the row's view.
        Glide.with(context).load(item.icon).into(holder.ivIcon)
        holder.tvTitle.text = item.title
        // A fresh listener replaces the old one on each bind, so the position it reports is the
        // one from the latest bind of that row.
        holder.conLayoutItem.setOnClickListener {
            itemClick?.onItemCallBack(position)
        }

    }

    override fun getItemCount(): Int {
        return itemBeans.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivIcon: ImageView = itemView.findViewById(R.id.img_item)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        /**
         * The !! makes holder creation throw at once if the layout lacks con_layout_item.
         */
        var conLayoutItem: ConstraintLayout = itemView.findViewById(R.id.con_layout_item)!!
    }

    interface onItemClickListener {
        /**
         * Receives the adapter position of the tapped row.
         */
        fun onItemCallBack(position: Int)
    }
}
