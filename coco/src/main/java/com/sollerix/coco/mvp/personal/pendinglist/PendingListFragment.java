package com.sollerix.coco.mvp.personal.pendinglist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.sollerix.coco.R;
import com.sollerix.coco.schedule.HuodongWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The enterprise to-dos (pendings) page of the list screen: their subjects, a tap opening the
 * pending's detail page. PendingListPresenter fills it; the list is fetched again whenever the
 * page comes back while the hosting screen shows it (view mode -1, the pending page).
 */
public class PendingListFragment extends Fragment {

    /** The hosting screen: which of its pages is shown (-1 the pending page). */
    public interface ViewModeProvider {
        int getViewMode();
    }

    PendingListPresenter presenter;
    private final List<Pending> pendings = new ArrayList<Pending>();
    private ArrayAdapter<String> adapter;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pending_list, container, false);
        ListView listView = (ListView) root.findViewById(R.id.pending_list);
        emptyView = (TextView) root.findViewById(R.id.pending_empty);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openPending(pendings.get(position));
            }
        });
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null && getActivity() instanceof ViewModeProvider
                && ((ViewModeProvider) getActivity()).getViewMode() == -1) {
            presenter.refresh();
        }
    }

    void showPendings(List<Pending> list) {
        pendings.clear();
        if (list != null) {
            pendings.addAll(list);
        }
        if (adapter == null) {
            return;
        }
        adapter.clear();
        for (Pending pending : pendings) {
            adapter.add(pending.getSubject());
        }
        adapter.notifyDataSetChanged();
    }

    void showMessage(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    // The detail page takes the pending's own link as its fdLink value, as the month list's
    // to-do card opens it.
    private void openPending(Pending pending) {
        Intent intent = new Intent(getActivity(), HuodongWebView.class);
        intent.putExtra("url", "https://calendar.example/pending_approval/detail.do?fdLink=" + Uri.encode(pending.getLink(), "/:"));
        intent.putExtra("title", "企业待办详情");
        startActivity(intent);
    }
}
