/*
 * Holds the team leader recruitment link. The field is package-private and null until set.
 */
package com.example.advertisinglibrary.bean;

import java.io.Serializable;

/**
 * 团长招募链接
 */
public class UserGroupCodeEntity implements Serializable {

    String share_link;

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    @Override
    public String toString() {
        // The link is printed between quotes, so a null link appears as 'null'.
        return "UserGroupCodeEntity{" +
                "share_link='" + share_link + '\'' +
                '}';
    }
}
