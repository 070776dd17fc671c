/*
 * Plain bean for the profile update body with no checks: unset fields keep their defaults, an id
 * of 0 and null strings, and the serializer decides how those nulls appear.
 */
package com.qh.scrblibrary.http.entity;

/**
 * Body of the profile update: whose profile, and its new nickname, signature and avatar address.
 */
public class RequestUserInfo {

    private long id;
    private String nickName;
    private String signature;
    private String head;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
