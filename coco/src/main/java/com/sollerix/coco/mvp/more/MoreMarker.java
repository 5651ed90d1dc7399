/*
 * Declares a public marker interface with no members.
 */
package com.sollerix.coco.mvp.more;

public interface MoreMarker {
}
