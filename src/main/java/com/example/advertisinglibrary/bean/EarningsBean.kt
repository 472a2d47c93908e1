/*
 * Serializable holder of an integer defaulting to zero and a nullable list of nested records.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class EarningsBean : Serializable {
    var max_per_guest = 0
    var b_to_a_ratios: List<BToARatiosBean>? = null

    /**
     * Each nested record holds an optional condition string plus float and integer values that
     * start at zero.
     */
    class BToARatiosBean {
        var condition: String? = null
        var a_value = 0f
        var b_value = 0
        var ratio = 0f
    }
}
