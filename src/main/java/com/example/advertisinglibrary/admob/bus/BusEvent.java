package com.example.advertisinglibrary.admob.bus;

/**
 * Bus 上传递的事件基类
 */
public class BusEvent {
}
