package com.sollerix.coco.base;

/**
 * A screen of an MVP pair: its presenter hands itself over through setPresenter.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
