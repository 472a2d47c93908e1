/*
 * Binds ApprenticeEntity rows in a list that supports load-more paging. For each row, convert
 * looks up views by id through the base library's holder and fills in the avatar via Glide, the
 * nickname, a member-ID line and the commission amount. The nested ViewHolder holds the same five
 * views found once by id, and onItemClickListener declares a position callback.
 */
package com.example.advertisinglibrary.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.ApprenticeEntity
import com.google.android.material.imageview.ShapeableImageView

/**
 * Binds ApprenticeEntity rows. The same itemBeans list is also passed to the base adapter as its
 * data, whose rows getItemCount counts.
 */
class MyApprenticeAdapter(layoutResId: Int, var itemBeans: ArrayList<ApprenticeEntity>) :
    BaseQuickAdapter<ApprenticeEntity, BaseViewHolder>(layoutResId, itemBeans), LoadMoreModule {
    /**
     * Looks up the row container, avatar and three text views once, when the holder is built, so
     * binding can reuse them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var conLayoutItem: ConstraintLayout
        var ivIcon: ImageView
        var tvTitle: TextView
        var tvMember: TextView
        var tvMoney: TextView

        init {
            conLayoutItem = itemView.findViewById(R.id.con_layout_item)
            ivIcon = itemView.findViewById(R.id.img_avatar)
            tvTitle = itemView.findViewById(R.id.tv_title)
            tvMember = itemView.findViewById(R.id.tv_member)
            tvMoney = itemView.findViewById(R.id.tv_money)
        }
    }

    open interface onItemClickListener {
        fun onItemCallBack(position: Int)
    }

    /**
     * The base adapter calls this for each row it binds. Glide loads the avatar URL from
     * item.avatar into the ShapeableImageView.
     */
    override fun convert(holder: BaseViewHolder, item: ApprenticeEntity) {
        val imgAvatar = holder.getView<ShapeableImageView>(R.id.img_avatar)
        Glide.with(context).load(item.avatar).into(imgAvatar)
        holder.setText(R.id.tv_title, item.nickname)
        // The uuid is shown after a fixed member-ID label.
        holder.setText(R.id.tv_member, "会员ID：" + item.uuid)
        // A null or empty total_commission shows "+0.0元". Otherwise the string is wrapped with a
        // plus sign and a 元 suffix, so "12.5" becomes "+12.5元".
        holder.setText(
            R.id.tv_money,
            if (item.total_commission.isNullOrEmpty()) "+0.0元" else "+" + item.total_commission + "元"
        )
    }

}
