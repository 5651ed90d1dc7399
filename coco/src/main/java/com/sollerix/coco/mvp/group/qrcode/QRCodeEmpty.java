/*
 * Declares an empty package-private class with no members.
 */
package com.sollerix.coco.mvp.group.qrcode;

class QRCodeEmpty {
}
