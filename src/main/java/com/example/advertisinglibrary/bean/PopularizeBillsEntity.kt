/*
 * Serializable holder of a total string and a nullable list of rows; each row has five nullable
 * strings.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class PopularizeBillsEntity : Serializable {
    var total_commissions: String? = null
    var bills: List<BillsBean>? = null

    class BillsBean {
        var date: String? = null
        var commissions: String? = null
        var invite_awards: String? = null
        var activity_awards: String? = null
        var popularize_awards: String? = null
    }
}
