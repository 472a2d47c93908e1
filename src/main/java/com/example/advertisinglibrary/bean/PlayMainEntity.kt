/*
 * Plain holder of an integer type, defaulting to 1, and a name.
 */
package com.example.advertisinglibrary.bean

class PlayMainEntity(var vpType: Int = 1, var vpName: String = "") {
    override fun toString(): String {
        return "PlayMainEntity(vpType=$vpType, vpName='$vpName')"
    }
}
