/*
 * Click handler for one row of a single-choice list dialog. It toggles that row: clicking the
 * checked row clears the choice, and clicking any other row selects it. The adapter's shared
 * checkedPosition is updated, the builder's itemListener gets the new index, the adapter is
 * refreshed, and, when visible, the first button is greyed out or made active with a
 * ClearSelectionListener.
 */
package com.sollerix.coco.utils;

import android.view.View;

import com.sollerix.coco.R;

class SingleChoiceClickListener implements View.OnClickListener {
    /**
     * Shared adapter; its checkedPosition holds the single selected row, or -1 for none.
     */
    final CustomListDialog.ListBuilder.ItemAdapter holder;
    final int position;
    final CustomListDialog.ListBuilder.ItemAdapter.ViewHolder viewHolder;

    SingleChoiceClickListener(CustomListDialog.ListBuilder.ItemAdapter holder, int position, CustomListDialog.ListBuilder.ItemAdapter.ViewHolder viewHolder) {
        this.holder = holder;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // Example: checkedPosition 2 and a click on row 2 clears it to -1; a click on row 4
        // instead sets it to 4.
        if (this.holder.checkedPosition == this.position) {
            //当前位置已经被选中，点击后是取消操作
            viewHolder.checkIcon
                    .setImageResource(R.drawable.btn_check_off_azure);
            this.holder.checkedPosition = -1;

            // The listener gets -1 here, meaning nothing is selected; builder.itemListener has no
            // null check, so it must be set.
            this.holder.builder.itemListener.onClick(this.holder.dialog,
                    this.holder.checkedPosition);
            // Refreshing the adapter lets the other rows redraw against the new checkedPosition.
            if (this.holder.builder.adapter != null)
                this.holder.builder.adapter.notifyDataSetChanged();
            // 清空按钮不可点击
            if (this.holder.builder.firstButton.getVisibility() == View.VISIBLE) {
                this.holder.builder.firstButton.setTextColor(0xff888e92);
                // The old ClearSelectionListener stays attached; selecting a row again calls
                // setOnClickListener, which makes the button clickable again.
                this.holder.builder.firstButton.setClickable(false);
            }
        } else {
            // 此位置还未选中，选中操作
            viewHolder.checkIcon
                    .setImageResource(R.drawable.btn_check_on_azure);
            // Any earlier selection is replaced, which keeps at most one row selected.
            this.holder.checkedPosition = this.position;
            // 点击之后，此行被选中，将其索引传给监听器
            this.holder.builder.itemListener
                    .onClick(this.holder.dialog, this.position);
            if (this.holder.builder.adapter != null)
                this.holder.builder.adapter.notifyDataSetChanged();
            // 清空按钮可以点击
            if (this.holder.builder.firstButton.getVisibility() == View.VISIBLE) {
                this.holder.builder.firstButton.setTextColor(0xff35adec);
                this.holder.builder.firstButton
                        .setOnClickListener(new ClearSelectionListener(this));
            }
        }
    }
}
