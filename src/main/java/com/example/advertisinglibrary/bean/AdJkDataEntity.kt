/*
 * One movie or TV list item. programId and objectId identify the program, and every field is a
 * nullable string that is null until set.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

/**
 * 电影、电视剧列表项
 */
class AdJkDataEntity : Serializable {
    var programId: String? = null
    var objectId: String? = null
    var vImageURL: String? = null
    var name: String? = null
    var secondaryClassificationType: String? = null

    override fun toString(): String {
        return "AdJkDataEntity(programId=$programId, objectId=$objectId, vImageURL=$vImageURL, name=$name, secondaryClassificationType=$secondaryClassificationType)"
    }
}
