/*
 * Supplies the tab list for the main playlet screen: initEntity builds a new list of three
 * entities with vpType 0, 1 and 2, and the fragment stores that list in playLetListResult, which
 * its tab strip reads.
 */
package com.example.advertisinglibrary.playlet

import com.example.advertisinglibrary.bean.PlayMainEntity
import com.example.advertisinglibrary.mvvm.HttpViewModel

class PlayLetMainViewModel : HttpViewModel() {
    var playLetListResult = ArrayList<PlayMainEntity>()

    fun initEntity(): ArrayList<PlayMainEntity> {
        val vpList = ArrayList<PlayMainEntity>()
        vpList.add(PlayMainEntity(vpType = 0, vpName = "短剧"))
        vpList.add(PlayMainEntity(vpType = 1, vpName = "电影"))
        vpList.add(PlayMainEntity(vpType = 2, vpName = "电视剧"))
        return vpList
    }

}
