/*
 * Holds one settlement record: identifiers, timestamps, SDK and task amounts, notify details and a
 * nested wallet object, with every scalar kept as a nullable string, so amounts and counts need
 * parsing before any arithmetic.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class SettlementItemBean : Serializable {
    var iD: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var recordId: String? = null
    var sdkChannel: String? = null
    var userId: String? = null
    var sdkUserId: String? = null
    var taskDataRecord: String? = null
    var taskDataMoney: String? = null
    var sdkRewardMoney: String? = null
    var taskDataRewardMoney: String? = null
    var notifyCount: String? = null
    var sign: String? = null
    var notifyTime: String? = null
    var projectName: String? = null
    var ratio: String? = null
    var unit: String? = null
    var userwalletactivesId: String? = null
    /**
     * Kept next to userwalletactivesId, so the id can be set while the nested object stays null.
     */
    var userwalletactives: UserwalletactivesBean? = null

    /**
     * Prints every field, including sign and the nested object, so full records appear wherever
     * this is logged.
     */
    override fun toString(): String {
        return "SettlementItemBean(iD=$iD, createdAt=$createdAt, updatedAt=$updatedAt, recordId=$recordId, sdkChannel=$sdkChannel, userId=$userId, sdkUserId=$sdkUserId, taskDataRecord=$taskDataRecord, taskDataMoney=$taskDataMoney, sdkRewardMoney=$sdkRewardMoney, taskDataRewardMoney=$taskDataRewardMoney, notifyCount=$notifyCount, sign=$sign, notifyTime=$notifyTime, projectName=$projectName, ratio=$ratio, unit=$unit, userwalletactivesId=$userwalletactivesId, userwalletactives=$userwalletactives)"
    }

}
