/*
 * LitePal row for a saved login, holding the account's phone, password, nickname, head and uuid as
 * the change-account list shows and uses them.
 */
package com.brivatia.cn.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A saved login, listed on the change-account screen and used to switch accounts.
 */
public class UserLoginInfo extends LitePalSupport {

    private long id;
    private String head;
    private String nickName;
    private String password;
    private String phone;
    private String uuid;

    /**
     * Assigned by LitePal on save; there is no setter.
     */
    public long getId() {
        return id;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
