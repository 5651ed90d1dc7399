/*
 * Resolves the SDK's layout, view id, attribute and drawable resources by name at run time. Every
 * method takes a Context, fetches ResourceMapper.getInstance(context) and asks it for one resource
 * kind under a fixed string, returning the int id. Nothing is cached in this class, so each call
 * repeats the lookup. Because lookup is by string, each name must match the packaged resource
 * exactly. Several method names differ from the name they look up, often by an extra hl or
 * template_item part.
 */
package com.umeng.newxp.view.handler.ewall;

import android.content.Context;

import com.umeng.common.ufp.ResourceMapper;

public class IDMapper {
    /**
     * Looks up umeng_xp_hl_ew_main, with hl added, not a resource named exactly like the method.
     */
    public static int layout_umeng_xp_ew_main(Context context) {
        return ResourceMapper.getInstance(context).layout("umeng_xp_hl_ew_main");
    }
    /**
     * The grid and list template layouts here keep the method's name minus the layout_ prefix.
     */
    public static int layout_umeng_xp_hl_template_grid_waterflow(Context context) {
        return ResourceMapper.getInstance(context).layout("umeng_xp_hl_template_grid_waterflow");
    }
    public static int layout_umeng_xp_hl_template_grid_app(Context context) {
        return ResourceMapper.getInstance(context).layout("umeng_xp_hl_template_grid_app");
    }
    /**
     * The gaigai item template, whose name also matches once layout_ is dropped.
     */
    public static int layout_umeng_xp_hl_template_item_gaigai(Context context) {
        return ResourceMapper.getInstance(context).layout("umeng_xp_hl_template_item_gaigai");
    }
    public static int layout_umeng_xp_hl_template_list(Context context) {
        return ResourceMapper.getInstance(context).layout("umeng_xp_hl_template_list");
    }

    /**
     * From here to the title text method, these look up view ids rather than layouts, each under
     * the same name as its method.
     */
    public static int umeng_xp_ew_layout_logo(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_layout_logo");
    }

    public static int umeng_xp_ew_layout_search(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_layout_search");
    }

    public static int umeng_xp_ew_curtain(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_curtain");
    }

    public static int umeng_xp_ew_search_result_content(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_search_result_content");
    }

    public static int umeng_xp_ew_search_result_layout(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_search_result_layout");
    }

    public static int umeng_xp_ew_search_text(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_search_text");
    }

    public static int umeng_xp_content(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_content");
    }

    public static int umeng_xp_preloading(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_preloading");
    }


    /**
     * The id string is spelled describle, and any other spelling would not resolve.
     */
    public static int umeng_xp_ew_item_describle(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_item_describle");
    }

    public static int umeng_xp_ew_search_delete(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_search_delete");
    }

    public static int umeng_xp_ew_voice_search(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_voice_search");
    }

    public static int umeng_xp_ew_title_search(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_title_search");
    }

    public static int umeng_xp_ew_search_edit(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_search_edit");
    }

    public static int umeng_xp_ew_title_back(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_title_back");
    }

    public static int umeng_xp_ew_pager(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_pager");
    }

    public static int umeng_xp_ew_layout_content(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_layout_content");
    }

    public static int umeng_xp_ew_item_sells(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_item_sells");
    }

    /**
     * UMWallFragment.onCreateView adds the template content view into this frame.
     */
    public static int umeng_xp_ew_content_frame(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_content_frame");
    }

    public static int umeng_xp_ew_item_price(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_item_price");
    }

    public static int umeng_xp_ew_title_layout(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_title_layout");
    }

    public static int umeng_xp_ew_pageIndicator(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_pageIndicator");
    }


    /**
     * Footer shown by UMWallFragment.loadMore while a further page loads.
     */
    public static int umeng_xp_ew_footview(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_footview");
    }

    /**
     * Shown by UMWallFragment during the first load.
     */
    public static int umeng_xp_ew_page_loading(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_page_loading");
    }

    /**
     * UMWallFragment keeps this inner view as its rootView field.
     */
    public static int umeng_xp_ew_root(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_root");
    }

    /**
     * UMWallFragment sets a click listener on this view and makes it visible when nothing can be
     * listed.
     */
    public static int umeng_xp_ew_error(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_error");
    }


    public static int umeng_xp_ew_item_imv(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_item_imv");
    }

    public static int umeng_xp_ew_title_cancel(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_title_cancel");
    }

    public static int umeng_xp_ew_title_text(Context context) {
        return ResourceMapper.getInstance(context).id("umeng_xp_ew_title_text");
    }


    /**
     * Inflated by UMWallFragment.onCreateView. The resource name carries hl although the method
     * name does not.
     */
    public static int layout_umeng_xp_ew_fragment(Context context) {
        return ResourceMapper.getInstance(context).layout("umeng_xp_hl_ew_fragment");
    }


    /**
     * Title and body layouts each come in a tb and a default variant.
     */
    public static int layout_umeng_xp_hl_title_tb(Context context) {
        return ResourceMapper.getInstance(context).layout("umeng_xp_hl_title_tb");
    }

    public static int layout_umeng_xp_hl_title_default(Context context) {
        return ResourceMapper.getInstance(context).layout("umeng_xp_hl_title_default");
    }

    public static int layout_umeng_xp_hl_body_tb(Context context) {
        return ResourceMapper.getInstance(context).layout("umeng_xp_hl_body_tb");
    }

    public static int layout_umeng_xp_hl_body_default(Context context) {
        return ResourceMapper.getInstance(context).layout("umeng_xp_hl_body_default");
    }

    /**
     * The looked-up name adds item_: this method asks for umeng_xp_hl_template_item_waterfall.
     */
    public static int layout_umeng_xp_hl_template_waterfall(Context context) {
        return ResourceMapper.getInstance(context).layout("umeng_xp_hl_template_item_waterfall");
    }


    /**
     * Likewise asks for umeng_xp_hl_template_item_banner_app.
     */
    public static int layout_umeng_xp_hl_template_banner_app(Context context) {
        return ResourceMapper.getInstance(context).layout("umeng_xp_hl_template_item_banner_app");
    }


    /**
     * Search layout, again with hl added to the looked-up name.
     */
    public static int layout_umeng_xp_hl_ew_search(Context context) {
        return ResourceMapper.getInstance(context).layout("umeng_xp_hl_ew_search");
    }

    /**
     * Theme attribute lookup, the only attr kind in this class.
     */
    public static int attr_vpiTabPageIndicatorStyle(Context context) {
        return ResourceMapper.getInstance(context).attr("vpiTabPageIndicatorStyle");
    }

    /**
     * Drawable names add hl, for example umeng_xp_hl_ew_voice_search for this method.
     */
    public static int drawable_umeng_xp_ew_voice_search(Context context) {
        return ResourceMapper.getInstance(context).drawable("umeng_xp_hl_ew_voice_search");
    }

    public static int drawable_umeng_xp_ew_title_delete(Context context) {
        return ResourceMapper.getInstance(context).drawable("umeng_xp_hl_ew_title_delete");
    }

    /**
     * Tab indicator drawables, again in a tb and a default variant.
     */
    public static int drawable_umeng_xp_hl_indicator_tb(Context context) {

        return ResourceMapper.getInstance(context).drawable("umeng_xp_hl_indicator_tb");
    }

    public static int drawable_umeng_xp_hl_indicator_default(Context context) {
        return ResourceMapper.getInstance(context).drawable("umeng_xp_hl_indicator_default");
    }
}
