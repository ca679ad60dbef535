/*
 * Delivers one result of type T; onError defaults to a no-op.
 */
package com.pritania.plugs;

public interface CommonCallBack<T> {

    void onCallBack(T t);

    default void onError() {
    }
}
