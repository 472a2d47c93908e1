/*
 * Feeds the task home banner with TaskBannerBean pages. onCreateHolder builds a bare full-size
 * ImageView for each page. onBindView has Glide load the bean's filepath into that view, and shows
 * image_loading_error if the load fails.
 */
package com.example.advertisinglibrary.moneytask

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.TaskBannerBean
import com.youth.banner.adapter.BannerAdapter

/**
 * 任务首页轮播图，每页显示一张 filepath 图片
 */
class BannerViewAdapter(list: ArrayList<TaskBannerBean>) :
    BannerAdapter<TaskBannerBean, BannerViewAdapter.BannerViewHolder>(list) {

    /**
     * No layout is inflated; the ImageView itself is the whole holder view and fills the page.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // CENTER_CROP fills the page without distortion and trims whichever sides overflow.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder, data: TaskBannerBean, position: Int, size: Int) {
        // Glide.with(view) ties the request to that view, and loading into the same view again
        // replaces the earlier request.
        Glide.with(holder.imageView)
            .load(data.filepath)
            .error(R.drawable.image_loading_error)
            .into(holder.imageView)
    }

    class BannerViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
