/*
 * Describes one ad placement result with ecpm, amount, platform, rate coefficients and display
 * time and address, all as nullable strings. getInstance fills every field in one call. equals,
 * hashCode and toString each cover the same eleven fields, so two beans built from the same values
 * compare equal and can be matched or de-duplicated in hash-based collections.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class AdPostTypeBean : Serializable {
    var admodel_id: String? = null
    var admodel_value: String? = null
    var amount: String? = null
    var ecpm: String? = null

    //广告平台ID
    var adtype_id: String? = null

    //广告平台名称
    var adtype_name: String? = null

    //广告位赏金系数
    var reward_rate: String? = null

    //汇率系数
    var exchange_rate: String? = null

    //实现收益系数
    var real_money: String? = null

    //展示时间段
    var displayed_at: String? = null
    var display_address: String? = null

    /**
     * Equal only when every one of the eleven fields matches by string equality; two null fields
     * count as a match. No field is ignored, so beans that differ only in display_address or
     * displayed_at are distinct.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdPostTypeBean) return false

        if (amount != other.amount) return false
        if (ecpm != other.ecpm) return false
        if (adtype_id != other.adtype_id) return false
        if (adtype_name != other.adtype_name) return false
        if (admodel_id != other.admodel_id) return false
        if (admodel_value != other.admodel_value) return false
        if (reward_rate != other.reward_rate) return false
        if (exchange_rate != other.exchange_rate) return false
        if (real_money != other.real_money) return false
        if (displayed_at != other.displayed_at) return false
        if (display_address != other.display_address) return false

        return true
    }

    /**
     * Combines the same eleven fields as equals, in a different order, which is fine because equal
     * beans still give equal hashes; each null field adds 0, so a bean with all fields null hashes
     * to 0. All fields are mutable vars, so a bean must not be changed while it is a key in a
     * HashMap or HashSet, or later lookups will miss it.
     */
    override fun hashCode(): Int {
        var result = amount?.hashCode() ?: 0
        result = 31 * result + (adtype_id?.hashCode() ?: 0)
        result = 31 * result + (ecpm?.hashCode() ?: 0)
        result = 31 * result + (adtype_name?.hashCode() ?: 0)
        result = 31 * result + (admodel_id?.hashCode() ?: 0)
        result = 31 * result + (admodel_value?.hashCode() ?: 0)
        result = 31 * result + (reward_rate?.hashCode() ?: 0)
        result = 31 * result + (exchange_rate?.hashCode() ?: 0)
        result = 31 * result + (real_money?.hashCode() ?: 0)
        result = 31 * result + (displayed_at?.hashCode() ?: 0)
        result = 31 * result + (display_address?.hashCode() ?: 0)
        return result
    }


    /**
     * Lists fields alphabetically with display_address last, not in declaration order.
     */
    override fun toString(): String {
        return "AdPostTypeBean(admodel_id=$admodel_id, admodel_value=$admodel_value, adtype_id=$adtype_id, adtype_name=$adtype_name, amount=$amount, displayed_at=$displayed_at, ecpm=$ecpm, exchange_rate=$exchange_rate, real_money=$real_money, reward_rate=$reward_rate, display_address=$display_address)"
    }


    companion object {
        /**
         * Parameter order starts with amount and ecpm, not with admodel_id as the fields are
         * declared, so positional callers must follow this signature; values, nulls included, are
         * stored without checks.
         */
        fun getInstance(
            amount: String?,
            ecpm: String?,
            adtype_id: String?,
            adtype_name: String?,
            admodel_id: String?,
            admodel_value: String?,
            reward_rate: String?,
            exchange_rate: String?,
            real_money: String?,
            displayed_at: String?,
            display_address: String?,
        ): AdPostTypeBean {
            return AdPostTypeBean().apply {
                this.amount = amount
                this.ecpm = ecpm
                this.adtype_id = adtype_id
                this.adtype_name = adtype_name
                this.admodel_id = admodel_id
                this.admodel_value = admodel_value
                this.reward_rate = reward_rate
                this.exchange_rate = exchange_rate
                this.real_money = real_money
                this.displayed_at = displayed_at
                this.display_address = display_address
            }
        }
    }
}
