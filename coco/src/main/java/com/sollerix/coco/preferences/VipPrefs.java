/*
 * Holds VIP-related state in the private "vip" file: on/off flags for agreement, dialogs, first
 * visits and time zone options; payment records; and a table of prices and duration types. Every
 * setter writes one key with a blocking commit, and every getter supplies its own default when
 * that key is missing.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

//vip章
public class VipPrefs {
    private SharedPreferences prefs;

    public VipPrefs(Context context) {
        prefs = context.getSharedPreferences("vip", Context.MODE_PRIVATE);
    }

    //第一次进入故事
    public boolean isFristWeStory(){
        // Reads true until setFristWeStory(false) has been stored.
        return prefs.getBoolean("frist_we_story", true);
    }

    public void setFristWeStory(boolean frist) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("frist_we_story", frist).commit();
    }

    public void setRecoverySchNote(boolean recovery) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("recovery_sch_note", recovery).commit();
    }

    public boolean isRecoverySchNote(){
        // Reads false until setRecoverySchNote(true) has been stored.
        return prefs.getBoolean("recovery_sch_note", false);
    }

    public void setShowFreeVipDialog(boolean isShow) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_show_free_vip_dialog", isShow).commit();
    }

    public boolean isShowFreeVipDialog(){
        // Like isAgreement, this flag defaults to true. isFristWeStory also defaults to true, and
        // every other boolean getter in this file defaults to false.
        return prefs.getBoolean("is_show_free_vip_dialog", true);
    }

    public void setAgreement(boolean agreement) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("agreement", agreement).commit();
    }

    public void setFirstShare(boolean first_share) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first_share", first_share).commit();
    }

    public void setExpiredTime(long expired_time) {
        // The expiry time is stored exactly as given; no unit, range or clock check happens here.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("expired_time", expired_time).commit();
    }

    public void setPayTime(long pay_time) {
        // The pay time is a long, while pay money and pay duration below are ints; the getters for
        // money and duration read 0 when unset.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("pay_time", pay_time).commit();
    }

    public void setPayMoney(int pay_money) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("pay_money", pay_money).commit();
    }

    public void setPayDuration(int pay_duration) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("pay_duration", pay_duration).commit();
    }

    public void setTimezone(boolean timezone) {
        SharedPreferences.Editor editor = prefs.edit();
        // "Timezone" and "Timezone_migu" are separate keys in this file, so setTimezone and
        // setTimezoneMigu do not affect each other. This "Timezone" key has no link to the
        // preference file of the same name used by TimezonePrefs.
        editor.putBoolean("Timezone", timezone).commit();
    }

    public void setTimezoneMigu(boolean timezone) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("Timezone_migu", timezone).commit();
    }

    public void setShowYhouseVip(boolean yHouseOpen){
        // Stored under "show_yhouse_vip"; isShowYhouseVip reads false until this has written true.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("show_yhouse_vip", yHouseOpen).commit();
    }

    public boolean isAgreement() {
        return prefs.getBoolean("agreement", true);
    }

    public long getExpiredTime() {
        return prefs.getLong("expired_time", 0);
    }

    public int getPayMoney() {
        return prefs.getInt("pay_money", 0);
    }

    public int getPayDuration() {
        return prefs.getInt("pay_duration", 0);
    }

    public boolean isTimezone() {
        return prefs.getBoolean("Timezone", false);
    }

    public boolean isTimezoneMigu() {
        return prefs.getBoolean("Timezone_migu", false);
    }

    public boolean isShowYhouseVip() {
        return prefs.getBoolean("show_yhouse_vip", false);
    }

    public int getHalfAYearMoney(){
        // The half-year, month and year prices and the three duration types are plain ints that
        // read 0 until set, so 0 can mean either unset or a stored zero.
        return prefs.getInt("half_a_year_money", 0);
    }

    public void setHalfAYearMoney(int money){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("half_a_year_money", money).commit();
    }

    public int getMonthMoney(){
        return prefs.getInt("month_money", 0);
    }

    public void setMonthMoney(int money){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("month_money", money).commit();
    }

    public int getVipDurationTypeOne(){
        return prefs.getInt("vip_duration_type_one", 0);
    }

    public void setVipDurationTypeOne(int time){
        // The three duration types use their own keys, "vip_duration_type_one", "_two" and
        // "_three", so setting one never changes the others.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("vip_duration_type_one", time).commit();
    }

    public int getVipDurationTypeTwo(){
        return prefs.getInt("vip_duration_type_two", 0);
    }

    public void setVipDurationTypeTwo(int time){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("vip_duration_type_two", time).commit();
    }

    public int getVipDurationTypeThree(){
        return prefs.getInt("vip_duration_type_three", 0);
    }

    public void setVipDurationTypeThree(int time){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("vip_duration_type_three", time).commit();
    }

    public int getYearMoney(){
        return prefs.getInt("year_money", 0);
    }

    public void setYearMoney(int money){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("year_money", money).commit();
    }
}
