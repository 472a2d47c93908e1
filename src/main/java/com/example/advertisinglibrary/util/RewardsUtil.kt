/*
 * Turns an ad impression's ecpm into a coin amount and stores it as an ad record, using a cached
 * list of ad-type reward rates and the ad settings saved in SharePreferencesUtil. addAdTypesEntity
 * must run first to fill the cache; until then getRewardRate uses RewardsConfig.adScale.
 * addGoldNumber looks up the rate and setting entry by position and, only when a matching setting
 * with an adtype exists, appends the record through SharePreferencesUtil.putAdPostTypeBean.
 */
package com.example.advertisinglibrary.util

import com.example.advertisinglibrary.bean.AdPostTypeBean
import com.example.advertisinglibrary.bean.AdSettingListBean
import com.example.advertisinglibrary.bean.AdTypesEntity
import com.example.advertisinglibrary.config.RewardsConfig
import com.example.advertisinglibrary.config.SpConfig

object RewardsUtil {
    /**
     * Shared in-memory cache read by getAdTypesEntity; it stays empty until addAdTypesEntity is
     * called.
     */
    var adTypeList: ArrayList<AdTypesEntity> = arrayListOf()

    fun addAdTypesEntity(list: ArrayList<AdTypesEntity>) {
        // A new list is made and filled, so later changes to the caller's list do not change the
        // cache.
        adTypeList = arrayListOf()
        adTypeList.addAll(list)
    }

    /**
     * 根据ecpm计算金币并保存广告记录
     */
    fun addGoldNumber(ecpm: Int, position: String, displayAddress: String) {
        // A zero ecpm stores nothing; any other value, negative included, goes on.
        if (ecpm == 0) {
            return
        }
        // Example: ecpm 250000 gives realMoney = 2.5; with reward rate 0.5 and exchange_rate 100, price =
        // 125.0, stored as "125" after toInt truncation.
        val realMoney = ecpm / SpConfig.ecpmCoinConversion
        val price = realMoney * getRewardRate(position) *
                (SharePreferencesUtil.getInstance().settingEntity.exchange_rate.toFloat())

        LogUtils.e("AdMobManagerTag", "广告类型：position == $position  ecpm = $ecpm   getRewardRate(position) == ${getRewardRate(position)} 添加金币：   goldNumber=$price  展示内容 =$displayAddress")
        // Price is computed and logged either way, but a record is saved only when a setting entry
        // for the position exists and its adtype is non-null.
        val adBean = getAdSettingEntity(position)
        adBean?.let {
            it.adtype?.let { adtype ->
                val adPostTypeBean = AdPostTypeBean.getInstance(
                    price.toInt().toString(), ecpm.toString(),
                    adtype.id.toString(),
                    adtype.name.toString(),
                    it.id.toString(),
                    it.value.toString(), it.reward_rate,
                    SharePreferencesUtil.getInstance().settingEntity.exchange_rate.toString(),
                    realMoney.toString(),
                    System.currentTimeMillis().toString(),
                    displayAddress
                )
                SharePreferencesUtil.getInstance().putAdPostTypeBean(adPostTypeBean)
            }
        }
    }

    /**
     * Falls back to RewardsConfig.adScale when no entry matches the position or when reading or
     * converting its reward_rate throws.
     */
    fun getRewardRate(position: String): Float {
        try {
            val adTypesEntity = getAdTypesEntity(position)
            if (adTypesEntity != null) {
                // A null reward_rate makes the !! throw, which the catch below turns into the
                // default rate.
                return adTypesEntity.getReward_rate()!!.toFloat()
            }
        } catch (e: Exception) {
            return RewardsConfig.adScale
        }
        return RewardsConfig.adScale
    }

    fun getAdTypesEntity(position: String): AdTypesEntity? {
        if (adTypeList.isEmpty()) {
            return null
        }
        // The first entry whose position matches wins, so later duplicates are ignored.
        adTypeList.forEach {
            if (position == it.getPosition()) {
                return it
            }
        }
        return null
    }

    fun getAdSettingEntity(position: String): AdSettingListBean? {
        try {
            // The settings are read and parsed from preferences on each call, and any exception
            // while doing so gives null.
            val adBaseSettingEntity = SharePreferencesUtil.getInstance().adSettingEntity
            if (adBaseSettingEntity.list.isNullOrEmpty()) {
                return null
            }
            adBaseSettingEntity.list!!.forEach {
                if (position == it.position) {
                    return it
                }
            }
        } catch (e: Exception) {
        }
        return null
    }
}
