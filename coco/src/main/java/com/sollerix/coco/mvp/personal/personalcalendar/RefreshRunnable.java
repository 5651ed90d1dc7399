package com.sollerix.coco.mvp.personal.personalcalendar;

class RefreshRunnable implements Runnable {
    final PersonalCalendarPresenter presenter;
    final int index;

    RefreshRunnable(PersonalCalendarPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void run() {
        presenter.view.updateInfoHeight(index);
        // scrollPosition is read when the runnable runs, not when it was created.
        presenter.view.measureInfoList(presenter.scrollPosition, index);
        presenter.view.requestListLayout();
    }
}
