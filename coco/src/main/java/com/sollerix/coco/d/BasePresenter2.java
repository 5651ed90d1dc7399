package com.sollerix.coco.d;

/**
 * Single callback delivering a result of type T.
 */
public interface BasePresenter2<T> {
    void onResult(T t);
}
