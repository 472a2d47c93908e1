/*
 * Holds a red-packet chat message plus the ad slot and view tied to it; all constructor arguments
 * have defaults, so it can be built empty.
 */
package com.example.advertisinglibrary.bean

import android.app.Activity
import android.view.View
import com.ads.admob.bean.FeedPosition
import java.io.Serializable

class RedPacketMessageBean(
    var id: String = "",
    var userName: String = "",
    var avatar: String = "",
    var sendMessage: String = "",
    var sendMessageTime: Long = 0,
    var messageType: Int = 0,      //0自己，1粉丝
    private var isSender: Boolean = false,      //是否是发送人
    var feedPosition: FeedPosition? = null,
) : Serializable {
    /**
     * Not constructor parameters, so these three start false or null and are assigned after
     * construction.
     */
    var isExpress: Boolean = false
    var activity: Activity? = null
    var feedView: View? = null

    /**
     * Prints the private isSender but omits feedPosition and the three fields above.
     */
    override fun toString(): String {
        return "RedPacketMessageBean(id=$id, userName=$userName, avatar=$avatar, sendMessage=$sendMessage, sendMessageTime=$sendMessageTime, messageType=$messageType, isSender=$isSender)"
    }
}
