/*
 * Holds a drama's episodes and its film information as plain fields with getters. The outer class
 * and both nested classes are Serializable, so the whole object can be serialized. The nested
 * beans have no setters except select, so their data fields cannot be set from outside this
 * package.
 */
package com.example.advertisinglibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 广告短剧详情。adJkDataList 是单个对象，不是列表。
 */
public class AdDramaDetailEntity implements Serializable {

    /**
     * Null until set. The getter returns the stored list itself, so changes made through it also
     * change this object.
     */
    List<AdDramaDetailBean> adDramaDetail;
    AdJkDataListBean adJkDataList;

    public List<AdDramaDetailBean> getAdDramaDetail() {
        return adDramaDetail;
    }

    public void setAdDramaDetail(List<AdDramaDetailBean> adDramaDetail) {
        this.adDramaDetail = adDramaDetail;
    }

    public AdJkDataListBean getAdJkDataList() {
        return adJkDataList;
    }

    public void setAdJkDataList(AdJkDataListBean adJkDataList) {
        this.adJkDataList = adJkDataList;
    }

    @Override
    public String toString() {
        // The list and the nested bean print through their own toString, so one log line shows
        // every episode.
        return "AdDramaDetailEntity{" +
                "adDramaDetail=" + adDramaDetail +
                ", adJkDataList=" + adJkDataList +
                '}';
    }

    /**
     * 剧集，select 为本地的选中状态
     */
    public static class AdDramaDetailBean implements Serializable {
        /**
         * The episode fields are package-private and have getters only, so code outside this
         * package can read them but not set them.
         */
        String dramaNo;
        String playContId;
        String jkProgramId;
        String jkObjectId;
        /**
         * False until setSelect is called; toString includes it alongside the episode data.
         */
        boolean select;

        public String getDramaNo() {
            return dramaNo;
        }

        public String getPlayContId() {
            return playContId;
        }

        public String getJkProgramId() {
            return jkProgramId;
        }

        public String getJkObjectId() {
            return jkObjectId;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        @Override
        public String toString() {
            return "AdDramaDetailBean{" +
                    "dramaNo='" + dramaNo + '\'' +
                    ", playContId='" + playContId + '\'' +
                    ", jkProgramId='" + jkProgramId + '\'' +
                    ", jkObjectId='" + jkObjectId + '\'' +
                    ", select=" + select +
                    '}';
        }
    }

    /**
     * 影片信息
     */
    public static class AdJkDataListBean implements Serializable {
        /**
         * Like the other film fields, it has no setter and stays null unless set from within this
         * package.
         */
        String vImageURL;
        String name;
        String description;
        String performer;

        public String getVImageURL() {
            return vImageURL;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getPerformer() {
            return performer;
        }

        @Override
        public String toString() {
            return "AdJkDataListBean{" +
                    "vImageURL='" + vImageURL + '\'' +
                    ", name='" + name + '\'' +
                    ", description='" + description + '\'' +
                    ", performer='" + performer + '\'' +
                    '}';
        }
    }
}
