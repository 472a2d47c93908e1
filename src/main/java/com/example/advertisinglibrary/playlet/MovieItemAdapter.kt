/*
 * Binds each AdJkDataEntity to a grid cell by loading vImageURL into the image view with Glide and
 * setting the name and secondary classification text. Because it implements LoadMoreModule, it
 * provides the loadMoreModule that the fragment uses for paging.
 */
package com.example.advertisinglibrary.playlet

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.AdJkDataEntity
import com.google.android.material.imageview.ShapeableImageView

/**
 * 介绍:电影
 */
class MovieItemAdapter(
    layoutResId: Int,
    var itemBeans: ArrayList<AdJkDataEntity>
) : BaseQuickAdapter<AdJkDataEntity, BaseViewHolder>(layoutResId, itemBeans),
    LoadMoreModule {

    /**
     * Runs for every visible cell, so the Glide load replaces whatever image a recycled view held
     * before.
     */
    override fun convert(holder: BaseViewHolder, item: AdJkDataEntity) {
        Glide.with(context)
            .load(item.vImageURL)
            .into(holder.getView<ShapeableImageView>(R.id.img))
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_renewal_text, item.secondaryClassificationType)
    }

    interface onItemClickListener {
        fun onItemCallBack(position: Int)
    }
}
