/*
 * Serializable holder of four integers starting at zero, a commissions string and a nullable
 * ApprenticeEntity list; toString prints every field.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class PopularizeDisciplesEntity : Serializable {
    var total = 0
    var commissions: String? = null
    var page = 0
    var total_page = 0
    var page_size = 0
    var disciples: List<ApprenticeEntity>? = null

    override fun toString(): String {
        return "PopularizeDisciplesEntity(total=$total, commissions=$commissions, page=$page, total_page=$total_page, page_size=$page_size, disciples=$disciples)"
    }
}
