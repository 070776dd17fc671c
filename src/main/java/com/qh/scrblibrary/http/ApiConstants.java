/*
 * Holds shared constants for the HTTP layer: integer codes for the kind of verification code being
 * requested, project identifiers, and the addresses of several remote hosts.
 */
package com.qh.scrblibrary.http;

public class ApiConstants {


    //1注册2忘记密码3登录改密码
    public static final int CODE_TYPE_REGISTER=1;
    public static final int CODE_TYPE_PASS=2;
    public static final int CODE_TYPE_LOGIN=3;

    public static final String PROJECT="BTC";

    /**
     * Ends with a slash, which Retrofit requires of any value used as a base URL.
     */
    public static final String API_HOST = "http://203.0.113.10:8080/";

    public static final String API_IMAGE_NEW="http://image.picture-host.example/";

    public static final String K_CHART="http://api.coindog.com/api/v1/";

    public static final String API_REGISTER="http://203.0.113.20:3001/";

    public static final String API_REGIST="http://203.0.113.20:6666/";


    public static final String PROJECT_CODE="btbdk";

    public static final String PROJECT_MAIN="BTC";



}
