/*
 * Collects the app's setup values for captcha, playlet ads, the task wall, the volcano
 * rewarded-video SDK and the channel tag. Every field is a non-null String starting as "", so
 * readers need no null checks. getInstance is the one-call way to build it, requiring only the
 * channel tag and leaving the rest to defaulted parameters.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

/**
 * @Description:    app基本信息
 */
class AppVerifyEntity : Serializable {
    //极验
    var applicationId = ""

    //小程序广告请求参数
    var appPlayLetJson = ""

    /**
     * Used alongside appPlayLetJson for the playlet ad request.
     */
    var appPlayLetID = ""

    //任务墙ID
    var taskChannelId = ""

    //任务墙 key
    var taskSecretKey = ""

    //激励视频
    var volcanoAppID = ""

    /**
     * Read together with volcanoAppID and volcanoChannel for the rewarded-video setup.
     */
    var volcanoLicenseStr = ""

    /**
     * Starts as "" here, but getInstance defaults it to "huawei", so the two ways of building this
     * bean differ in this field.
     */
    var volcanoChannel = ""

    //极验
    var jiyanCaptchaid = ""

    //极验渠道
    var jiyanGrardid = ""

    /**
     * The only value getInstance requires from callers.
     */
    var channelIdentification = "" //    渠道标识


    override fun toString(): String {
        return "AppVerifyEntity(applicationId='$applicationId', appPlayLetJson='$appPlayLetJson', appPlayLetID='$appPlayLetID', taskChannelId='$taskChannelId', taskSecretKey='$taskSecretKey', volcanoAppID='$volcanoAppID', volcanoLicenseStr='$volcanoLicenseStr', volcanoChannel='$volcanoChannel', jiyanCaptchaid='$jiyanCaptchaid', jiyanGrardid='$jiyanGrardid', channelIdentification='$channelIdentification')"
    }


    companion object {
        /**
         * Each omitted argument keeps its default, and because the defaults are named parameters,
         * callers can set any subset by name, for example getInstance("ch", taskChannelId = "7")
         * sets only those two fields.
         */
        fun getInstance(
            channelIdentification: String,
            applicationId: String = "",
            appPlayLetID: String = "",
            appPlayLetJson: String = "",
            jiyanCaptchaid: String = "",
            jiyanGrardid: String = "",
            volcanoAppID: String = "",
            volcanoChannel: String = "huawei",
            volcanoLicenseStr: String = "",
            taskChannelId: String = "",
            taskSecretKey: String = "",
        ): AppVerifyEntity {
            return AppVerifyEntity().apply {
                this.channelIdentification = channelIdentification
                this.taskChannelId = taskChannelId
                this.taskSecretKey = taskSecretKey
                this.applicationId = applicationId
                this.appPlayLetID = appPlayLetID
                this.appPlayLetJson = appPlayLetJson
                this.jiyanCaptchaid = jiyanCaptchaid
                this.jiyanGrardid = jiyanGrardid
                this.volcanoAppID = volcanoAppID
                this.volcanoChannel = volcanoChannel
                this.volcanoLicenseStr = volcanoLicenseStr
            }
        }
    }
}
