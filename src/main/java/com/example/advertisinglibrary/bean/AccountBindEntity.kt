package com.example.advertisinglibrary.bean

import java.io.Serializable

/**
 * 账户绑定结果，调用方不读取任何字段
 */
class AccountBindEntity : Serializable
