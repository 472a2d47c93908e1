/*
 * Serializable holder of three nullable strings with a getter that falls back between two of them.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class InvitesBean : Serializable {
    var ulinkid: String? = null
    var download_app_url: String? = null
    var local_download_url: String? = null

    /**
     * Returns local_download_url when download_app_url is null or empty; otherwise returns
     * download_app_url.
     */
    fun getDownUrl(): String? {
        return if (download_app_url == null || download_app_url!!.isEmpty()) local_download_url else download_app_url
    }
}
