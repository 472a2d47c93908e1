/*
 * Serializable holder of five string fields, each starting empty, with a toString that prints all
 * of them.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class GeeTestEntity : Serializable {
    var captcha_id = ""
    var lot_number = ""
    var pass_token = ""
    var gen_time = ""
    var captcha_output = ""

    override fun toString(): String {
        return "GeeTestEntity(captcha_id=$captcha_id, lot_number=$lot_number, pass_token=$pass_token, gen_time=$gen_time, captcha_output=$captcha_output)"
    }
}
