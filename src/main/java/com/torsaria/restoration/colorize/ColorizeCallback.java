/*
 * Generic two-outcome callback: onSuccess delivers the typed result, onError a message string.
 */
package com.torsaria.restoration.colorize;

public interface ColorizeCallback<T> {

    /**
     * 成功时回调
     */
    void onSuccess(T result);

    /**
     * 错误回调
     */
    void onError(String errorMessage);

}
