package com.yang.http.bean;

/**
 * A response envelope: status code, message and payload, with the envelope's own success test.
 */
public interface IBaseResponse<T> {
    Integer code();

    String message();

    T data();

    boolean isSuccess();
}
