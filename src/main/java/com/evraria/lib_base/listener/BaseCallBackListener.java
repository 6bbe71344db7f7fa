package com.evraria.lib_base.listener;

/**
 * Result of one request: onLoad when it starts, then onSuccess or onError.
 */
public abstract class BaseCallBackListener<T> {

    /**
     * All three are abstract, so every listener must handle the start, the failure and the result.
     */
    public abstract void onLoad();

    public abstract void onError(String message);

    public abstract void onSuccess(T data);
}
