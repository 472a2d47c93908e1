/*
 * Keeps the library's stored state in one private SharedPreferences file, reached through a lazily
 * created singleton. Plain values go through typed get and put helpers. Objects are saved as JSON
 * with jsonToString and read back with getDefaultGson, where a missing or empty string gives a
 * default object or null. Every put reuses one Editor and calls commit at once, so writes are
 * synchronous. Ad reward records are kept as one JSON list that is read, changed and rewritten in
 * full.
 */
package com.example.advertisinglibrary.util

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import com.example.advertisinglibrary.AdLibApplication
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.bean.AdPostTypeBean
import com.example.advertisinglibrary.bean.AdPostTypeListBean
import com.example.advertisinglibrary.bean.AdSettingBaseEntity
import com.example.advertisinglibrary.bean.InvitesBean
import com.example.advertisinglibrary.bean.MyInformationBean
import com.example.advertisinglibrary.bean.SettingEntity
import com.example.advertisinglibrary.bean.UserDataEntity
import com.example.advertisinglibrary.config.RewardsConfig

class SharePreferencesUtil {
    private val sharedReadable: SharedPreferences =
            AdLibApplication.instance.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
    /**
     * One Editor is shared by all writes; commit's boolean result is ignored.
     */
    private val sharedWritable: SharedPreferences.Editor = sharedReadable.edit()

    fun getString(key: String?): String? {
        // A missing key yields an empty string, which the object getters below treat as "nothing
        // stored".
        return sharedReadable.getString(key, "")
    }

    fun putString(key: String?, value: String?) {
        sharedWritable.putString(key, value)
        sharedWritable.commit()
    }

    fun putInt(key: String?, value: Int) {
        sharedWritable.putInt(key, value)
        sharedWritable.commit()
    }

    fun putBoolean(key: String?, value: Boolean) {
        sharedWritable.putBoolean(key, value)
        sharedWritable.commit()
    }

    fun getInt(key: String?, def: Int): Int {
        return sharedReadable.getInt(key, def)
    }

    fun getBoolean(key: String?, def: Boolean): Boolean {
        return sharedReadable.getBoolean(key, def)
    }

    fun putLong(key: String?, value: Long?) {
        // A null value makes the !! throw a NullPointerException rather than store anything.
        sharedWritable.putLong(key, value!!)
        sharedWritable.commit()
    }

    fun getLong(key: String?, def: Long?): Long {
        return sharedReadable.getLong(key, def!!)
    }

    /**
     * Uses the stored user's uuid and falls back to the platform ANDROID_ID lookup when no user is
     * stored or the uuid text is empty.
     */
    fun getUid(): String {
        var  userId=userBean?.user?.let { it.uuid.toString() } ?: ""
        if(userId.isEmpty()){
            userId = Settings.System.getString(AdLibApplication.instance.contentResolver, Settings.Secure.ANDROID_ID)
        }
        return  userId
    }
    @get:JvmName("uid") val uid: String get() = getUid()

    /**
     * A result of 0 means no time has been stored yet.
     */
    fun getStreamOpenADTime():Long{
        return getInstance().getLong("stream_open_ad_time",0L)
    }

    fun putStreamOpenADTime(time:Long?){
        getInstance().putLong("stream_open_ad_time",time)
    }

    companion object {
        @Volatile
        private var sInstance: SharePreferencesUtil? = null
        /**
         * The file name starts with the channel name, so each channel keeps its own preferences
         * file.
         */
        private var SHARED_NAME: String = LibraryConfig.APP_CHANNEL_NAME+"video_advert_sing"
        fun getInstance(): SharePreferencesUtil {
            return sInstance ?: synchronized(SharePreferencesUtil::class.java) {
                return sInstance ?: SharePreferencesUtil().also { sInstance = it }
            }
        }
    }

    /**
     * 是否第一次进入
     */
    var isFirstInit: Boolean
        @JvmName("getIsFirstInit")
        get() = getInstance().getBoolean("isFirstInit", false)
        @JvmName("setIsFirstInit")
        set(value) {
            getInstance().putBoolean("isFirstInit", value)
        }

    /**
     * 设置信息
     */
    val settingEntity: SettingEntity
        get() {
            // The JSON is parsed again on each access, so changes to the returned object are kept
            // only if passed back to putSettingEntity.
            val temp = getInstance().getString("APP_SETTING_ENTITY")
            return if (temp.isNullOrEmpty()) {
                // The default object gets a non-null InvitesBean so callers can read invites
                // without a null check.
                SettingEntity().also {
                    it.invites = InvitesBean()
                }
            } else getDefaultGson().fromJson(temp, SettingEntity::class.java)
        }

