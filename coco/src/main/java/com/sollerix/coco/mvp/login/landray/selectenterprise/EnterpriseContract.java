package com.sollerix.coco.mvp.login.landray.selectenterprise;

import java.util.List;

/**
 * The enterprise picker shown at enterprise login.
 */
public interface EnterpriseContract {

    interface EnterpriseView {
        void setTitle(String title);

        void bindBackClick();

        void showEnterprises(List<Enterprise> enterprises);

        void showError(Object o);
    }
}
