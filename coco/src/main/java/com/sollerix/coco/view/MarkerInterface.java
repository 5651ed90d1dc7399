/*
 * Empty interface: it declares no methods, so implementing it only adds the type.
 */
package com.sollerix.coco.view;

public interface MarkerInterface {
}
