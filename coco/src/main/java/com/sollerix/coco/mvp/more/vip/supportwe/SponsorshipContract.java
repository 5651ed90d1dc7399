/*
 * Empty marker interface implemented by SponsorshipPresenter; it declares no methods.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

interface SponsorshipContract {
}