    @JvmName("settingEntityFun") fun getSettingEntity(): SettingEntity = settingEntity

    fun putSettingEntity(bean: SettingEntity) {
        getInstance().putString("APP_SETTING_ENTITY", jsonToString(bean))
    }

    /**
     * 广告信息信息
     */
    val adSettingEntity: AdSettingBaseEntity
        get() {
            val temp = getInstance().getString("AD_SETTING_ENTITY")
            return if (temp.isNullOrEmpty()) {
                AdSettingBaseEntity()
            } else getDefaultGson().fromJson(temp, AdSettingBaseEntity::class.java)
        }

    fun putAdSettingEntity(bean: AdSettingBaseEntity) {
        getInstance().putString("AD_SETTING_ENTITY", jsonToString(bean))
    }

    /**
     * 保存广告到本地
     * */
    fun putAdPostTypeBean(typeBean: AdPostTypeBean) {
        // Read-modify-write of the whole list, so each call grows the stored list by one record.
        val adPostTypeBean = getAdPostTypeBean()
        adPostTypeBean.list.add(typeBean)
        sharedWritable.putString(RewardsConfig.adPostTypeBean, jsonToString(adPostTypeBean))
        sharedWritable.commit()
    }

    /**
     * 移除RewardsConfig.beanList中已有的广告记录
     * */
    fun clearAdBeanList() {
        // Keeps only records not in RewardsConfig.beanList, compared with contains and so with
        // AdPostTypeBean's equals; for example, stored [a, b, c] and beanList [b] leave [a, c].
        val list: MutableList<AdPostTypeBean> = getInstance().getAdPostTypeBean().list
        //原始组
        val newList: ArrayList<AdPostTypeBean> = arrayListOf()
        list.forEach {
            if (!RewardsConfig.beanList.contains(it)) {
                newList.add(it)
            }
        }
        // The list bean is read again and only its list is replaced, so any other fields it holds
        // are written back as they were.
        val adPostTypeBean = getAdPostTypeBean()
        adPostTypeBean.list = newList
        sharedWritable.putString(RewardsConfig.adPostTypeBean, jsonToString(adPostTypeBean))
        sharedWritable.commit()
    }

    /**
     * 清空所有数据
     * */
    fun clearAllAdBeanList() {
        // An empty string is what getAdPostTypeBean reads as a fresh, empty list.
        sharedWritable.putString(RewardsConfig.adPostTypeBean, "")
        sharedWritable.commit()
    }

    fun getAdPostTypeBean(): AdPostTypeListBean {
        val temp = sharedReadable.getString(RewardsConfig.adPostTypeBean, "") ?: ""
        return if (temp.isNullOrEmpty()) {
            AdPostTypeListBean()
        } else getDefaultGson().fromJson(temp, AdPostTypeListBean::class.java)
    }
    @get:JvmName("adPostTypeBean") val adPostTypeBean: AdPostTypeListBean get() = getAdPostTypeBean()

    /**
     * 保存用户信息
     */
    fun putUserBean(userBean: UserDataEntity?) {
        // Passing null stores an empty string, so getUserBean and getUid then act as if no user
        // were saved.
        if (userBean == null) {
            sharedWritable.putString("USER_LOGIN_ENTITY", "")
        } else {
            sharedWritable.putString("USER_LOGIN_ENTITY", jsonToString(userBean))
        }
        sharedWritable.commit()
    }

    fun getUserBean(): UserDataEntity? {
        val temp = sharedReadable.getString("USER_LOGIN_ENTITY", "") ?: ""
        return if (temp.isNullOrEmpty()) {
            null
        } else getDefaultGson().fromJson(temp, UserDataEntity::class.java)
    }
    @get:JvmName("userBean") val userBean: UserDataEntity? get() = getUserBean()

    /**
     * 个人信息数据
     */
    fun getMyInformationBean(): MyInformationBean {
        // The key is used exactly as spelled; putMyInformationBean writes the same key.
        val temp = getInstance().getString("app_my_infomation")
        return if (temp.isNullOrEmpty()) {
            MyInformationBean()
        } else getDefaultGson().fromJson(temp, MyInformationBean::class.java)
    }
    @get:JvmName("myInformationBean") val myInformationBean: MyInformationBean get() = getMyInformationBean()

    fun putMyInformationBean(entity: MyInformationBean) {
        getInstance().putString("app_my_infomation", jsonToString(entity))
    }



}
