/*
 * Declares an empty package-private class with no members.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture.drawgesture;

class GesturePlaceholder {
}
