/*
 * Hosts the commemoration list. onCreate wires the header buttons, the list and the empty view,
 * then creates the presenter and starts it. The small listener classes and BirthdayUpdateReceiver
 * hold this activity and call its package-private presenter, so every user action and update
 * broadcast ends in a presenter call. The presenter drives the screen back through the
 * CommemorationListView methods, which show rows, toggle the empty view, open the edit or delete
 * screens or finish.
 */
package com.sollerix.coco.mvp.commemoration.commemorationlist;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.birthday.view.dialogs.MenuDialog;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.commemoration.commemorationdeletelist.CommemorationDeleteListActivity;
import com.sollerix.coco.mvp.commemoration.commemorationedit.CommemorationEditActivity;

import java.util.ArrayList;
import java.util.List;

public class CommemorationListActivity extends BaseActivity implements CommemorationListView {

    private RecyclerView recyclerView;
    private CommemorationListAdapter adapter;
    private BroadcastReceiver birthdayReceiver;
    private View emptyView;

    /**
     * Package-private so the listener classes in this package can reach it; it is assigned in
     * onCreate.
     */
    CommemorationListPresenter presenter;
    /**
     * Built with the field, before onCreate, and handed by MenuClickListener to each menu dialog
     * it opens.
     */
    MenuDialog.MenuDialogListener menuListener = new MenuActionListener(this);

    @Override
    public void openEdit(Intent intent) {
        // Fills in the target class on an intent the presenter supplies, so any extras it set are
        // kept.
        intent.setClass(this, CommemorationEditActivity.class);
        startActivity(intent);
    }

    @Override
    public void showItems(List<CommemorationItem> items) {
        adapter.setItems(items);
        // setItems only swaps the list, so the full refresh here is what redraws the rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setEmptyState(boolean show) {
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commemoration_list);

        // 设置菜单按钮
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new BackClickListener(this));
        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText("纪念日列表");
        Button menu = (Button) findViewById(R.id.btn_menu);
        menu.setBackgroundResource(R.drawable.common_menu_button_bg);
        menu.setOnClickListener(new MenuClickListener(this));

        // 设置滚动列表
        recyclerView = (RecyclerView) findViewById(R.id.commemoration_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Built with showCheckbox false, so rows here show no selection boxes.
        adapter = new CommemorationListAdapter(new ArrayList<CommemorationItem>(), this, false);
        adapter.setOnItemClickListener(new ItemClickListener(this));
        recyclerView.setAdapter(adapter);

        // 设置列表为空的状态
        emptyView = findViewById(R.id.list_empty_layout);
        Button emptyCreateButton = (Button) findViewById(R.id.list_empty_create);
        emptyCreateButton.setOnClickListener(new EmptyListClickListener(this));

        // 加载数据
        presenter = new CommemorationListPresenterImpl(this, this);
        presenter.start();

        // 订阅数据内容更新广播，刷新数据
        birthdayReceiver = new BirthdayUpdateReceiver(this);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerReceiver(birthdayReceiver, new IntentFilter("coco.action.birthday.update"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(birthdayReceiver);
    }

    @Override
    public void openDeleteList(Intent intent) {
        intent.setClass(this, CommemorationDeleteListActivity.class);
        startActivity(intent);
    }

    @Override
    public void closeView() {
        finish();
    }
}
