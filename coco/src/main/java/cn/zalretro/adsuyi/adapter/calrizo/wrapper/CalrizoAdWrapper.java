package cn.zalretro.adsuyi.adapter.calrizo.wrapper;

import com.calrizo.biz.ad.base.BaseAdInfo;

/** What the calrizo express and native wrappers share: their download controls act on the calrizo ad. */
public interface CalrizoAdWrapper<T extends BaseAdInfo> {

    T getAdInfo();

    default void pOpt() {
        getAdInfo().pOpt();
    }

    default void dOpt() {
        getAdInfo().dOpt();
    }

    default void iDOpt() {
        getAdInfo().iDOpt();
    }

    default int getDOptP() {
        return getAdInfo().getDOptP();
    }
}
