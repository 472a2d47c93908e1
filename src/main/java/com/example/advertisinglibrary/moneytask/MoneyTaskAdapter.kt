/*
 * Fills one task row per TasksGetItemBean, and BaseQuickAdapter calls convert for each row it
 * binds. Four text fields come straight from the bean. The row icon is picked only by matching
 * taskTypeStr against a fixed set of category names, and Glide then loads it. The constructor list
 * goes to the base adapter and is also kept in itemBeans. The entity is stored in taskEntity.
 */
package com.example.advertisinglibrary.moneytask

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.TasksGetItemBean
import com.example.advertisinglibrary.bean.TasksGetListEntity

/**
 * Binds one task row per TasksGetItemBean. getItemCount is the base adapter's count of the data it
 * binds, with any header, footer or load-more row.
 */
class MoneyTaskAdapter(layoutResId: Int,itemBeans: ArrayList<TasksGetItemBean>,taskEntity:TasksGetListEntity ): BaseQuickAdapter<TasksGetItemBean, BaseViewHolder>(layoutResId,itemBeans), LoadMoreModule{
    var itemBeans:ArrayList<TasksGetItemBean> = itemBeans
    var taskEntity = taskEntity

    override fun convert(holder: BaseViewHolder, item: TasksGetItemBean) {
        holder.setText(R.id.tv_title,item.taskTypeStr +" | "+ item.projectName)
        holder.setText(R.id.tv_remark,item.taskTitle)
        // Reward text spans two lines: rewardPriceUnit 500 and rewardPrice 0.5 give "+500金币", then
        // " ≈ 0.5元".
        holder.setText(R.id.tv_money,"+"+item.rewardPriceUnit + "金币\n ≈ " + item.rewardPrice +"元")
        holder.setText(R.id.tv_number,"总量:"+item.rewardNum + " | 剩余: "+item.remainNum)
        // This default applies when taskTypeStr matches none of the names below or is null, and it
        // is the same icon the 粉丝关注 branch picks.
        var typeImg = R.drawable.icon_task_item6
        // The literal is on the left of ==, so a null taskTypeStr compares false and falls through
        // to the default.
        if ("下载注册" == item.taskTypeStr) {
            typeImg = R.drawable.icon_task_item1
        } else if ("简单注册" == item.taskTypeStr) {
            typeImg = R.drawable.icon_task_item2
        } else if ("认证绑卡" == item.taskTypeStr) {
            typeImg = R.drawable.icon_task_item3
        } else if ("电商相关" == item.taskTypeStr) {
            typeImg = R.drawable.icon_task_item4
        } else if ("电商相关" == item.taskTypeStr) {
            typeImg = R.drawable.icon_task_item5
        } else if ("粉丝关注" == item.taskTypeStr) {
            typeImg = R.drawable.icon_task_item6
        } else if ("评论投票" == item.taskTypeStr) {
            typeImg = R.drawable.icon_task_item7
        } else if ("小程序" == item.taskTypeStr) {
            typeImg = R.drawable.icon_task_item8
        } else if ("特单" == item.taskTypeStr) {
            typeImg = R.drawable.icon_task_item9
        } else if ("简单任务" == item.taskTypeStr) {
            typeImg = R.drawable.icon_task_item10
        } else if ("作品发布" == item.taskTypeStr) {
            typeImg = R.drawable.icon_task_item11
        } else if ("游戏试玩" == item.taskTypeStr) {
            typeImg = R.drawable.icon_task_item12
        } else if ("客服类型" == item.taskTypeStr) {
            typeImg = R.drawable.icon_task_item13
        } else if ("长单" == item.taskTypeStr) {
            typeImg = R.drawable.icon_task_item14
        }  else if ("实名" == item.taskTypeStr) {
            typeImg = R.drawable.icon_task_item15
        }

        // The drawable resource id is loaded through Glide into iv_icon, using the base adapter's
        // context.
        Glide.with(context).load(typeImg).into(holder.getView<ImageView>(R.id.iv_icon))
    }

    /**
     * This callback contract takes the row position as its only argument.
     */
    interface onItemClickListener{
        fun onItemCallBack(position: Int)
    }
}
