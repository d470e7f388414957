/*
 * Holds a numeric status code and a map of string data from a parsed response, both exposed
 * read-only through getters.
 */
package com.torsaria.restoration.entity;

import java.util.Map;

/**
 * The ICP lookup answer, e.g. {"code":200,"data":{"list":"..."}}.
 */
public class ProviderModel {
    private int code;
    private Map<String, String> data;

    public int getCode() {
        return code;
    }

    public Map<String, String> getData() {
        return data;
    }
}
