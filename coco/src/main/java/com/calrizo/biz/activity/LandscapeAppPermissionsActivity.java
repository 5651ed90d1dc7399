package com.calrizo.biz.activity;

/**
 * The app-permissions page for landscape ads; it shows the same page as AppPermissionsActivity
 * (the orientation comes from its manifest entry).
 */
public class LandscapeAppPermissionsActivity extends AppPermissionsActivity {
}
