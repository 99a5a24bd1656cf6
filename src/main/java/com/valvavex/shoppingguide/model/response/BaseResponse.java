package com.valvavex.shoppingguide.model.response;

/**
 * The envelope of every server answer: status 0 = ok; total (goods/list) = all matches before paging.
 */
public class BaseResponse<T> {

    private int status;
    private int total;
    private T data;

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public T getData() {
        return data;
    }
}
