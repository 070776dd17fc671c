/*
 * Plain account bean with a getter and setter per field and no logic. UserInfoManager stores it as
 * Gson JSON under its field names, so renaming a field changes the stored key, and a login saved
 * before the rename loses that value when read back.
 */
package com.qh.scrblibrary.entity;

/**
 * An account as the account server sends it.
 */
public class UserInfo {

    /**
     * Stays 0 when the JSON has no id; getUserId returns it as is.
     */
    private long id;
    private String uuid;
    private String phone;
    private String password;
    private String nickName;
    private String head;
    private String signature;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
