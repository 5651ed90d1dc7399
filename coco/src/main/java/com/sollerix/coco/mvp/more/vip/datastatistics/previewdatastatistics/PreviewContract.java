package com.sollerix.coco.mvp.more.vip.datastatistics.previewdatastatistics;

import com.sollerix.coco.d.BasePresenter;

/**
 * Presenter contract of the data statistics preview screen.
 */
interface PreviewContract extends BasePresenter {

}
