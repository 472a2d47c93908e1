/*
 * Serializable value holder for an ad configuration: a numeric id, an app id, and for each ad
 * placement kind a boolean switch paired with a position id string. The exc placement also carries
 * a nullable free-count number. Instances are built either all at once through the static
 * getInstance factory, which copies every argument into a fresh object, or field by field through
 * the setters. The flow, open, insert, full and exc switches can each be read through both an isX
 * and a getX accessor over the same field. The banner and short video switches have only the isX
 * form. No rule links fields: a switch may be true while its id is null.
 */
package com.example.advertisinglibrary.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class AdvertisementBean implements Serializable {

    /**
     * Stays 0 when the bean is built through setters and this one is never called.
     */
    private int ad_config_id;
    private String appid;
    /**
     * Each switch is followed by the id string it pairs with. Setting a switch to false does not
     * clear its id, so an id can be present while its placement is off.
     */
    private boolean flow_switch;
    private String flow_pos_id;
    private boolean open_switch;
    private String open_pos_id;

    private boolean insert_switch;
    private String insert_pos_id;
    private boolean full_switch;
    private String full_pos_id;
    private boolean exc_switch;
    private String exc_pos_id;
    /**
     * Boxed so it can hold null, which both getInstance and setExc_free_num accept. Callers that
     * unbox getExc_free_num into an int get a NullPointerException when it is null.
     */
    private Integer exc_free_num;
    private boolean banner_switch;
    private String banner_pos_id;
    private boolean short_video_switch;
    private String short_video_id;


    /**
     * Copies each argument into the field of the same name, in this order: id, appid, then switch
     * and id pairs for flow, open, insert, full and exc (plus exc_free_num), banner and short
     * video. Adjacent pairs share the same boolean and String types, so a call site that swaps two
     * pairs still compiles. Call sites must keep this exact order.
     */
    public static AdvertisementBean getInstance(int ad_config_id,
                                                String appid,
                                                boolean flow_switch,
                                                String flow_pos_id,
                                                boolean open_switch,
                                                String open_pos_id,
                                                boolean insert_switch,
                                                String insert_pos_id,
                                                boolean full_switch,
                                                String full_pos_id,
                                                boolean exc_switch, String exc_pos_id,
                                                Integer exc_free_num,
                                                boolean banner_switch,
                                                String banner_pos_id,
                                                boolean short_video_switch,
                                                String short_video_id){
        // Uses the implicit no-argument constructor. This factory is the only place where all
        // seventeen fields are set in one call.
        AdvertisementBean bean=new AdvertisementBean();
        bean.ad_config_id=ad_config_id;
        bean.appid=appid;
        bean.flow_switch=flow_switch;
        bean.flow_pos_id=flow_pos_id;
        bean.open_switch=open_switch;
        bean.open_pos_id=open_pos_id;

        bean.insert_switch=insert_switch;
        bean.insert_pos_id=insert_pos_id;
        bean.full_switch=full_switch;
        bean.full_pos_id=full_pos_id;
        bean.exc_switch=exc_switch;
        bean.exc_pos_id=exc_pos_id;
        bean.exc_free_num=exc_free_num;

        bean.banner_switch=banner_switch;
        bean.banner_pos_id=banner_pos_id;

        bean.short_video_switch=short_video_switch;
        bean.short_video_id=short_video_id;

        return bean;
    }


    public boolean isShort_video_switch() {
        return short_video_switch;
    }

    public void setShort_video_switch(boolean short_video_switch) {
        this.short_video_switch = short_video_switch;
    }

    public String getShort_video_id() {
        return short_video_id;
    }

    public void setShort_video_id(String short_video_id) {
        this.short_video_id = short_video_id;
    }


    /**
     * These isX accessors read the same fields as the matching getX methods further down. A setter
     * change is therefore visible through both names.
     */
    public boolean isFlow_switch() {
        return flow_switch;
    }

    public boolean isOpen_switch() {
        return open_switch;
    }

    public boolean isInsert_switch() {
        return insert_switch;
    }

    public boolean isFull_switch() {
        return full_switch;
    }

    public boolean isExc_switch() {
        return exc_switch;
    }

    public boolean isBanner_switch() {
        return banner_switch;
    }

    public void setBanner_switch(boolean banner_switch) {
        this.banner_switch = banner_switch;
    }

    public String getBanner_pos_id() {
        return banner_pos_id;
    }

    public void setBanner_pos_id(String banner_pos_id) {
        this.banner_pos_id = banner_pos_id;
    }

    public int getAd_config_id() {
        return ad_config_id;
    }

    public void setAd_config_id(int ad_config_id) {
        this.ad_config_id = ad_config_id;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    /**
     * Same field as isFlow_switch. The getX and isX pairs for open, insert, full and exc below
     * work the same way.
     */
    public boolean getFlow_switch() {
        return flow_switch;
    }

    public void setFlow_switch(boolean flow_switch) {
        this.flow_switch = flow_switch;
    }

    public String getFlow_pos_id() {
        return flow_pos_id;
    }

    public void setFlow_pos_id(String flow_pos_id) {
        this.flow_pos_id = flow_pos_id;
    }

    public boolean getOpen_switch() {
        return open_switch;
    }

    public void setOpen_switch(boolean open_switch) {
        this.open_switch = open_switch;
    }

    public String getOpen_pos_id() {
        return open_pos_id;
    }

    public void setOpen_pos_id(String open_pos_id) {
        this.open_pos_id = open_pos_id;
    }

    public boolean getInsert_switch() {
        return insert_switch;
    }

    public void setInsert_switch(boolean insert_switch) {
        this.insert_switch = insert_switch;
    }

    public String getInsert_pos_id() {
        return insert_pos_id;
    }

    public void setInsert_pos_id(String insert_pos_id) {
        this.insert_pos_id = insert_pos_id;
    }

    public boolean getFull_switch() {
        return full_switch;
    }

    public void setFull_switch(boolean full_switch) {
        this.full_switch = full_switch;
    }

    public String getFull_pos_id() {
        return full_pos_id;
    }

    public void setFull_pos_id(String full_pos_id) {
        this.full_pos_id = full_pos_id;
    }

    public boolean getExc_switch() {
        return exc_switch;
    }

    public void setExc_switch(boolean exc_switch) {
        this.exc_switch = exc_switch;
    }

    public String getExc_pos_id() {
        return exc_pos_id;
    }

    public void setExc_pos_id(String exc_pos_id) {
        this.exc_pos_id = exc_pos_id;
    }

    /**
     * Returns null when no value was supplied through the factory or the setter.
     */
    public Integer getExc_free_num() {
        return exc_free_num;
    }

    public void setExc_free_num(Integer exc_free_num) {
        this.exc_free_num = exc_free_num;
    }

    @NonNull
    @Override
    public String toString() {
        // Builds a one-line debug string labelled AdverBean. String fields are quoted, while
        // booleans and exc_free_num are printed raw, so a null count shows as null.
        // short_video_switch and short_video_id are not part of this string. A new field appears
        // here only if it is appended explicitly.
        return "AdverBean{" +
                "ad_config_id=" + ad_config_id +
                ", appid='" + appid + '\'' +
                ", flow_switch=" + flow_switch +
                ", flow_pos_id='" + flow_pos_id + '\'' +
                ", open_switch=" + open_switch +
                ", open_pos_id='" + open_pos_id + '\'' +
                ", insert_switch=" + insert_switch +
                ", insert_pos_id='" + insert_pos_id + '\'' +
                ", full_switch=" + full_switch +
                ", full_pos_id='" + full_pos_id + '\'' +
                ", exc_switch=" + exc_switch +
                ", exc_pos_id='" + exc_pos_id + '\'' +
                ", banner_switch=" + banner_switch +
                ", banner_pos_id='" + banner_pos_id + '\'' +
                ", exc_free_num=" + exc_free_num +
                '}';
    }
}
