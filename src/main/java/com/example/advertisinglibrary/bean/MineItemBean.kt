/*
 * A row of the mine page's menu. icon must be a drawable resource id.
 */
package com.example.advertisinglibrary.bean

import androidx.annotation.DrawableRes

/**
 * 我的页面菜单项
 */
class MineItemBean(var id: Int, @DrawableRes var icon: Int, var title: String) {

    override fun toString(): String {
        return "MineItemBean(id=$id, icon=$icon, title='$title')"
    }

    companion object {
        /**
         * Only calls the constructor and adds nothing to it.
         */
        fun getInstance(id: Int, @DrawableRes icon: Int, title: String): MineItemBean {
            return MineItemBean(id, icon, title)
        }
    }
}
