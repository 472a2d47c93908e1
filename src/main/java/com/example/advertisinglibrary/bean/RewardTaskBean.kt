/*
 * Two integer reward amounts; as a data class, equality and copy use both values.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

data class RewardTaskBean(
    var apprenticeMoney: Int = 0,
    var masterMoney: Int = 0
) : Serializable
