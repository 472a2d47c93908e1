/*
 * Describes one ad type from the server: id, name code, display weight, on/off status, reward rate
 * and timestamps. Every field is private with only a getter, so nothing in this class changes them
 * after construction; id starts at 0 and the rest at null.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

/**
 * @Description:    获取广告类型实体
 */

class AdTypesEntity : Serializable {
    private var id = 0
    private var name: String? = null //4：任务广告;3：内容；2：插屏；1：开屏；0：激励视频
    private var position: String? = null //权重，权重越高越能先展示
    private var status: String? = null //广告类型状态：1：开启广告；0：关闭广告
    private var reward_rate: String? = null
    private var created_at: String? = null
    private var updated_at: String? = null
    fun getId(): Int {
        return id
    }

    fun getName(): String? {
        return name
    }

    fun getPosition(): String? {
        return position
    }

    fun getStatus(): String? {
        return status
    }

    fun getReward_rate(): String? {
        return reward_rate
    }

    fun getCreated_at(): String? {
        return created_at
    }

    fun getUpdated_at(): String? {
        return updated_at
    }

    /**
     * Prints every field, so two types can be told apart by id even when other fields are null.
     */
    override fun toString(): String {
        return "AdTypesEntity(id=$id, name=$name, position=$position, status=$status, reward_rate=$reward_rate, created_at=$created_at, updated_at=$updated_at)"
    }
}
