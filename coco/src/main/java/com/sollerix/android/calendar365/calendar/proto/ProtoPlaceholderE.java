/*
 * Declares a package-private class with no declared fields or methods.
 */
package com.sollerix.android.calendar365.calendar.proto;

class ProtoPlaceholderE {
}
