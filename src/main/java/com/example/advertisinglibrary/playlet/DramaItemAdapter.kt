/*
 * Binds each DJXDrama to a grid cell: Glide loads its cover into the ShapeableImageView, and the
 * cell shows the title and a type and episode-count line. Implementing LoadMoreModule gives the
 * adapter the loadMoreModule that the fragment uses for paging.
 */
package com.example.advertisinglibrary.playlet

import com.bumptech.glide.Glide
import com.bytedance.sdk.djx.model.DJXDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.advertisinglibrary.R
import com.google.android.material.imageview.ShapeableImageView

/**
 * 我的短剧
 */
class DramaItemAdapter(layoutResId: Int, var itemBeans: ArrayList<DJXDrama>) : BaseQuickAdapter<DJXDrama, BaseViewHolder>(
    layoutResId, itemBeans), LoadMoreModule {

    interface onItemClickListener{
        fun onItemCallBack(position: Int)
    }
    override fun convert(holder: BaseViewHolder, item: DJXDrama) {
        val imageView = holder.getView<ShapeableImageView>(R.id.img)
        Glide.with(context).load(item.coverImage).into(imageView)
        holder.setText(R.id.tv_name,item.title)
        // For example, type "X" with total 30 shows "X | 30集".
        holder.setText(R.id.tv_renewal_text, "${item.type} | ${item.total}集")
    }

}
