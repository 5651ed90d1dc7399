package com.sollerix.coco;

/**
 * Shows the free VIP dialog once MainTab is in front again.
 */
class TabRefreshRunnable implements Runnable {
    final MainTab tab;

    TabRefreshRunnable(MainTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        if (!tab.destroyed && !tab.isFinishing()) {
            new MainTabPromoDialogTask(tab).show();
        }
    }
}
