/*
 * Holds app-wide settings such as exchange rate, withdrawal limits, feature switches, links and
 * identifiers, with names matching the snake_case keys in the doc comment; numbers default to 0,
 * objects and text to null.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class SettingEntity : Serializable {
    /**
     * exchange_rate : 100
     * withdrawals : [{"id":"id","amount":"金额"}]
     * max_redpack_amount : 650
     * withdraw_limit : 150.00
     * earnings : {"share":700,"comment":500,"order":{"pay_ratio":10}}
     * invites : {"consume_ratio":10,"recharge_ratio":30}
     * app_code : 10000
     * group_entry : 入口
     * player_group_url : 分组
     * service_url : 服务url
     * is_volc_enabled :字节SDK开关:0-关闭 1-开启
     * is_jiyan_enabled :极验开关:0-关闭 1-开启
     * is_risked_enabled :风险验证开关: 0-关闭 1-开启
     * short_episode_id : 43636
     * block_transfer_status : 0 // 区块转帐 状态(0:关闭 1：开启)
     */
    var exchange_rate = 0
    var withdrawals: List<WithdrawalsEntity>? = null
    var max_redpack_amount = 0
    /**
     * A Double, unlike the other amounts, so a limit such as 150.00 keeps its decimals.
     */
    var withdraw_limit = 0.0
    var earnings: EarningsBean? = null
    var invites: InvitesBean? = null
    var agreement: String? = null
    var privicy: String? = null
    var app_code = 0
    var app_version: String? = null
    var group_entry: String? = null
    var player_group_url: String? = null
    var service_url: String? = null
    /**
     * Each switch is an Int where, per the doc comment, 0 means off and 1 on; the default 0 leaves
     * all three off.
     */
    var is_volc_enabled = 0
    var is_jiyan_enabled = 0
    var is_risked_enabled = 0
    /**
     * Both are strings although the sample shows numbers.
     */
    var short_episode_id: String? = null
    var block_transfer_status: String? = null

    /**
     * Lists every field, so a new field must be added here to appear in logs.
     */
    override fun toString(): String {
        return "SettingEntity(" +
                "exchange_rate=$exchange_rate, withdrawals=$withdrawals, max_redpack_amount=$max_redpack_amount, " +
                "withdraw_limit=$withdraw_limit, earnings=$earnings, invites=$invites, agreement=$agreement, privicy=$privicy, " +
                "app_code=$app_code, app_version=$app_version, group_entry=$group_entry, player_group_url=$player_group_url, " +
                "service_url=$service_url, is_volc_enabled=$is_volc_enabled, is_jiyan_enabled=$is_jiyan_enabled, " +
                "is_risked_enabled=$is_risked_enabled, short_episode_id=$short_episode_id, block_transfer_status=$block_transfer_status)"
    }
}
