/*
 * Holds promotion statistics: a fan count plus separate invite and commission breakdowns, each
 * split into total, today and yesterday.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class PopularizeSummaryEntity : Serializable {
    /**
     * fans : 100
     * invites : {"total":"20","today":"20","yesterday":"20"}
     * commissions : {"total":"200","today":"100","yesterday":"10"}
     */
    var fans = 0
    var invites: InvitesBean? = null
    var commissions: CommissionsBean? = null

    class InvitesBean {
        /**
         * total : 20
         * today : 20
         * yesterday : 20
         */
        var total: String? = null
        var today: String? = null
        var yesterday: String? = null
    }

    /**
     * Same three-period layout as InvitesBean but its own type; both hold strings, unlike fans,
     * which is an Int defaulting to 0.
     */
    class CommissionsBean {
        /**
         * total : 200
         * today : 100
         * yesterday : 10
         */
        var total: String? = null
        var today: String? = null
        var yesterday: String? = null
    }
}
