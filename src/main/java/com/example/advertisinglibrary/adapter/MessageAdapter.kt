/*
 * Shows a chat-like list of red packet messages in three row kinds, chosen by each message's
 * messageType. Type 0 is a text message and type 1 hosts an ad feedView. Any other value gives an
 * image row whose red packet stays claimable for ten seconds after sendMessageTime. sendMessage
 * and updateMessage edit the shared messages list in place and notify the adapter. A click on a
 * still-claimable packet reports its row position through click.
 */
package com.example.advertisinglibrary.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.admob.UIUtils
import com.example.advertisinglibrary.bean.RedPacketMessageBean
import com.example.advertisinglibrary.databinding.RvItemRedPacketAdBinding
import com.example.advertisinglibrary.databinding.RvItemRedPacketImgBinding
import com.example.advertisinglibrary.databinding.RvItemRedPacketMsgBinding
import com.example.advertisinglibrary.util.ToastUtils

/**
 * messages is the caller's own ArrayList, so additions and replacements made here also show up for
 * the caller.
 */
class MessageAdapter(
    val context: Activity,
    val messages: ArrayList<RedPacketMessageBean>,
    val click: onItemClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface onItemClickListener {
        /**
         * Receives the bind-time position of an image row tapped while its packet was still
         * claimable.
         */
        fun onItemCallBack(position: Int);
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so it is the message's messageType; values other
        // than 0 and 1 build an image row.
        return if (viewType == 0) {
            val binding = DataBindingUtil.inflate<RvItemRedPacketMsgBinding>(
                LayoutInflater.from(parent.context), R.layout.rv_item_red_packet_msg, parent, false
            )
            MessageDataViewHolder(binding)
        } else if (1 == viewType) {
            val binding = DataBindingUtil.inflate<RvItemRedPacketAdBinding>(
                LayoutInflater.from(parent.context), R.layout.rv_item_red_packet_ad, parent, false
            )
            MessageAdViewHolder(binding)
        } else {
            //图片类型adapter
            val binding = DataBindingUtil.inflate<RvItemRedPacketImgBinding>(
                LayoutInflater.from(parent.context), R.layout.rv_item_red_packet_img, parent, false
            )
            MessageImageViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        // Each cast matches the holder built in onCreateViewHolder, because both read the same
        // messageType.
        if (getItemViewType(position) == 0) {
            (holder as MessageDataViewHolder).bind(message)
        } else if (1 == getItemViewType(position)) {
            (holder as MessageAdViewHolder).bind(message)
        } else {
            (holder as MessageImageViewHolder).bindData(message, position)
        }
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    // 发送消息方法
    fun sendMessage(bean: RedPacketMessageBean) {
        messages.add(bean)
        // After the append, size - 1 is the new last row; with 3 messages, the new one is inserted
        // at index 3.
        notifyItemInserted(messages.size - 1) // 通知适配器插入新数据
    }

    fun updateMessage(bean: RedPacketMessageBean?) {
        // A null bean changes nothing and triggers no notify.
        if (bean == null) return
        var i = 0
        // The loop does not stop at the first match, so every message sharing the id is replaced.
        // Replacing by index keeps the list size, so the iteration carries on.
        for (item in messages) {
            if (bean.id == item.id) {
                messages[i] = bean
            }
            i++
        }
        // The whole list is redrawn even when no id matched.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The type is read from the message at each call, so replacing a message with a different
        // messageType switches its row kind on the next bind.
        return messages[position].messageType
    }


    inner class MessageDataViewHolder(var binding: RvItemRedPacketMsgBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(message: RedPacketMessageBean) {
            binding.tvUserMessage.text = message.sendMessage
            binding.tvUserName.text = message.userName
            Glide.with(binding.imgAvatar.context).load(message.avatar).into(binding.imgAvatar)
        }
    }

    inner class MessageImageViewHolder(var binding: RvItemRedPacketImgBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(message: RedPacketMessageBean, position: Int) {
            binding.tvUserName.text = message.userName
            Glide.with(binding.imgAvatar.context).load(message.avatar).into(binding.imgAvatar)
            // Time is compared in whole seconds. A packet sent at 1000 shows the claimable icon up
            // to 1010 and the spent icon from 1011 on.
            val currentTime = System.currentTimeMillis() / 1000
            if (currentTime - message.sendMessageTime > 10) {
                Glide.with(binding.imgUserMessage.context).load(R.drawable.icon_video_red_packet_fase)
                    .into(binding.imgUserMessage)
            } else {
                Glide.with(binding.imgUserMessage.context).load(R.drawable.icon_video_red_packet_true)
                    .into(binding.imgUserMessage)
            }
            // The click compares against the time of the click, as a row is not bound again when
            // its packet expires. The position is the one from bind time.
            binding.imgUserMessage.setOnClickListener {
                if (System.currentTimeMillis() / 1000 - message.sendMessageTime > 10) {
                    Glide.with(binding.imgUserMessage.context).load(R.drawable.icon_video_red_packet_fase)
                        .into(binding.imgUserMessage)
                    ToastUtils.show("该红包已被抢完，试试其他红包吧")
                } else {
                    click.onItemCallBack(position)
                }
            }
        }
    }

    inner class MessageAdViewHolder(var binding: RvItemRedPacketAdBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills an ad row: the user name, the avatar and the message's feedView in
         * expressContainer.
         */
        fun bind(message: RedPacketMessageBean) {
            binding.tvUserName.text = message.userName
            Glide.with(binding.imgAvatar.context).load(message.avatar).into(binding.imgAvatar)
            if (message.isExpress) {
                // A View can have only one parent, so the feed view is detached from any previous
                // row before it is added here.
                UIUtils.removeFromParent(message.feedView)//先移除父容器
                binding.expressContainer.removeAllViews() //移除所有的view
                binding.expressContainer.addView(message.feedView)
            } else {
                // Cleared even without a feed view, so a recycled row shows no other message's ad.
                binding.expressContainer.removeAllViews() // 移除所有的View
                if (message.feedView != null) {
                    UIUtils.removeFromParent(message.feedView)//先移除父容器
                    binding.expressContainer.addView(message.feedView)
                }
            }
        }
    }
}
