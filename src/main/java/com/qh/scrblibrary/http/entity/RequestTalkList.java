package com.qh.scrblibrary.http.entity;

/**
 * Request body named by NewsApiService; no caller fills it.
 */
public class RequestTalkList {
}
