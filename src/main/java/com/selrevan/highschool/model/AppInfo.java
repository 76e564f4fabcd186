/*
 * Holds app settings as one Serializable object: a list of other apps, version info, and switches
 * for rewards, for ads overall and per device channel, for background timing and for showing own
 * products. Each switch is kept as raw String text, so callers decide how to read it, and nothing
 * here parses or checks a value. Fields have no initial values and no constructor sets them, so
 * each is null until its setter runs. Fields are package-private, so classes in this package can
 * also read or write them without the accessors.
 */
package com.selrevan.highschool.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AppInfo implements Serializable {
    ArrayList<AppItem> items;//更多应用列表
    VersionInfo versioninfo;//版本信息
    String is_show_reward;//是否展示打赏
    /**
     * A text switch in the same String form as the others; only its own getter and setter touch it
     * here.
     */
    String enable_specially_appitem;
    String enable_banner_ad;//是否启动Banner广告
    String enable_native_ad;//是否启用原生广告
    String enable_specially_banner_ad;//是否启用特殊设备Banner广告
    String samsung_enable_ad;//是否启用samsung渠道广告
    String oppo_enable_ad;//是否启用oppo渠道广告
    String jinli_enable_ad;//是否启用jinli渠道广告
    String huawei_enable_ad;//是否启用huawei渠道广告
    String vivo_enable_ad;//是否启用vivo渠道广告
    /**
     * A general ad switch kept apart from the per-channel ones; nothing in this class relates
     * them.
     */
    String enable_ad;//是否启用广告
    String switch_bacdground_displaytime;//背景切换显示时间
    String is_show_myproduct;//是否展示自己的应用
    /**
     * Two separate text switches; each has its own getter and setter, and this class never
     * combines them.
     */
    String is_show_feel;
    String is_show_feel2;
    String enable_ad_with_version;//是否按版本启用广告
    String is_use_new_ad;//应用新的广告方式

    public String getIs_show_feel() {
        return is_show_feel;
    }

    public String getIs_show_feel2() {
        return is_show_feel2;
    }

    public String getIs_use_new_ad() {
        return is_use_new_ad;
    }

    public void setIs_use_new_ad(String is_use_new_ad) {
        this.is_use_new_ad = is_use_new_ad;
    }

    public void setIs_show_feel(String is_show_feel) {
        this.is_show_feel = is_show_feel;
    }

    public void setIs_show_feel2(String is_show_feel2) {
        this.is_show_feel2 = is_show_feel2;
    }

    /**
     * Writes the feel field, which is declared further down rather than with the fields above.
     */
    public void setFeel(String feel) {
        this.feel = feel;
    }

    public String getEnable_ad_with_version() {
        return enable_ad_with_version;
    }

    public void setEnable_ad_with_version(String enable_ad_with_version) {
        this.enable_ad_with_version = enable_ad_with_version;
    }

    public String getFeel() {
        return feel;
    }

    /**
     * Default serialization goes by field name, not by position, so this field behaves like the
     * ones declared at the top.
     */
    String feel;

    public String getEnable_specially_banner_ad() {
        return enable_specially_banner_ad;
    }

    public String getEnable_native_ad() {
        return enable_native_ad;
    }

    public void setEnable_native_ad(String enable_native_ad) {
        this.enable_native_ad = enable_native_ad;
    }

    public void setEnable_specially_banner_ad(String enable_specially_banner_ad) {
        this.enable_specially_banner_ad = enable_specially_banner_ad;
    }

    public String getHuawei_enable_ad() {
        return huawei_enable_ad;
    }

    public void setHuawei_enable_ad(String huawei_enable_ad) {
        this.huawei_enable_ad = huawei_enable_ad;
    }

    public String getVivo_enable_ad() {
        return vivo_enable_ad;
    }

    public void setVivo_enable_ad(String vivo_enable_ad) {
        this.vivo_enable_ad = vivo_enable_ad;
    }

    public String getOppo_enable_ad() {
        return oppo_enable_ad;
    }

    public void setOppo_enable_ad(String oppo_enable_ad) {
        this.oppo_enable_ad = oppo_enable_ad;
    }

    public String getJinli_enable_ad() {
        return jinli_enable_ad;
    }

    public void setJinli_enable_ad(String jinli_enable_ad) {
        this.jinli_enable_ad = jinli_enable_ad;
    }

    public String getSamsung_enable_ad() {
        return samsung_enable_ad;
    }

    public void setSamsung_enable_ad(String samsung_enable_ad) {
        this.samsung_enable_ad = samsung_enable_ad;
    }

    public String getEnable_specially_appitem() {
        return enable_specially_appitem;
    }

    public void setEnable_specially_appitem(String enable_specially_appitem) {
        this.enable_specially_appitem = enable_specially_appitem;
    }

    public String getEnable_ad() {
        return enable_ad;
    }

    public void setEnable_ad(String enable_ad) {
        this.enable_ad = enable_ad;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this object.
     */
    public ArrayList<AppItem> getItems() {
        return items;
    }

    public String getIs_show_myproduct() {
        return is_show_myproduct;
    }

    public void setIs_show_myproduct(String is_show_myproduct) {
        this.is_show_myproduct = is_show_myproduct;
    }

    public void setItems(ArrayList<AppItem> items) {
        this.items = items;
    }

    public String getIs_show_reward() {
        return is_show_reward;
    }

    public void setIs_show_reward(String is_show_reward) {
        this.is_show_reward = is_show_reward;
    }

    /**
     * Returns the stored VersionInfo object, so changes made to it also show in this AppInfo.
     */
    public VersionInfo getVersioninfo() {
        return versioninfo;
    }

    public void setVersioninfo(VersionInfo versioninfo) {
        this.versioninfo = versioninfo;
    }

    public String getEnable_banner_ad() {
        return enable_banner_ad;
    }

    public void setEnable_banner_ad(String enable_banner_ad) {
        this.enable_banner_ad = enable_banner_ad;
    }

    /**
     * Text only; any conversion to a number or duration happens in the caller.
     */
    public String getSwitch_bacdground_displaytime() {
        return switch_bacdground_displaytime;
    }

    public void setSwitch_bacdground_displaytime(String switch_bacdground_displaytime) {
        this.switch_bacdground_displaytime = switch_bacdground_displaytime;
    }
}
