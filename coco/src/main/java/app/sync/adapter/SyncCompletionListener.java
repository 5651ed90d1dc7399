/*
 * Turns session-level sync callbacks into SyncHandler events and preference updates. At the end of
 * a run, c() reads the SyncSessionState flag that the result listeners set. If the flag is on and
 * the account has Google, c() requests a server-side Google sync, then records the sync time,
 * releases the global SyncLock and starts any pending sync. e() clears the flag for the next run.
 */
package app.sync.adapter;

import android.content.Context;

import com.funambol.syncml.spds.SyncException;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.preferences.SyncPrefs;
import com.sollerix.coco.utils.NetUtils;

import java.util.Vector;

public class SyncCompletionListener implements b.b.b.b.b_2 {
    private SyncHandler handler;
    private Context context;

    public SyncCompletionListener(Context context, SyncHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void a(Vector sources, boolean isLastCompleted) {
        // The same completion value is written for schedules, birthdays and notes.
        SyncPrefs syncPrefs = new SyncPrefs(context);
        syncPrefs.setSchedule(isLastCompleted);
        syncPrefs.setBirth(isLastCompleted);
        syncPrefs.setNote(isLastCompleted);
    }

    @Override
    public void a() {
        if (handler != null) {
            handler.sendEvent(8);
        }
    }


    @Override
    public boolean a(Vector sources) {
        return false;
    }

    @Override
    public void b() {
        if (handler != null) {
            handler.sendEvent(7);
        }
    }

    @Override
    public void c() {
        // True only if a result listener saw at least one entry since e() last cleared the flag.
        if (SyncSessionState.getInstance().getSyncEnabled()) {
            Account account = new AccountManager(context).getAccount();
            if (account.isHasGoogle()) {
                triggerGoogleSync(account.getUserId());
            }
        }
        SyncPrefs syncPrefs = new SyncPrefs(context);
        syncPrefs.updateSyncTime();
        if (handler != null) {
            handler.sendEvent(2);
        }

        // The lock is released before any pending sync is requested.
        app.sync.SyncLock.getInstance().unlock();

        if (app.sync.adapter2.SyncRequester.hasPendingSync()) {
            app.sync.adapter2.SyncRequester.syncPending(context);
        }
    }

    @Override
    public void d() {
        if (handler != null) {
            handler.sendEvent(7);
        }
    }

    @Override
    public void e() {
        // Clearing here means only results seen after this call can enable the Google request in
        // c().
        SyncSessionState.getInstance().setSyncEnabled(false);
        if (handler != null) {
            handler.sendEvent(10);
        }
    }

    @Override
    public void f() {

    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void a(b.b.b.c.a_2 source, SyncException exception) {
        // Only messages containing "Invalid credentials" send event 8, the same event a() sends;
        // other errors send nothing.
        if (exception.getMessage().indexOf("Invalid credentials") >= 0) {
            if (handler != null)
                handler.sendEvent(8);
        }
    }

    @Override
    public void a(b.b.b.c.a_2 source) {

    }

    @Override
    public void b(b.b.b.c.a_2 source) {

    }

    /**
     * Returns without a request when the connectivity check a() reports false; any exception is
     * printed and swallowed.
     */
    private void triggerGoogleSync(long userId) {
        String uri = "https://calendar-sync.example/syncGoogleAsync.do?userid=" + userId;
        try {
            com.funambol.platform.b_2 connectivity = new com.funambol.platform.b_2(context);
            if (!connectivity.a())
                return;
            new NetUtils();
            NetUtils.requestUrl(context, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
