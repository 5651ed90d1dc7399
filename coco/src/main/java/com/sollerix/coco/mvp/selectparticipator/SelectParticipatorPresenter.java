/*
 * Backs the participant picker: it builds one flat row list from a group calendar's members and
 * the user's frequent contacts, tracks which rows are checked, and hands the checked users back to
 * the view. The view calls loadParticipants with the launching intent before start. start loads
 * only contacts for the primary calendar and member pages otherwise. loadMore keeps paging members
 * while more remain, then moves on to contacts. toggleItem keeps per-section checked counts under
 * a combined cap of 100 and rewrites each section's text row. confirmSelection packs the checked
 * rows plus leftover earlier picks into the result intent.
 */
package com.sollerix.coco.mvp.selectparticipator;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.entities.ScheduleUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectParticipatorPresenter implements SelectParticipatorPresenterContract {

    /**
     * Long.MIN_VALUE when the intent carries no "id".
     */
    long scheduleId;
    String scheduleUuid;
    boolean isSelfOwned;

    /**
     * The server's hasMore flag for the group's member pages, true for a group calendar until its
     * first page arrives. Decides what loadMore continues: the next page of members when true, the
     * frequent contacts otherwise.
     */
    boolean hasMoreMembers;

    /**
     * Row order is section text, select-all header, then user rows (type 4 members, type 5
     * contacts). toggleItem locates headers and texts by index, so this layout must hold.
     */
    List<SelectParticipatorBaseItem> items = new ArrayList<>();

    /**
     * Set by any toggle. goBack uses it to ask before closing.
     */
    private boolean hasChanged;

    int nextMemberIndex;
    /**
     * Number of member rows in the list. toggleItem uses it both as the header-check threshold and
     * as the offset to the contact section.
     */
    int loadedMemberCount;
    /**
     * The two selected counts together must stay below 100 before another row may be checked. They
     * start from the earlier picks in loadParticipants.
     */
    int selectedSharedCount;
    int preselectedMemberCount;

    int contactTotalCount;
    int selectedContactCount;
    int preselectedContactCount;

    int sharedMemberTotal; // 共享日历成员总数，用于显示“本次选择X人”
    boolean isAllLoaded;

    /**
     * Earlier picks from the intent. markPreviouslySelected removes each one it matches to a row,
     * so only unmatched picks remain for confirmSelection to append.
     */
    private List<ScheduleUser> selectedUsers = new ArrayList<>();
    Gson gson;

    private CalendarScheduleStore dbHelper;
    SelectParticipatorView view;
    Context context;

    //子日程id
    long subScheduleId = Long.MIN_VALUE;

    public SelectParticipatorPresenter(Context context, SelectParticipatorView view) {
        this.context = context;
        this.view = view;
        gson = new Gson();
        dbHelper = new CalendarScheduleStore(context);
    }

    /**
     * With members exhausted and isAllLoaded set, paging is disabled and the user is told
     * everything is loaded.
     */
    @Override
    public void loadMore() {
        if (hasMoreMembers) {
            loadGroupMembers();
        } else {
            if (!isAllLoaded) {
                loadFrequentContacts();
            } else {
                view.setLoadMoreEnabled(false);
                view.showToast("已加载全部内容");
            }
        }
    }

    /**
     * Only checked rows are returned. Type 4 maps to access type 0 and type 5 to access type 1.
     */
    @Override
    public void confirmSelection() {
        ArrayList<ScheduleUser> resultList = new ArrayList<>();
        for (SelectParticipatorBaseItem item : items) {
            if (item.getItemType() == 4 || item.getItemType() == 5) {
                SelectParticipatorUserItem userItem = (SelectParticipatorUserItem) item;
                if (userItem.isChecked()) {
                    ScheduleUser user = new ScheduleUser();
                    if (item.getItemType() == 4) {
                        user.setAccessType((long) 0);
                    } else {
                        user.setAccessType((long) 1);
                    }
                    user.setSelected(userItem.isSelected());
                    user.setCheck(userItem.isChecked());
                    user.setUserId(userItem.getUserId());
                    user.setHead(userItem.getHeadUrl());
                    resultList.add(user);

                }
            }
        }
        // Picks not matched to any loaded row are passed through unchanged, so they are not lost.
        resultList.addAll(selectedUsers);
        Intent intent = new Intent();
        intent.putExtra("remind_list", resultList);
        view.finishWithResult(intent);
    }

    @Override
    public void discardChanges() {
        view.close();
    }


    /**
     * pos indexes items directly. Every branch ends by pushing the whole list to the view again.
     */
    @Override
    public void toggleItem(int pos) {
        SelectParticipatorBaseItem item = items.get(pos);
        // Marked as changed even when the cap then refuses the toggle.
        hasChanged = true;
        view.setConfirmEnabled(true);
        switch (item.getItemType()) {
            case 2: //全选共享日程
                SelectAllItem sharedHeader = (SelectAllItem) item;
                boolean reachLimit = false;
                partIterator:
                for (SelectParticipatorBaseItem congressItem : items) {
                    if (congressItem.getItemType() == 4) {
                        SelectParticipatorUserItem entity = (SelectParticipatorUserItem) congressItem;
                        // Clearing a checked header unchecks only rows checked in this session.
                        // Rows flagged isSelected are left alone and not counted.
                        if (sharedHeader.isChecked()) {
                            if (!entity.isSelected() && entity.isChecked()) {
                                entity.setChecked(false);
                                selectedSharedCount--;
                            }
                        } else {
                            if (entity.isSelected() || entity.isChecked()) {
                                continue;
                            } else if (selectedSharedCount + selectedContactCount >= 100) {
                                view.showToast("每次最多选择100名参与者");
                                reachLimit = true;
                                break partIterator;
                            }
                            entity.setChecked(true);
                            selectedSharedCount++;
                        }
                    }
                }
                if (reachLimit) {
                    sharedHeader.setChecked(false);
                } else {
                    sharedHeader.setChecked(!sharedHeader.isChecked());
                }
                ((SelectParticipatorTextItem) items.get(pos - 1)).setText("该共享日历成员共" + sharedMemberTotal + "人，本次选择" + selectedSharedCount + "人");
                view.showParticipants(items);
                break;
            // Mirrors case 2 for contact rows (type 5) with selectedContactCount.
            case 3: //全选联系人列表
                SelectAllItem contactHeader = (SelectAllItem) item;
                reachLimit = false;
                partIterator:
                for (SelectParticipatorBaseItem congressItem : items) {
                    if (congressItem.getItemType() == 5) {
                        SelectParticipatorUserItem entity = (SelectParticipatorUserItem) congressItem;
                        if (contactHeader.isChecked()) {
                            if (!entity.isSelected() && entity.isChecked()) {
                                entity.setChecked(false);
                                selectedContactCount--;
                            }
                        } else {
                            if (entity.isSelected() || entity.isChecked()) {
                                continue;
                            } else if (selectedSharedCount + selectedContactCount >= 100) {
                                view.showToast("每次最多选择100名参与者");
                                reachLimit = true;
                                break partIterator;
                            }
                            entity.setChecked(true);
                            selectedContactCount++;
                        }
                    }
                }
                if (reachLimit) {
                    contactHeader.setChecked(false);
                } else {
                    contactHeader.setChecked(!contactHeader.isChecked());
                }
                ((SelectParticipatorTextItem) items.get(pos - 1)).setText("最近联系人列表共" + contactTotalCount + "人，本次选择" + selectedContactCount + "人");
                view.showParticipants(items);
                break;
            case 4: // 共享日历成员
                SelectParticipatorUserItem sharedMemberItem = (SelectParticipatorUserItem) item;
                if (sharedMemberItem.isChecked()) {
                    sharedMemberItem.setChecked(false);
                    selectedSharedCount--;
                } else {
                    // The cap is checked only when adding. Unchecking always succeeds.
                    if (selectedSharedCount + selectedContactCount >= 100) {
                        view.showToast("每次最多选择100名参与者");
                        view.showParticipants(items);
                        return;
                    }
                    sharedMemberItem.setChecked(true);
                    selectedSharedCount++;
                }

                // Assumes the shared section is first: text at 0, header at 1, then members. The
                // header counts as all-checked once fixed plus checked rows reach
                // loadedMemberCount.
                SelectAllItem headerItem = (SelectAllItem) items.get(1);
                if (selectedSharedCount + preselectedMemberCount >= loadedMemberCount) {
                    headerItem.setChecked(true);
                } else {
                    headerItem.setChecked(false);
                }
                ((SelectParticipatorTextItem) items.get(0)).setText("该共享日历成员共" + sharedMemberTotal + "人，本次选择" + selectedSharedCount + "人");
                view.showParticipants(items);
                break;
            case 5: // 最近联系人
                SelectParticipatorUserItem contactItem = (SelectParticipatorUserItem) item;
                if (contactItem.isChecked()) {
                    contactItem.setChecked(false);
                    selectedContactCount--;
                } else {
                    if (selectedSharedCount + selectedContactCount >= 100) {
                        view.showToast("每次最多选择100名参与者");
                        view.showParticipants(items);
                        return;
                    }
                    contactItem.setChecked(true);
                    selectedContactCount++;
                }
                SelectAllItem contactTitleItem;
                // When self-owned, contacts form the only section and start at index 0. Otherwise
                // they follow the shared text, shared header and loadedMemberCount member rows, so
                // their text is at 2 + limit and their header at 3 + limit. For example, with a
                // limit of 5, the text is at 7 and the header at 8.
                if (isSelfOwned) {
                    contactTitleItem = (SelectAllItem) items.get(1);
                } else {
                    contactTitleItem = (SelectAllItem) items.get(3 + loadedMemberCount);
                }

                // Checked plus preselected contacts reaching the contact total marks the header as
                // all-checked.
                if (selectedContactCount + preselectedContactCount >= contactTotalCount) {
                    contactTitleItem.setChecked(true);
                } else {
                    contactTitleItem.setChecked(false);
                }

                SelectParticipatorTextItem contactSectionItem =
                        isSelfOwned ? (SelectParticipatorTextItem) items.get(0) : (SelectParticipatorTextItem) items.get(2 + loadedMemberCount);
                contactSectionItem.setText("最近联系人列表共" + contactTotalCount + "人，本次选择" + selectedContactCount + "人");
                view.showParticipants(items);
                break;

        }
        view.showParticipants(items);
    }

    @Override
    public void goBack() {
        if (hasChanged) {
            view.showExitDialog();
        } else {
            view.close();
        }
    }

    /**
     * Must run before start, because it sets isSelfOwned, hasMoreMembers and the starting counts
     * that start and the loaders rely on.
     */
    @Override
    public void loadParticipants(Intent intent) {
        // An id equal to the primary calendar id means the primary schedule, which lists only the
        // contacts; any other id (a group calendar) also reads the sub-schedule id "sid".
        scheduleId = intent.getLongExtra("id", Long.MIN_VALUE);
        scheduleUuid = intent.getStringExtra("uuid");

        // 主日程
        if (scheduleId == dbHelper.getPrimaryCalendarId()) {
            isSelfOwned = true;
        } else {
            subScheduleId = intent.getLongExtra("sid", Long.MIN_VALUE);
            hasMoreMembers = true;
        }

        // Without "select_list" the list stays empty, so both counts below come out 0.
        if (intent.hasExtra("select_list")) {
            selectedUsers = (ArrayList<ScheduleUser>) intent.getSerializableExtra("select_list");
        }
        // Seeds the per-section counts from earlier picks so the 100 cap includes them.
        selectedSharedCount = countByAccessType(0);
        selectedContactCount = countByAccessType(1);
    }

    @Override
    public void start() {
        if (isSelfOwned) {
            loadFrequentContacts();
        } else {
            loadGroupMembers();
        }
    }

    // The group's members page by page (shareGroupScheduleUserList.do); the contacts follow them.
    private void loadGroupMembers() {
        new GroupUserLoadTask(this, context).execute(new Void[0]);
    }

    /**
     * Removes, in place, every entity whose user id matches a member row already in items, so a
     * contact who is also a member is not listed twice. It returns the same list.
     */
    final List<SelectParticipatorUserItem> removeAlreadyShared(List<SelectParticipatorUserItem> entities) {
        Iterator<SelectParticipatorUserItem> iterator = entities.iterator();
        while (iterator.hasNext()) {
            SelectParticipatorUserItem entity = iterator.next();
            for (SelectParticipatorBaseItem congressItem : items) {
                if (congressItem.getItemType() != 4) {
                    continue;
                }
                SelectParticipatorUserItem sharedUser = (SelectParticipatorUserItem) congressItem;
                // Each entity is compared against every member row, so the cost grows with both
                // sizes.
                if (entity.getUserId() == sharedUser.getUserId()) {
                    iterator.remove();
                    break;
                }
            }
        }
        return entities;
    }

    /**
     * Counts rows flagged isSelected, not rows checked in this session.
     */
    int countSelected(List<SelectParticipatorUserItem> users) {
        int count = 0;
        for (SelectParticipatorUserItem sharedMemberEntity : users) {
            if (sharedMemberEntity.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns true for an empty list.
     */
    boolean allSelected(List<SelectParticipatorUserItem> users) {
        for (SelectParticipatorUserItem friend : users) {
            if (!friend.isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each earlier pick checks the first matching row not flagged isSelected, then leaves
     * selectedUsers so it cannot match again or be appended twice by confirmSelection. Both lists
     * are changed in place.
     */
    final List<SelectParticipatorUserItem> markPreviouslySelected(List<SelectParticipatorUserItem> entities) {
        Iterator<ScheduleUser> iterator = selectedUsers.iterator();
        while (iterator.hasNext()) {
            ScheduleUser user = iterator.next();
            for (SelectParticipatorUserItem entity : entities) {
                if (user.getUserId() == entity.getUserId() && !entity.isSelected()) {
                    entity.setChecked(true);
                    iterator.remove();
                    break;
                }
            }
        }
        return entities;
    }

    /**
     * Type 0 counts access type 0, type 1 counts any other access type, and creators and unchecked
     * users are excluded. Any other type returns 0.
     */
    private int countByAccessType(int type) {
        int i = 0;
        if (type == 0) {
            for (ScheduleUser user : selectedUsers) {
                if (user.getAccessType() == 0 && user.isCheck() && !user.isCreator()) {
                    i++;
                }
            }
        } else if (type == 1) {
            for (ScheduleUser user : selectedUsers) {
                if (user.getAccessType() != 0 && user.isCheck() && !user.isCreator()) {
                    i++;
                }
            }
        }
        return i;
    }

    // The frequent contacts (getFrenqucyContacts.do), after the last page of members.
    final void loadFrequentContacts() {
        // Execution is asynchronous, so rows arrive later through the task.
        new ContactsLoadTask(this, context).execute(new Void[0]);
    }


}
