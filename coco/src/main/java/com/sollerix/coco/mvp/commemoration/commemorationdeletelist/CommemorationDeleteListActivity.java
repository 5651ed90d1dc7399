/*
 * Screen for choosing commemorations to delete in bulk, acting as the passive view of an MVP pair.
 * onCreate wires each button and list click to a small listener that calls the presenter, builds
 * the adapter with an empty list, then creates and starts the presenter, which fills the list
 * through showItems. A receiver for the birthday update broadcast is registered for the activity's
 * lifetime and triggers a reload. The presenter owns the selection state; this class only renders
 * what it is told.
 */
package com.sollerix.coco.mvp.commemoration.commemorationdeletelist;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.commemoration.commemorationlist.CommemorationItem;
import com.sollerix.coco.mvp.commemoration.commemorationlist.CommemorationListAdapter;
import com.sollerix.coco.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class CommemorationDeleteListActivity extends BaseActivity implements DeleteListView{

    /**
     * Package-visible so the listener classes can call it; it is assigned only late in onCreate,
     * after the listeners are attached.
     */
    DeleteListPresenter presenter;
    private BroadcastReceiver receiver;
    private TextView selectedCountText;
    private CommemorationListAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commemoration_delete_list);
        ImageView back = (ImageView)findViewById(R.id.top_view_back);
        back.setOnClickListener(new BackClickListener(this));

        TextView title = (TextView)findViewById(R.id.top_view_text);
        title.setText("纪念日删除");

        Button deleteButton = (Button)findViewById(R.id.top_view_right_button);
        deleteButton.setText("删除");
        deleteButton.setOnClickListener(new DeleteClickListener(this));

        selectedCountText = (TextView)findViewById(R.id.selected_count_text);

        Button selectAllButton = (Button)findViewById(R.id.select_all);
        selectAllButton.setOnClickListener(new SelectAllClickListener(this));

        Button cancelAllButton = (Button)findViewById(R.id.cancel_all);
        // This button inverts the selection rather than clearing it.
        cancelAllButton.setOnClickListener(new InvertSelectClickListener(this));

        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Starts with an empty list that showItems replaces once the presenter has loaded data.
        adapter = new CommemorationListAdapter(new ArrayList<CommemorationItem>(), CommemorationDeleteListActivity.this, true);
        adapter.setOnItemClickListener(new ItemClickListener(this));

        recyclerView.setAdapter(adapter);
        // Created only after the adapter is attached, because start can lead to showItems, which
        // uses the adapter.
        presenter = new DeleteListPresenterImpl(this, this);
        presenter.start();
        // 注册生日广播接收器
        receiver = new BirthdayUpdateReceiver(this);
        IntentFilter intentFilter = new IntentFilter("coco.action.birthday.update");
        // Paired with unregisterReceiver in onDestroy; without that call the receiver would stay
        // registered after the activity is gone.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 反注册生日广播接收器
        unregisterReceiver(receiver);
    }

    @Override
    public void showDeleteConfirm(int selectedCount) {
        // The count is used only in the message; which items are deleted is decided by the
        // presenter when the positive button fires.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("您确认要删除这 "+ selectedCount + " 条纪念日吗？");
        builder.setPositiveButton(R.string.text_ok,
                new ConfirmDeleteDialogListener(this));

        builder.setNegativeButton(R.string.text_cancel, new CancelDeleteDialogListener(this));// 此处空白点击回调，其实什么也不用做

        builder.create().show();
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public void showToast(String message){
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showItems(List<CommemorationItem> items) {
        adapter.setItems(items);
        // A full refresh, since the list may be a new instance or have many checked flags changed
        // at once.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSelectedCount(int selectedCount) {
        // Label text is rebuilt from the count on every change, e.g. 3 gives the message with 3 in
        // it.
        selectedCountText.setText("已选择 " + selectedCount + " 条纪念日");
    }
}
