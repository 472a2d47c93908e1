/*
 * Feeds a looping QR-code carousel built on the banner library's BannerAdapter. Each item's id is
 * used as its view type, and that type picks one of three item layouts. Glide then loads the
 * item's imgQR into the holder's image view. getItemCount reports a thousand copies of the list.
 * getRealPosition folds each of those wide positions back into the list, so both getItemViewType
 * and onBindView read the item at the folded index.
 */
package com.example.advertisinglibrary.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.InviteBannerBean
import com.youth.banner.adapter.BannerAdapter

class InviteBannerAdapter(val activity: Activity, private val itemList: List<InviteBannerBean>) :
    BannerAdapter<InviteBannerBean, InviteBannerAdapter.BannerViewHolder>(itemList) {

    companion object {
        const val TYPE_LAYOUT_A = 0
        const val TYPE_LAYOUT_B = 1
        const val TYPE_LAYOUT_C = 2
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // An id outside 0 to 2 falls back to the first layout.
        val layoutId = when (viewType) {
            TYPE_LAYOUT_A -> R.layout.rv_item_invite_banner1
            TYPE_LAYOUT_B -> R.layout.rv_item_invite_banner2
            TYPE_LAYOUT_C -> R.layout.rv_item_invite_banner3
            else -> R.layout.rv_item_invite_banner1
        }
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return BannerViewHolder(itemView)
    }

    override fun onBindView(
        holder: BannerViewHolder,
        bean: InviteBannerBean,
        position: Int,
        size: Int
    ) {
        // The bean argument goes unused; the item is looked up again from the folded position.
        val realPos = getRealPosition(position);
        val item = itemList[realPos]
        // Every branch loads the same field, so the layouts differ only through onCreateHolder.
        when (getItemViewType(position)) {
            TYPE_LAYOUT_A -> {
                Glide.with(activity)
                    .load(item.imgQR)
                    .into(holder.imgQR)
            }

            TYPE_LAYOUT_B -> {
                Glide.with(activity)
                    .load(item.imgQR)
                    .into(holder.imgQR)
            }

            TYPE_LAYOUT_C -> {
                Glide.with(activity)
                    .load(item.imgQR)
                    .into(holder.imgQR)
            }

            else -> {
                Glide.with(activity)
                    .load(item.imgQR)
                    .into(holder.imgQR)
            }
        }
    }

    /**
     * The view type is the raw id. For example, position 2005 with 4 items folds to 2005 % 4 = 1
     * and returns itemList[1].id.
     */
    override fun getItemViewType(position: Int): Int {
        val realPos = getRealPosition(position);
        return itemList[realPos].id
    }


     override fun getRealPosition(position: Int): Int {
        // An empty list maps every position to 0.
        if (itemList.isEmpty()) return 0

         // Kotlin's % keeps the sign, so only a negative position, such as -3 % 4 = -3, fails the
         // indices check and is logged and mapped to 0.
         val realPos = position % itemList.size
         return if (realPos in itemList.indices) {
            realPos
        } else {
            Log.e("BannerAdapter", "Invalid position mapping: position=$position, realPos=$realPos")
            0 // 返回默认位置
        }
    }

    override fun getItemCount(): Int {
        // For example, 5 items report 5000 positions, each folded back by getRealPosition.
        return if (itemList.isEmpty()) 0 else itemList.size * 1000
    }
    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgQR: ImageView = itemView.findViewById(R.id.img_qr)
    }

    interface onItemClickListener {
        fun onItemCallBack(bitmap: Bitmap)
    }
}
