/*
 * Holds the base HTTP address of the money-task service as a compile-time constant.
 */
package com.example.advertisinglibrary.moneytask

object MoneyTaskConfig {

    const val httpUrl = "https://api.moneytask.example"

}
