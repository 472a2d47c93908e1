// Stand-in for the Aliyun player's InfoCode: kinds of player info; the stand-in reports the position.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition
}
