/*
 * Holds a wallet summary: a withdrawable amount and a nested income breakdown for yesterday, today
 * and overall, all as nullable strings that stay null until assigned.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class PopularizePurseEntity : Serializable {
    /**
     * withdrawable : 2008
     * incomes : {"yesterday":"100","today":"100","total":"1003"}
     */
    var withdrawable: String? = null
    var incomes: IncomesBean? = null

    class IncomesBean {
        /**
         * yesterday : 100
         * today : 100
         * total : 1003
         */
        var yesterday: String? = null
        var today: String? = null
        var total: String? = null
    }
}
