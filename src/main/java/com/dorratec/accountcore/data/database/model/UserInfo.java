/*
 * Carries the signed-in user's fields as plain values, each read and written through its own
 * getter and setter. None of the accessors checks or converts anything, so null strings and zero
 * numbers pass straight through, and a caller that edits one field leaves every other field as it
 * was.
 */
package com.dorratec.accountcore.data.database.model;

import com.dorratec.net.BaseEntity;

/**
 * The signed-in user as the account service sends it: id, session token, profile, and the bound
 * mobile (with its calling code, "+8613800000000") and mail.
 */
public class UserInfo extends BaseEntity {
    private int id;
    /**
     * The session token; replacing it with setToken changes nothing else in the object.
     */
    private String token;
    private String nickname;
    private String avatar;
    private String country;
    private String city;
    private String introduction;
    private String hobby;
    private int sex;
    /**
     * Stored exactly as given, so a caller setting it must include the calling code itself to keep
     * the "+8613800000000" form.
     */
    private String mobile;
    private String mail;
    private String ticket;
    /**
     * An int of its own, separate from id and applicantId; none of the three is derived from
     * another here.
     */
    private int memberId;
    private int applicantId;
    private int activity;
    private int rank;
    /**
     * The only boolean field; blocked below is kept as an int, so a caller compares it with a
     * number, not true or false.
     */
    private boolean agree;
    private int blocked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * No trimming or format check is done, so whatever the caller passes is what getMobile
     * returns.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getApplicantId() {
        return applicantId;
    }

    public void setApplicantId(int applicantId) {
        this.applicantId = applicantId;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public boolean isAgree() {
        return agree;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }

    public int getBlocked() {
        return blocked;
    }

    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }
}
