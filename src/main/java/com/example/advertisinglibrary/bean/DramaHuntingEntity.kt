/*
 * Serializable data class pairing a name string with a selection flag; toString prints both.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

data class DramaHuntingEntity(var name: String = "", var isSelect: Boolean = false) : Serializable {
    override fun toString(): String {
        return "DramaHuntingEntity(name='$name', isSelect=$isSelect)"
    }
}
