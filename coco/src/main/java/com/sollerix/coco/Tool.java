/*
 * Sets up a tool screen with a top bar and two side menus built from ToolMenuItem entries and shown
 * through MenuAdapter. The left list has fixed navigation entries and an item click listener. The
 * right list shows weather, huangli and holiday entries whose states come from LifeInfoPreferences. Each
 * init method must run after setContentView, since it looks up views by id.
 */
package com.sollerix.coco;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sollerix.coco.preferences.LifeInfoPreferences;
import com.sollerix.coco.view.ListViewForMenuLeft;

import java.util.ArrayList;
import java.util.List;

public class Tool extends BaseActivity {
    LifeInfoPreferences settings;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool);


        initTopBar();
        initLeftMenu();
        initRightMenu();


    }
    /**
     * Adds tool, cover, import and setting entries in that order. Every entry shows a divider
     * except the last. This is the only list here that gets an item click listener.
     */
    private void initLeftMenu() {
        List<ToolMenuItem> menuItems = new ArrayList<ToolMenuItem>();
        ToolMenuItem toolItem = new ToolMenuItem(Tool.this);
        toolItem.iconRes = R.drawable.ic_left_menu_tool_focus;
        toolItem.titleRes = R.string.menu_tool;
        toolItem.showDivider = true;
        menuItems.add(toolItem);

        ToolMenuItem coverItem = new ToolMenuItem(Tool.this);
        coverItem.iconRes = R.drawable.ic_left_menu_cover_focus;
        coverItem.titleRes = R.string.menu_cover;
        coverItem.showDivider = true;
        menuItems.add(coverItem);

        ToolMenuItem importItem = new ToolMenuItem(Tool.this);
        importItem.iconRes = R.drawable.ic_left_menu_import;
        importItem.titleRes = R.string.menu_import;
        importItem.showDivider = true;
        menuItems.add(importItem);

        ToolMenuItem settingItem = new ToolMenuItem(Tool.this);
        settingItem.iconRes = R.drawable.ic_left_menu_setting;
        settingItem.titleRes = R.string.menu_setting;
        settingItem.showDivider = false;
        menuItems.add(settingItem);

        MenuAdapter leftMenuAdapter = new MenuAdapter(Tool.this, Tool.this, menuItems, false);
        ListViewForMenuLeft listView = (ListViewForMenuLeft)findViewById(R.id.left_menulist);
        listView.setAdapter(leftMenuAdapter);
        listView.setOnItemClickListener(new MenuItemClickListener(Tool.this));
    }
    /**
     * Each right-menu entry reads its state from LifeInfoPreferences under the WEATHER, HUANGLI or
     * HOLIDAY key, so calling this again rebuilds the list from the current settings. Only the
     * last entry hides its divider.
     */
    final void initRightMenu() {
        settings = new LifeInfoPreferences(Tool.this);
        ListViewForMenuLeft rightMenu = (ListViewForMenuLeft)findViewById(R.id.right_menulist);
        List<ToolMenuItem> menuItems = new ArrayList<ToolMenuItem>();
        ToolMenuItem weather = new ToolMenuItem(Tool.this);
        weather.iconRes = R.drawable.ic_right_menu_weather;
        weather.titleRes = R.string.menu_weather;
        weather.state = settings.isShown("WEATHER");
        weather.showDivider = true;
        menuItems.add(weather);
        ToolMenuItem huangli = new ToolMenuItem(Tool.this);
        huangli.iconRes = R.drawable.ic_right_menu_huangli;
        huangli.titleRes = R.string.menu_huangli;
        huangli.state = settings.isShown("HUANGLI");
        huangli.showDivider = true;
        menuItems.add(huangli);
        ToolMenuItem holiday = new ToolMenuItem(Tool.this);
        holiday.iconRes = R.drawable.ic_right_menu_holiday;
        holiday.titleRes = R.string.menu_holiday;
        holiday.state = settings.isShown("HOLIDAY");
        holiday.showDivider = false;
        menuItems.add(holiday);
        MenuAdapter menuAdapter = new MenuAdapter(Tool.this, Tool.this, menuItems, true);

        rightMenu.setAdapter(menuAdapter);
    }
    /**
     * Hides the back button and sends next-button clicks to TopBarClickListener.
     */
    private void initTopBar() {
        Button backButton = (Button)findViewById(R.id.topbar_btn_back);
        Button nextButton = (Button)findViewById(R.id.topbar_btn_next);
        Button titleText = (Button)findViewById(R.id.topbar_text_title);

        backButton.setVisibility(View.GONE);
        nextButton.setOnClickListener(new TopBarClickListener(Tool.this));
        titleText.setText(R.string.tool_title);

    }
}
