package com.sollerix.coco.nd;

/**
 * Declares an empty package-private class with no members.
 */
class Placeholder {
}
