/*
 * Mutable, serializable holder for an access token, its token type, an expires_in integer that
 * defaults to 0, and a nested UserLoginEntity.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class UserDataEntity:Serializable {
    var access_token : String? = null
    var token_type : String? = null
    var expires_in : Int = 0
    var user : UserLoginEntity? = null

    override fun toString(): String {
        return "UserDataEntity(access_token=$access_token, token_type=$token_type, expires_in=$expires_in, user=$user)"
    }


}
