/*
 * Lets the user pick one category for a schedule or to-do, from either a private or a work list.
 * The list is first drawn from data cached in CalendarCategoryPrefs, with the row whose title
 * equals the passed tag name checked. CategoryManager is then asked to load the list again through
 * a CategoryLoadCallback. Row clicks reach CategoryGroupSelectListener as a position, and the
 * edited flag decides whether leaving needs a confirmation dialog.
 */
package com.sollerix.coco.schedule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funambol.util.r;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.preferences.CalendarCategoryPrefs;
import com.sollerix.coco.manager.CategoryManager;
import com.sollerix.coco.mvp.group.mygroup.MyGroupFragment;
import com.sollerix.coco.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class ScheduleCategoryActivity extends BaseActivity {
	Context context;
	Button saveButton;
	List<Category> categories=null;
	Category category;
	String tagName;
	/**
	 * An empty id leaves every row unchecked until a category's title matches tagName.
	 */
	String selectedId="";
	MyAdapter adapter;
	private RecyclerView recyclerView;
	CategoryManager categoryManager;

	/**
	 * When true, back opens the discard confirmation instead of closing at once.
	 */
	boolean edited=false;
	/**
	 * isNote only changes the footer text. isWork picks the title, the cached data source and the
	 * flag passed to the load request.
	 */
	boolean isNote=false;//是否待办
	boolean isWork=false;	//是否工作类别

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeated key events from holding back are ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(edited)
				confirmExit();
			else
				finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initButtons() {
		//设置标题
		saveButton = (Button)findViewById(R.id.btn_ok);
		Button cancelButton = (Button)findViewById(R.id.btn_left_icon);
		Button tv_tltle = (Button)findViewById(R.id.title);
		saveButton.setText("保存");
		saveButton.setTextColor(getResources().getColor(R.color.gray));
		saveButton.setEnabled(false);
		saveButton.setOnClickListener(new CategoryConfirmClickListener(this));
		cancelButton.setOnClickListener(new CategoryBackClickListener(this));
		if (isWork){
			tv_tltle.setText("工作类别");
		}else {
			tv_tltle.setText("私有类别");
		}
	}

	/**
	 * The positive button's listener receives this activity, and the negative button gets no
	 * listener.
	 */
	final void confirmExit(){
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
		customBuilder.setTitle("确定退出此次编辑？");
		customBuilder.setMessage("本次编辑将不被保存");
		customBuilder.setPositiveButton("退出",new CategoryExitDialogListener(this));
		customBuilder.setNegativeButton("取消",null);
		CustomDialog dialog = customBuilder.create();
		dialog.show();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		context = this;

		Intent intent = getIntent();
		if (intent != null) {
			// Each extra is read only when present, so missing ones keep the field defaults: a
			// null tag name and false for both flags.
			if (intent.hasExtra("tag_cat")) {
				tagName = intent.getStringExtra("tag_cat");
			}
			if(intent.hasExtra("is_note")){
				isNote = intent.getBooleanExtra("is_note" , false);
			}
			if (intent.hasExtra("isLandray")){
				isWork = intent.getBooleanExtra("isLandray",false);
			}

		}

		recyclerView=(RecyclerView)(findViewById(R.id.recyclerView));
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager layoutManager;
		layoutManager=new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);
		adapter=new MyAdapter(context);
		recyclerView.setAdapter(adapter);
		// The adapter is attached before loadCategories runs, so cached data can be shown as soon
		// as it is parsed.
		adapter.setListener(new CategoryGroupSelectListener(this));

		initButtons();

		loadCategories();

		TextView textView = (TextView)findViewById(R.id.text);
		if (isNote){
			textView.setText("在个人日历页点击右上角列表图标，在列表页面可按类别筛选待办。");
		}else if (isWork){
			textView.setText("1.在个人日历页点击右上角列表图标，在列表页面可按类别筛选日程。\n2.手机端暂不支持类别修改");
		}else {
			textView.setText("在个人日历页点击右上角列表图标，在列表页面可按类别筛选日程。");
		}

	}

	/**
	 * A null result from parseCategories means no usable cache, so the load is requested with
	 * showErrorHint true. Otherwise the cached list is shown first and the request passes false,
	 * because rows are already on screen.
	 */
	private void loadCategories(){
		categoryManager=new CategoryManager();
		CalendarCategoryPrefs calendarCategoryPrefs=new CalendarCategoryPrefs(context);
		String pts;
		if (isWork){
			pts=calendarCategoryPrefs.getWorkList();
		}else {
			pts=calendarCategoryPrefs.getList();
		}
		List<Category>list = categoryManager.parseCategories(pts);
		if(list==null){
			requestCategories(true);
		}
		else{
			categories=list;
			if(categories!=null){
				// The loop doesn't stop at the first match, so with duplicate titles the last
				// one's id is checked.
				for(int i=0;i<categories.size();i++){
					if(categories.get(i).getTitle().equals(tagName))
						selectedId=categories.get(i).getId();
				}
				// setCategories swaps the adapter's own reference, so the activity's categories
				// field and the adapter now point at the same list.
				adapter.setCategories(categories);
				adapter.notifyDataSetChanged();
			}
			requestCategories(false);
		}
	}

	private void requestCategories(final boolean showErrorHint){
		categoryManager.loadCategories(this,true,isWork,
				new CategoryLoadCallback(this, showErrorHint));
	}
	/**
	 * RecyclerView adapter over the current categories. It starts with an empty list, so
	 * getItemCount is 0 until setCategories runs.
	 */
	class MyAdapter extends RecyclerView.Adapter{
		ImageLoader imageLoader;
		DisplayImageOptions displayOptions;
		private MyGroupFragment.ItemClickListener listener;

		public void setCategories(List<Category>list){
			this.categories=list;
		}

		public void setListener(MyGroupFragment.ItemClickListener listener) {
			this.listener = listener;
		}
		List<Category>categories=new ArrayList<Category>();
		public MyAdapter(Context context) {
			super();
			// One shared ImageLoader instance and one set of display options are built once here
			// and reused for every row, decoding with RGB_565.
			imageLoader=ImageLoader.getInstance();
			DisplayImageOptions.Builder build=new DisplayImageOptions.Builder();
			build.showImageForEmptyUri(android.R.color.transparent);
			build.showImageOnFail(android.R.color.transparent);
			build.resetViewBeforeLoading(true);
			build.cacheInMemory(true);
			build.cacheOnDisk(true);
			build.bitmapConfig(Bitmap.Config.RGB_565);
			displayOptions=build.build();
		}
		public Category getItem(int position){
			return categories.get(position);
		}

		//获取下标为position的类别ID
		public String getCategoryId(int position){
			return getItem(position).getId();
		}

		@Override
		public int getItemCount() {
			return categories.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
			ViewHolder holder=(ViewHolder)holder1;
			holder.position=position;
			Category cat=getItem(position);
			// The checkbox image is set in both branches so recycled rows don't keep an old check.
			// The icon is hidden or loaded through ImageLoader depending on r.a(cat.getPic()).
			if(cat!=null){
				holder.titleView.setText(cat.getTitle());
				if(r.a(cat.getPic())){
					holder.icon.setVisibility(View.GONE);
				}else{
					holder.icon.setVisibility(View.VISIBLE);
					imageLoader.displayImage(cat.getPic(), holder.icon, displayOptions);
				}
				if(cat.getId().equals(selectedId))
					holder.checkView.setImageResource(R.drawable.check_box_blue);
				else
					holder.checkView.setImageResource(R.drawable.check_box_gray);
			}
		}


		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
			// Inflating with attachToRoot false lets RecyclerView add the row itself.
			return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_category_item,viewGroup,
					false));
		}

		//内部类
		class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

			//设置TextView类型的标题
			TextView titleView;
			//类别图标
			ImageView icon;
			ImageView checkView;
			//记录当前的位置
			public int position;

			public ViewHolder(View v) {
				super(v);
				//为条目绑定点击监听器
				v.setOnClickListener(this);
				icon=(ImageView)v.findViewById(R.id.icon);
				titleView=(TextView)v.findViewById(R.id.category_title);
				checkView=(ImageView)v.findViewById(R.id.check);
			}


			/**
			 * Reports the position stored at the last bind, and does nothing while no listener is
			 * set.
			 */
			@Override
			public void onClick(View v) {
				if (listener != null) {
					//执行传递过来的点击事件
					listener.onItemClick(position);
				}
			}
		}
	}
}
