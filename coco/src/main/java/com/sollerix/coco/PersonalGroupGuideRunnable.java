/*
 * When run, shows a three-page guide for personal group calendars in a dialog over MainTab, unless
 * the tab is destroyed. The pager adapter fills each page with a fixed image by position. Only the
 * third page gets a close handler bound to the dialog. The dialog is non-cancelable, so that
 * handler is the only way out this code provides.
 */
package com.sollerix.coco;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sollerix.coco.preferences.GuidePrefs;

class PersonalGroupGuideRunnable implements Runnable
{

    PersonalGroupGuideRunnable(MainTab tab)
    {
        this.tab = tab;
    }

    public void run()
    {
        // Skips everything once the tab is marked destroyed, since a dialog needs a live activity
        // window.
        if(!tab.destroyed)
        {
			GuidePrefs guidePrefs=new GuidePrefs(tab);
				// Returns early unless isGuideShown reports true for this key, so the guide
				// appears only in that case.
				if(!guidePrefs.isGuideShown("show_personal_group_calendar_guide")){
					return;
				}
            final LayoutInflater inflater = LayoutInflater.from(tab);
            final Dialog dialog = new Dialog(tab, R.style.guide_dialog);
            RelativeLayout dialogLayout = (RelativeLayout)inflater.inflate(R.layout.guide_dialog, null);
            ((ViewPager)dialogLayout.findViewById(R.id.guide_pager)).setAdapter(new PagerAdapter() {

                public void destroyItem(ViewGroup container, int i, Object obj)
                {
                    container.removeView((View)obj);
                }

                public Object instantiateItem(ViewGroup container, int i)
                {
                    View view = inflater.inflate(R.layout.guide_page, null);
                    ImageView imageView = (ImageView)view.findViewById(R.id.guide_image);
                    // Positions other than 0 to 2 never occur because getCount returns 3. Each
                    // page view is both added to the container and returned as its key.
                    switch(i)
                    {
                    case 0:
                        imageView.setImageResource(R.drawable.guide_personal_group_1);
                        break;

                    case 1:
                        imageView.setImageResource(R.drawable.guide_personal_group_2);
                        break;

                    case 2:
                        imageView.setImageResource(R.drawable.guide_personal_group_3);
                        (view.findViewById(R.id.guide_close)).setOnClickListener(new PersonalGroupGuideListener(tab, dialog));
                        break;
                    }
                    container.addView(view);
                    return view;
                }

                public int getCount()
                {
                    return 3;
                }

                public boolean isViewFromObject(View view, Object obj)
                {
                    return view == obj;
                }

            });
            // Content is sized to wrap in both directions.
            dialog.setContentView(dialogLayout, new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Back presses and outside touches cannot close the dialog.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    final MainTab tab;
}
