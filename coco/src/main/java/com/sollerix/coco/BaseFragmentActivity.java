package com.sollerix.coco;

import androidx.fragment.app.FragmentActivity;

/**
 * Common base of the app's screens that host support fragments.
 */
public class BaseFragmentActivity extends FragmentActivity {
}
