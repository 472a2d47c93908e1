/*
 * Serializable holder of a nullable entry list and a total string; both setters are private, so
 * outside code can only read them.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class IncomeExpenditureListEntity : Serializable {
    var list: List<IncomeExpenditureEntity>? = null
        private set
    var total: String? = null
        private set

    override fun toString(): String {
        return "IncomeExpenditureListEntity(total=$total, list=$list)"
    }
}
