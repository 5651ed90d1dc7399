/*
 * Shows a list of enterprises and forwards the user's pick to a presenter. onCreate binds the
 * title bar and list, then creates an EnterprisePresenter with this activity as its view and asks
 * it to load; results arrive through the overridden view methods. showEnterprises installs an
 * adapter that copies the list, and a row tap looks up that row's Enterprise and passes its id to
 * presenter.selectEnterprise. The inner adapter reuses row views through a ViewHolder kept in each
 * view's tag.
 */
package com.sollerix.coco.mvp.login.landray.selectenterprise;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;

import java.util.ArrayList;
import java.util.List;

public class SelectEnterpriseActivity extends BaseActivity implements EnterpriseContract.EnterpriseView {

    Button backButton;
    Button titleButton;
    ListView listView;

    EnterprisePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_enterprise_layout);
        initViews();
        // initViews must run before the presenter exists, because the view callbacks write to
        // titleButton and listView, which would still be null if the presenter called back during
        // loadEnterprises.
        presenter = new EnterprisePresenter(this, this);
        presenter.loadEnterprises();
    }

    private void initViews() {
        // This screen only uses the left and centre title buttons, so the right one is hidden.
        View rightButton = findViewById(R.id.title_right_button);
        rightButton.setVisibility(View.GONE);
        backButton = (Button) findViewById(R.id.title_left_button);
        titleButton = (Button) findViewById(R.id.title_text_button);
        listView = (ListView) findViewById(R.id.listview);
    }

    @Override
    public void setTitle(String title) {
        titleButton.setText(title);
    }

    @Override
    public void bindBackClick() {
        // Back simply finishes the activity without setting a result.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void showEnterprises(final List<Enterprise> enterprises) {
        // Each call replaces the adapter and the click listener, so a second delivery of
        // enterprises fully replaces the rows shown.
        listView.setAdapter(new EnterpriseAdapter(SelectEnterpriseActivity.this, enterprises));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The enterprise is read from the adapter's own copy at the tapped position, not
                // from the captured list.
                EnterpriseAdapter adapter = (EnterpriseAdapter) (adapterView.getAdapter());
                Enterprise enterprise = adapter.getEnterprise(i);
                presenter.selectEnterprise(enterprise.getId());
            }
        });
    }

    @Override
    public void showError(Object o) {

    }

    class EnterpriseAdapter extends BaseAdapter{
        List<Enterprise> enterprises = new ArrayList<Enterprise>();
        LayoutInflater inflater;

        public EnterpriseAdapter(Context context, List<Enterprise> enterprises) {
            inflater = LayoutInflater.from(context);
            // The elements are copied into the adapter's own list, so later changes to the
            // caller's list do not change the rows shown.
            this.enterprises.addAll(enterprises);
        }

        @Override
        public int getCount() {
            return enterprises.size();
        }

        @Override
        public Object getItem(int i) {
            return getEnterprise(i);
        }

        public Enterprise getEnterprise(int i){
            return enterprises.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A null view means there is nothing to recycle, so a row is inflated and its child
            // views are cached in a ViewHolder; recycled rows take the holder from their tag.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.select_enterprise_item, null);
                // The minimum height is 60 dp converted to pixels; for example, at density 2.0
                // that is 120 px.
                view.setMinimumHeight(
                        (int) (SelectEnterpriseActivity.this.getResources().getDisplayMetrics().density * 60));
                view.setBackgroundColor(Color.WHITE);
                viewHolder.nameText = (TextView) view.findViewById(R.id.name);
                viewHolder.selectionIcon = (ImageView) view.findViewById(R.id.selection);
                viewHolder.selectionIcon.setImageResource(R.drawable.schedule_edit_item_arrow_right);
                view.setTag(viewHolder);
            }
            else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // The name is set on every call because a recycled row may still show another
            // enterprise's name.
            viewHolder.nameText.setText(getEnterprise(i).getName());
            return view;
        }

        class ViewHolder {
            TextView nameText;
            ImageView selectionIcon;
        }
    }
}
