/*
 * Lists two download confirmation policies, coded 0 and 2 respectively.
 */
package com.oppo.mobad.ad;

public enum AdDownAPPConfirmPolicy {
    Default(0),
    NOConfirm(2);

    private final int value;

    private AdDownAPPConfirmPolicy(int value) {
        this.value = value;
    }
}
