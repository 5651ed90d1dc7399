/*
 * Hosts the participant picker. It inflates the title bar, confirm button, bottom-swipe layout and
 * recycler list, then creates SelectParticipatorPresenter with this activity as its view. The
 * presenter calls back through the SelectParticipatorView methods to show rows, toggle refreshing,
 * enable the confirm button and finish the screen. Back, confirm, row taps, bottom swipes and the
 * exit dialog each reach the presenter through a small listener class.
 */
package com.sollerix.coco.mvp.selectparticipator;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutBottom;

import java.util.List;

public class SelectParticipatorActivity extends BaseActivity implements SelectParticipatorView {
    /**
     * Package-private so the listener classes in this package can call the presenter directly.
     */
    SelectParticipatorPresenterContract presenter;

    private RecyclerView recyclerView;
    private SelectParticipatorAdapter adapter;
    private SwipeRefreshLayoutBottom refreshLayout;
    private View emptyView;
    private Button confirmButton;

    @Override
    public void showExitDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("确定退出吗？");
        builder.setMessage("本次操作将不被保存");
        builder.setPositiveButton(R.string.ok, new ExitDialogListener(this));
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showParticipants(List<SelectParticipatorBaseItem> list) {
        // The adapter keeps a reference to the list it is given. notifyDataSetChanged then rebinds
        // every row, because no finer change events are sent.
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // Disabling the layout stops bottom swipes from reaching RefreshListener and loadMore.
        refreshLayout.setEnabled(enabled);
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        if (enabled) {
            confirmButton.setTextColor(Color.WHITE);
            confirmButton.setEnabled(true);
        } else {
            // Uses the same grey as the initial disabled state set in onCreate, so both paths look
            // alike.
            confirmButton.setTextColor(Color.parseColor("#899098"));
            confirmButton.setEnabled(false);
        }

    }

    @Override
    public void onBackPressed() {
        // The back key goes to the presenter instead of finishing, so the back key and the back
        // button share one path.
        presenter.goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_participator);

        Button backBtn = (Button) findViewById(R.id.btn_back);
        backBtn.setOnClickListener(new BackClickListener(this));

        Button viewTitle = (Button) findViewById(R.id.text_title);
        viewTitle.setText("选择参与者");
        confirmButton = (Button) findViewById(R.id.btn_right);
        confirmButton.setText("确定");
        // Confirm starts greyed out and disabled until the presenter calls
        // setConfirmEnabled(true).
        confirmButton.setTextColor(Color.parseColor("#899098"));
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        refreshLayout = (SwipeRefreshLayoutBottom) findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SelectParticipatorAdapter(this);
        adapter.setItemClickListener(new ParticipatorItemClickListener(this));
        recyclerView.setAdapter(adapter);

        emptyView = findViewById(R.id.rl_empty);
        // The adapter, refresh layout and empty view are assigned before the presenter is built.
        // Any view callback made during loadParticipants or start can therefore dereference them.
        // loadParticipants receives the launching intent before start runs.
        presenter = new SelectParticipatorPresenter(this, this);
        presenter.loadParticipants(getIntent());
        presenter.start();
    }

    @Override
    public void finishWithResult(Intent data) {
        // close() finishes without calling setResult, so the caller then sees Android's default
        // RESULT_CANCELED instead of this RESULT_OK.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }
}
