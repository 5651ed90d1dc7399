/*
 * Supplies the rows of the schedule list, one row per schedule item, each built from the same
 * inflated layout. The constructor takes the items, the context and a reference day; getView reads
 * title, subtitle, summary and an icon resource id from each item. It draws that icon either as a
 * clock-style drawable built from the item's event id or as a recoloured bitmap of the resource.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollerix.coco.R;
import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.InfoList.ScheduleInfoItem;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.view.ClockDrawable;

import java.lang.ref.SoftReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 用于显示日程的适配器。
 *
 */
public class GroupCalendarAdapter extends BaseAdapter {

	List<InfoItem> items;

	/**
	 * A null today is replaced by the current time, so calendar is never null after construction.
	 */
	public GroupCalendarAdapter(Context context, List<InfoItem> items,
								Calendar today) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.calendar = today;
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
	}

	Context context;

	LayoutInflater inflater;

	private boolean editMode = false;

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	static class ViewHolder {
		TextView location;
		TextView title;
		View dashLine;
		ImageView icon;
	}

	class EventViewHolder extends ViewHolder {
		TextView subtitle;
		TextView endText;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public InfoItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers cannot tell rows apart by id.
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).getType();
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	Calendar calendar;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EventViewHolder holder;

		// Views are recycled through the ViewHolder stored as the tag, so a recycled convertView
		// must come from this adapter to cast to EventViewHolder.
		if (convertView == null) { // 第一次时,将xml转换成View
			convertView = inflater.inflate(2131427533, null);

			holder = new EventViewHolder();
			holder.location = (TextView)convertView.findViewById(R.id.info_list_item_table_location);
			holder.title = convertView.findViewById(R.id.title);
			holder.subtitle = convertView.findViewById(R.id.info_list_item_table_subtitle);
			holder.endText = convertView.findViewById(R.id.end);
			holder.dashLine = convertView.findViewById(R.id.dash_line);
			holder.icon = convertView.findViewById(R.id.icon);

			convertView.setTag(holder);
		} else {
			holder = (EventViewHolder)convertView.getTag();
		}

		// 以上是将每个子view变量声明为类变量以及给其赋值的过程，如果我们不主动销毁原有的View，
		// 就调用存储在ViewHolder中的引用，而不用重新去找每一个子View以及反复的展开、解析xml文件。


		ScheduleInfoItem infoItem = (ScheduleInfoItem)this.getItem(position);
		// 两种日历图标改为按日期绘制的图标，其余图标着色后显示
		if(infoItem.getCount() == 2131165725 || infoItem.getCount() == 2131165726) {
			holder.icon.setImageDrawable(new ClockDrawable(context, new Date(infoItem.getEventId()), Color.parseColor("#FF364054"),context.getResources().getDimension(2131099767)/2));
		}else {
			// Any other id is decoded as a bitmap and tinted to the same dark colour as the clock
			// icon before display.
			SoftReference<Bitmap> bmpRef = new SoftReference<>(BitmapFactory.decodeResource(
					context.getResources(), infoItem.getCount()));
			Bitmap bitmap = BitmapUtils.recolorBitmap(bmpRef.get(), Color.parseColor("#364054"));
			holder.icon.setImageBitmap(bitmap);
		}
		holder.title.setText(infoItem.getTitle());
		// The subtitle goes into the location view and the summary into the end text view.
		holder.location.setText(infoItem.getSubtitle());
		holder.endText.setText(infoItem.getSummary());
		return convertView;
	}

}
