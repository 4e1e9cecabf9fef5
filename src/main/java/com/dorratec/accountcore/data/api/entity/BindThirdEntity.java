package com.dorratec.accountcore.data.api.entity;

/**
 * A third-party account bound to the user.
 */
public class BindThirdEntity {
    public int id;
    public String platform;
    public String nickname;
}
