/*
 * Serializable holder of four nullable strings with private setters, so callers outside the class
 * can only read them.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class PopularizeCommissionsEntity : Serializable {
    var invite_awards: String? = null
        private set
    var activity_awards: String? = null
        private set
    var popularize_awards: String? = null
        private set
    var total_commissions: String? = null
        private set
}
