/*
 * Keeps reward key names, ad placement names, a mutable gold balance and a process-wide list of
 * AdPostTypeBean entries.
 */
package com.example.advertisinglibrary.config

import com.example.advertisinglibrary.bean.AdPostTypeBean

object RewardsConfig {

    /**
     * 有关埋点 typeName
     */
    val adPostTypeBean = "AD_POST_TYPE_BEAN"
    val GOLD_NUMBER = "gold_number"
    var goldMoney = 0
    val adScale = 1f



    /**
     * Shared mutable list that starts empty.
     */
    var beanList:ArrayList<AdPostTypeBean> = ArrayList()


    /**
     * 广告位置
     */
    val adShorts = "shorts"
    val adStimulate = "stimulate"
    val adBanner = "banner"
    val adStream = "stream"
    val adInterrupt = "interrupt"
    val adOpenscene = "openscene"

}
