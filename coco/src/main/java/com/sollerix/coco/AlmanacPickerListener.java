/*
 * Runs when the almanac picker reports a choice: it copies the selected type and option into the
 * query and refreshes its keyword. The title becomes "宜(keyword)" for type 0 and "忌(keyword)" for
 * any other type, then the results are reloaded.
 */
package com.sollerix.coco;

import com.sollerix.huangli.data.AlmanacPicker;

class AlmanacPickerListener implements AlmanacPicker.SelectListener {

    final HuangliJiRiQuery query;

    AlmanacPickerListener(HuangliJiRiQuery query) {
        this.query = query;
    }

    @Override
    public void onSelected(AlmanacPicker picker) {
        query.typeIndex = picker.getSelectedType();
        query.keywordIndex = picker.getSelectedOption();
        // Must run before the title is set, since the title reads query.keyword.
        query.updateKeyword();

        if (query.typeIndex == 0) query.titleText.setText("宜(" + query.keyword + ")");
        else query.titleText.setText("忌(" + query.keyword + ")");

        query.loadResults();
    }


}
