package com.sollerix.coco.mvp.personal.personalcalendar;

class RefreshRunnable implements Runnable {
    final PersonalCalendarPresenter presenter;
    final int height;

    RefreshRunnable(PersonalCalendarPresenter presenter, int height) {
        this.presenter = presenter;
        this.height = height;
    }

    @Override
    public void run() {
        presenter.view.updateInfoHeight(height);
        // containerWidth is read when the runnable runs, not when it was created.
        presenter.view.measureInfoList(presenter.containerWidth, height);
        presenter.view.requestListLayout();
    }
}
