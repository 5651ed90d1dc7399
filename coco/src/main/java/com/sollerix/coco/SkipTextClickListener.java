package com.sollerix.coco;

/**
 * The countdown text skips the rest of the splash, as the skip button does.
 */
class SkipTextClickListener extends SkipButtonClickListener {

    SkipTextClickListener(Login login) {
        super(login);
    }
}
