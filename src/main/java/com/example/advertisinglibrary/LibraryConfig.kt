/*
 * Holds process-wide settings as mutable strings that other code assigns at runtime. Getters turn
 * them into booleans by comparing them with "0" or "1", or by comparing CHANNEL_IDENTIFICATION
 * with fixed channel strings. It also builds enabled offline ad entries from plain arguments.
 */
package com.example.advertisinglibrary

import com.example.advertisinglibrary.bean.AdSettingListBean
import com.example.advertisinglibrary.bean.AdTypeBean

object LibraryConfig {

    var HTTP_URL = ""
    var UMENG_APP_AD_KEY = ""
    var WX_APP_ID = ""
    var APP_SECRET = ""
    var APP_CHANNEL_NAME = ""

    var APPLICATION_ID = ""
    var VERSION_CODE: Int = 1

    var HIDDEN_HOME = "0"// 是否隐藏首页
    var HIDDEN_PLAY_LET = "0" // 是否隐藏玩乐平台
    var HIDDEN_TASK = "0"// 是否隐藏任务
    var ENABLE_OFFLINE_AD = "0"// 是否启用离线广告 默认启用

    var ENABLE_BECOME_COLONEL = "0"// 是否允许成为团长
    var ENABLE_LOGIN_TYPE = "0"
    var ENABLE_PAY_TYPE = "0"
    var ENABLE_INVITE_FRIENDS = "0"// 是否邀请好友
    var ENABLE_HUOSHAN = "0"// 是否接入火山广告
    var ENABLE_JIYAN = "0"

    var ENABLE_GAMEPLAY_TUTORIAL = "1"
    var ENABLE_REGIMENTAL_RECRUITMENT = "1"

    var HIDDEN_MY_INFORMATION = "1"// 默认个人信息不隐藏
    var CHANNEL_IDENTIFICATION = ""


    /**
     * True for every channel except "10009", including the empty default.
     */
    fun isShowMine(): Boolean {
        return "10009" != CHANNEL_IDENTIFICATION
    }

    /**
     * True unless the channel is exactly "10002", so with the empty default this is true.
     */
    val isHiddenMyLogo: Boolean get() {
        return "10002" != CHANNEL_IDENTIFICATION
    }


    /**
     * Compares with "0", so the default "1" and any other value give false.
     */
    fun isHiddenMyInformation():Boolean {
        return "0" == HIDDEN_MY_INFORMATION
    }

    /**
     * This and the checks down to isInviteFriends need the exact string "0", so with their "0"
     * defaults they start true.
     */
    fun isHiddenHomeFragment(): Boolean {
        return "0" == HIDDEN_HOME
    }

    fun isHiddenPlayLetFragment(): Boolean {
        return "0" == HIDDEN_PLAY_LET
    }

    fun isHiddenTaskFragment(): Boolean {
        return "0" == HIDDEN_TASK
    }

    val isEnableOfflineAd: Boolean get() {
        return "0" == ENABLE_OFFLINE_AD
    }


    val isEnableBecomeColonel: Boolean get() {
        return "0" == ENABLE_BECOME_COLONEL
    }


    fun isEnableLoginType(): Boolean {
        return "0" == ENABLE_LOGIN_TYPE
    }


    fun isEnablePayType(): Boolean {
        return "0" == ENABLE_PAY_TYPE
    }

    val isInviteFriends: Boolean get() {
        return "0" == ENABLE_INVITE_FRIENDS
    }



    /**
     * Unlike the checks above, HuoShan and JiYan need "1", so their "0" defaults give false.
     */
    val isEnableHuoShan: Boolean get() {
        return "1" == ENABLE_HUOSHAN
    }

    val isEnableJiYan: Boolean get() {
        return "1" == ENABLE_JIYAN
    }

    /**
     * With the default "1", this and isEnableRegimentalRecruitment stay false until the value
     * becomes "0".
     */
    val isEnableGameplayTutorial: Boolean get() {
        return "0" == ENABLE_GAMEPLAY_TUTORIAL
    }

    val isEnableRegimentalRecruitment: Boolean get() {
        return "0" == ENABLE_REGIMENTAL_RECRUITMENT
    }

    // 构建一条启用状态的离线广告配置
    fun addOfflineAD(id:Int, adId:String, rewardRate:String, position:String, name:String): AdSettingListBean {
        // Both beans get id, and the list entry also stores it as adtype_id to match the nested
        // type bean; adId becomes the entry's value.
        val adSettingListBean=AdSettingListBean()
        val adTypeBean = AdTypeBean()
        adTypeBean.id = id
        adTypeBean.name = name
        adTypeBean.position = position
        adTypeBean.status = "enabled"
        adTypeBean.reward_rate = rewardRate

        adSettingListBean.id = id
        adSettingListBean.adtype_id = id
        adSettingListBean.value = adId
        adSettingListBean.status = "enabled"
        adSettingListBean.reward_rate = rewardRate
        adSettingListBean.position = position
        adSettingListBean.adtype = adTypeBean

        return adSettingListBean
    }


}
