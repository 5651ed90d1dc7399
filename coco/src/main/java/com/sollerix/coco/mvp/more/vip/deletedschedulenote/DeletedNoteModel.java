/*
 * Runs the network side of the trash screen with RxJava: loadPage fetches one page of deleted
 * schedules or notes, and revertItem asks the server to restore one item. Each request runs on the
 * io scheduler and reports back on the main thread through DeletedNoteCallback. schHasMore and
 * noteHasMore keep the last hasMore value for each tab and block further page requests once the
 * server says none remain.
 */
package com.sollerix.coco.mvp.more.vip.deletedschedulenote;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.google.gson.Gson;
import com.sollerix.coco.utils.HttpParams;
import com.sollerix.coco.utils.NetUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeletedNoteModel {
    /**
     * Both flags start true, so the first request for each tab is never blocked; they only change
     * on a reply whose state is ok.
     */
    boolean schHasMore = true;
    boolean noteHasMore = true;
    Context context;
    DeletedNoteCallback callback;

    public interface DeletedNoteCallback{

        void showMessage(String msg);
        void onItemsLoaded(List<DeletedNoteItem> deletedNoteItems);
        void setLoading(boolean isLoading);

        void onRevertResult(boolean result, String msg);

    }

    public DeletedNoteModel(Context context,DeletedNoteCallback callback){
        this.context = context;
        this.callback = callback;
    }
    /**
     * Both page numbers are passed, but only the one for the given tab goes into the query.
     * isLoadMore decides whether the loading overlay is shown and whether a "no more" toast may
     * follow a failure.
     */
    public void loadPage(Context context,String tab,int schPage,int notePage,boolean isLoadMore){
        if (!isLoadMore){
            callback.setLoading(true);
        }
        // Anything thrown inside create, for example when Gson can't parse the reply, ends in the
        // error handler just like the explicit onError calls.
        Observable.<List<DeletedNoteItem>>create(emitter -> {
            if (emitter.isDisposed()){
                return;
            }
            // Stop once the server has reported that this tab has no more pages
            if (tab.equals("sch_tab") && !schHasMore) {
                emitter.onError(new Throwable("no data"));
                return;
            } else if (tab.equals("note_tab") && !noteHasMore) {
                emitter.onError(new Throwable("no data"));
                return;
            }
            String response;
            if (tab.equals("sch_tab")) {
                // Only "sch_tab" selects the schedule list; any other tab value uses the note
                // list.
                response = NetUtils.httpGet(context,"https://api.calendar-service.example/member/deletedSchList.do?page=" + schPage);
            } else {
                response = NetUtils.httpGet(context,"https://api.calendar-service.example/member/deletedNoteList.do?page=" + notePage);
            }
            if (!TextUtils.isEmpty(response)){
                DelScheduleNoteBean scheduleNoteBean = new Gson().fromJson(response, DelScheduleNoteBean.class);
                String state = scheduleNoteBean.state;
                // Only a state of exactly "ok" is accepted; a missing state or any other value
                // counts as no data.
                if (!com.funambol.util.r.a(state) && state.equals("ok")){
                    if (tab.equals("sch_tab")){
                        // hasMore is saved before the list is checked, so a last page with items
                        // still shows them. Example: page 2 returns items with hasMore false; they
                        // appear, and the next load for that tab fails before any request is sent.
                        schHasMore = scheduleNoteBean.hasMore;
                    }else {
                        noteHasMore = scheduleNoteBean.hasMore;
                    }
                    List<DeletedNoteItem> list = scheduleNoteBean.data;
                    if (list != null && list.size() >0 ){
                        emitter.onNext(list);
                        emitter.onComplete();
                    }else {
                        // An ok reply with a null or empty data array is treated as a failure, not
                        // as an empty success.
                        emitter.onError(new Throwable("no data"));
                    }
                }else {
                    emitter.onError(new Throwable("no data"));
                }
            }else {
                emitter.onError(new Throwable("no data"));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((List<DeletedNoteItem> list)->{
            if (!isLoadMore){
                callback.setLoading(false);
            }
            callback.onItemsLoaded(list);
        },e->{
            // Every failure reaches the callback as a null list, which the presenter shows as the
            // empty state.
            callback.onItemsLoaded(null);
            // On a load-more failure, the toast appears only when the tab's flag says no pages
            // remain; other failures stay silent.
            if (isLoadMore){
                if (tab.equals("sch_tab") && !schHasMore){
                    callback.showMessage("没有更多被删除的日程");
                }else if (tab.equals("note_tab") && !noteHasMore){
                    callback.showMessage("没有更多被删除的待办");
                }
            }else {
                callback.setLoading(false);
            }
        });
    }

    public void revertItem(long id, String tag){
        Observable.<Boolean>create(emitter -> {
            String url = null;
            if (emitter.isDisposed()) {
                return;
            }
            if (tag.equals("sch_tab")) {
                url = "https://api.calendar-service.example/member/revertDeletedSch.do";
            } else {
                url = "https://api.calendar-service.example/member/revertDeletedNote.do";
            }

            List<HttpParams.NameValuePair> params = new ArrayList<>();
            params.add(new HttpParams.NameValuePair("id", String.valueOf(id)));
            String response = NetUtils.httpPost(context , url, params);
            if (TextUtils.isEmpty(response)){
                emitter.onNext(false);
            }else {
                try {
                    JSONObject object = new JSONObject(response);
                    String state = object.optString("state");
                    // Only state "ok" counts as restored; an empty reply, another state or
                    // unparsable JSON all give false.
                    if( "ok".equals(state)){
                        emitter.onNext(true);
                        emitter.onComplete();
                    }else{
                        emitter.onNext(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    emitter.onNext(false);
                }
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Boolean result) -> {
            if (result) {
                if (tag.equals("sch_tab")) {
                    callback.onRevertResult(true, "日程已成功恢复，请到个人日历相应日期下查看");
                }else {
                    callback.onRevertResult(true, "待办已成功恢复，请到个人日历相应日期下查看");
                }
            } else {
                // A failed restore passes an empty message, and the presenter shows a message only
                // when the restore succeeds.
                callback.onRevertResult(false, "");
            }
        }, e -> {
            callback.onRevertResult(false, "");
        });

    }
}
