/*
 * Bridges adapter events to the owning fragment: a row tap goes to the fragment's presenter and is
 * logged as an analytics event labelled by tab, and an emptied list shows the fragment's empty
 * layout.
 */
package com.sollerix.coco.mvp.more.vip.deletedschedulenote;

import com.umeng.analytics.MobclickAgent;

class FragmentAdapterCallback implements DelScheduleNoteAdapter.AdapterCallback{
    final String tab;
    final DeleteScheduleNoteFragment fragment;

    FragmentAdapterCallback(DeleteScheduleNoteFragment fragment, String tag) {
        this.fragment = fragment;
        this.tab = tag;
    }

    @Override
    public void onRestore(int position, long noteId) {

        // The event is logged even when the presenter ignores the tap because there is no network
        // or a restore is already pending.
        fragment.presenter.restoreItem(position,noteId);
        if (tab.equals("sch_tab")){
            MobclickAgent.onEvent(fragment.getActivity(),"660_DeleteScheduleNoteFragment","日程恢复");
        }else {
            MobclickAgent.onEvent(fragment.getActivity(),"660_DeleteScheduleNoteFragment","待办恢复");
        }
    }

    @Override
    public void onEmpty() {
        fragment.showEmpty(tab);
    }
}
