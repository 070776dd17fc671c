package com.qh.scrblibrary.entity;

/**
 * Response type named by NewsApiService; no caller reads its fields.
 */
public class KChartBean {
}
