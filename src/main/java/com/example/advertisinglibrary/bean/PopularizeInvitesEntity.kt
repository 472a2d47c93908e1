/*
 * Holds an invite-commission payload: a commission total plus one entry per invite, shaped like
 * the sample in the class doc comment, with every value kept as a nullable string.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class PopularizeInvitesEntity : Serializable {
    /**
     * total_commissions : 1221
     * invites : [{"date":"当天","commission":"佣金","uuid":"uuid","remark":"remark"}]
     */
    var total_commissions: String? = null
    var invites: List<InvitesBean>? = null

    class InvitesBean {
        /**
         * date : 当天
         * commission : 佣金
         * uuid : uuid
         * remark : remark
         */
        var date: String? = null
        var commission: String? = null
        var uuid: String? = null
        var remark: String? = null
    }
}
