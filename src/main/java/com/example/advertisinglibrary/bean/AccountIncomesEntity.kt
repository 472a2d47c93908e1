/*
 * Holds one page of account income records, with paging counts and a points total kept as nullable
 * strings, plus the item list.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable
import java.util.ArrayList

class AccountIncomesEntity : Serializable {
    var current_page: String? = null
    var total: String? = null
    var per_page: String? = null
    var total_points: String? = null
    var list: ArrayList<AccountIncomesItemEntity>? = null
}
