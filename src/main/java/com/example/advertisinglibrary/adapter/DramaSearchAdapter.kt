/*
 * Shows drama search results through BaseQuickAdapter, which takes itemBeans as its data list and
 * calls convert for each row. LoadMoreModule adds the base adapter's load-more support for paging.
 */
package com.example.advertisinglibrary.adapter

import com.bumptech.glide.Glide
import com.bytedance.sdk.djx.model.DJXDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.advertisinglibrary.R
import com.google.android.material.imageview.ShapeableImageView

class DramaSearchAdapter(
    layoutResId: Int,
    var itemBeans: ArrayList<DJXDrama>,
) : BaseQuickAdapter<DJXDrama, BaseViewHolder>(layoutResId,itemBeans) ,
    LoadMoreModule {
    /**
     * Loads the cover with Glide into img, then sets the title, the description and the type with
     * episode count as "type | total集".
     */
    override fun convert(holder: BaseViewHolder, item: DJXDrama) {
        var imageView = holder.getView<ShapeableImageView>(R.id.img)
        Glide.with(context)
            .load(item.coverImage)
            .into(imageView)
        holder.setText(R.id.tv_title,item.title)
        holder.setText(R.id.tv_content,item.desc)
        holder.setText(R.id.tv_instructio,item.type+" | "+item.total+"集")
    }


    interface onItemClickListener {
        fun onItemCallBack(position: Int)
    }
}
