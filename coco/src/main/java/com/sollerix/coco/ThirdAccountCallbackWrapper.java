/*
 * Implements ThirdAccountActivity.ThirdAccountCallback while holding the
 * ThirdAccountCallbackHolder given at construction; it declares no methods of its own.
 */
package com.sollerix.coco;

class ThirdAccountCallbackWrapper implements ThirdAccountActivity.ThirdAccountCallback {

    final ThirdAccountActivity.ThirdAccountCallbackHolder callback;

    ThirdAccountCallbackWrapper(ThirdAccountActivity.ThirdAccountCallbackHolder callback) {
        this.callback = callback;
    }

}
