/*
 * Holds the base address and two relative endpoint paths as string constants.
 */
package com.torsaria.restoration.entity;

public class ApiConfig {
    public static final String baseUrl = "http://advert.example/m/";
    public static final String queryConfigByKey = "api/queryConfigByKey";
    public static final String getPolicyInfo = "api/getPolicyInfo";
}
