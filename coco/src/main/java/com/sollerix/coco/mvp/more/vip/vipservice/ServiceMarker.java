/*
 * Empty marker interface that declares no methods; VipServicePresenter implements it.
 */
package com.sollerix.coco.mvp.more.vip.vipservice;

interface ServiceMarker {
}
