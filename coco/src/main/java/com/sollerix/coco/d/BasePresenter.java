/*
 * A presenter contract with a single start entry point.
 */
package com.sollerix.coco.d;

public interface BasePresenter {

    void start();

}
