/*
 * Shows one trash tab: the deleted items for the tag given to newInstance, and the loading, empty
 * and item states the presenter asks for through DeletedNoteView. onCreateView binds the views and
 * the adapter first, then creates the presenter, which loads the first page at once. Row taps
 * reach the presenter through FragmentAdapterCallback. A bottom pull loads the next page through
 * PostRefreshRunnable and RefreshRunnable, which read the presenter and swipeRefresh fields
 * directly.
 */
package com.sollerix.coco.mvp.more.vip.deletedschedulenote;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.coco.R;
import com.sollerix.coco.view.recycleview.ScaleInRightAnimator;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayout;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutDirection;

import java.util.List;

public class DeleteScheduleNoteFragment extends Fragment implements DeletedNoteView, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private DelScheduleNoteAdapter adapter;
    RelativeLayout loadingLayout;
    ImageView loadingImage;
    RelativeLayout emptyLayout;
    TextView emptyText;
    SwipeRefreshLayout swipeRefresh;
    NoteActionPresenter presenter;
    private String tag;

    /**
     * The tag travels in the arguments bundle and is read back in onCreateView; "sch_tab" selects
     * the schedule texts, and any other value selects the note texts.
     */
    public static final DeleteScheduleNoteFragment newInstance(String tag){
        DeleteScheduleNoteFragment fragment = new DeleteScheduleNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag",tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initPresenter(String tab) {
        // Each fragment gets its own presenter, so the page counters and the pending-restore flag
        // are kept per tab.
        presenter = new DeletedNotePresenter(getActivity(), this);
        presenter.loadTab(tab);
    }

    private void setEmptyText(String currentTag) {
        if (currentTag.equals("sch_tab")) {
            emptyText.setText("没有被删除的日程");
        }else {
            emptyText.setText("没有被删除的待办");
        }
    }


    @Override
    public void showToast(String msg){
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        // Removes the spinning animation started by showLoading so it doesn't stay attached to the
        // hidden image.
        if (loadingImage.getAnimation() != null){
            loadingImage.setAnimation(null);
        }
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        Animation loadAn = AnimationUtils.loadAnimation(getActivity(), R.anim.a7f010042);
        loadingImage.startAnimation(loadAn);
    }

    @Override
    public void removeItem(int position) {
        adapter.removeItem(position);
    }

    @Override
    public void hideEmptyView() {
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty(String currentTab) {
        emptyLayout.setVisibility(View.VISIBLE);
        setEmptyText(currentTab);
        swipeRefresh.setEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131427486, container, false);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null){
            parent.removeView(rootView);
        }

        tag = getArguments().getString("tag");
        initViews(rootView, tag);

        // initViews has to run first, because loadTab reaches showLoading straight away and that
        // needs loadingLayout and loadingImage bound.
        initPresenter(tag);

        return rootView;
    }

    public void clearList() {
        adapter.clearItems();
    }

    private void initViews(View rootView, String tag) {
        loadingLayout = rootView.findViewById(R.id.pb_loading);
        loadingImage = rootView.findViewById(R.id.loading_image);

        emptyLayout = rootView.findViewById(R.id.empty_layout);
        emptyText = rootView.findViewById(R.id.empty_text);

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        // Only a pull from the bottom edge triggers onRefresh, which is used to load the next
        // page.
        swipeRefresh.setDirection(SwipeRefreshLayoutDirection.BOTTOM);
        swipeRefresh.setOnRefreshListener(this);
        adapter = new DelScheduleNoteAdapter(getActivity(), null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        final ScaleInRightAnimator scaleInAnimator = new ScaleInRightAnimator(new OvershootInterpolator(1f));
        // The 800 ms removal animation plays when a restored row is removed with
        // notifyItemRemoved.
        scaleInAnimator.setRemoveDuration(800);
        recyclerView.setItemAnimator(scaleInAnimator);
        // The callback carries the tab, so the analytics label and the empty text match this
        // fragment.
        adapter.setListener(new FragmentAdapterCallback(this, tag));
    }
    // Pulling from the bottom loads the next page after a short delay
    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        Handler handler = new Handler();
        // After 2000 ms, PostRefreshRunnable starts the next-page load on the UI thread.
        handler.postDelayed(new PostRefreshRunnable(this), 2000);
    }

    @Override
    public void showItems(List<DeletedNoteItem> list) {
        // Ends the refresh indicator for both successful and failed loads, since the presenter
        // calls showItems in both cases.
        swipeRefresh.setRefreshing(false);
        // A null list, sent on failure or for an empty page, leaves the rows already shown in
        // place.
        if (list != null) {
            adapter.addItems(list);
        }
    }
}
