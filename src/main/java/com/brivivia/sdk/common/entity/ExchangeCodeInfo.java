/*
 * Gson-filled pair of a reward name and its code; ExchangeCodeDialog prints each pair as one line.
 */
package com.brivivia.sdk.common.entity;

/**
 * 兑换码
 */
public class ExchangeCodeInfo {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
