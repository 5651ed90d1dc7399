/*
 * Activity that shows a grid of selectable icons under a title bar with cancel and confirm
 * buttons, and starts out reporting RESULT_CANCELED. The grid's contents come from IconAdapter and
 * taps go to ItemClickHandler, both given this activity, and selection state lives in
 * selectedIndex and selectedIcon. Two static tables, drawable ids and png file names, each hold 89
 * entries, and the static findMarkName turns a file name into a "mark_" name by its position in
 * the file-name table, without needing an activity instance.
 */
package com.sollerix.coco.template;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.CancelClickListener;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.ImageLoadTask;

public class IconSelector extends BaseActivity {
    /**
     * Drawable resource ids in a fixed order, built once when the class loads and shared by all
     * instances.
     */
    static final int[] iconIds = new int[]
            {
                    R.drawable.a7f0202a5, R.drawable.a7f02027e, R.drawable.a7f020279, R.drawable.a7f020278, R.drawable.a7f020283, R.drawable.a7f02027a, R.drawable.a7f0202a7,
                    R.drawable.a7f020296, R.drawable.a7f020294, R.drawable.a7f02029c, R.drawable.a7f020286, R.drawable.a7f02028e, R.drawable.a7f020280, R.drawable.a7f02029e,
                    R.drawable.a7f0202a4, R.drawable.a7f020292, R.drawable.a7f020293, R.drawable.a7f02029b, R.drawable.a7f02027b, R.drawable.a7f020295, R.drawable.a7f020298,
                    R.drawable.a7f0202a0, R.drawable.a7f02027c, R.drawable.a7f0202a6, R.drawable.a7f0202a2, R.drawable.a7f0202a9, R.drawable.a7f02028f, R.drawable.a7f020291,
                    R.drawable.a7f020281, R.drawable.a7f02029f, R.drawable.a7f0202ab, R.drawable.a7f020289, R.drawable.a7f020284, R.drawable.a7f020297, R.drawable.a7f020290,
                    R.drawable.a7f020282, R.drawable.a7f020285, R.drawable.a7f02027f, R.drawable.a7f02028b, R.drawable.a7f0202a8, R.drawable.a7f020288, R.drawable.a7f02028c,
                    R.drawable.a7f02027d, R.drawable.a7f02029a, R.drawable.a7f0202a3, R.drawable.a7f0202aa, R.drawable.a7f02029d, R.drawable.a7f020299, R.drawable.a7f0202a1,
                    R.drawable.a7f02028a, R.drawable.a7f020287, R.drawable.a7f020252, R.drawable.a7f020253, R.drawable.a7f020254, R.drawable.a7f020255, R.drawable.a7f020256,
                    R.drawable.a7f020257, R.drawable.a7f020258, R.drawable.a7f020259, R.drawable.a7f02025a, R.drawable.a7f02025b, R.drawable.a7f02025c, R.drawable.a7f02025d,
                    R.drawable.a7f02025e, R.drawable.a7f02025f, R.drawable.a7f020260, R.drawable.a7f020261, R.drawable.a7f020262, R.drawable.a7f020263, R.drawable.a7f020264,
                    R.drawable.a7f020265, R.drawable.a7f020266, R.drawable.a7f020267, R.drawable.a7f020268, R.drawable.a7f020269, R.drawable.a7f02026a, R.drawable.a7f02026b,
                    R.drawable.a7f02026c, R.drawable.a7f02026d, R.drawable.a7f02026e, R.drawable.a7f02026f, R.drawable.a7f020270, R.drawable.a7f020271, R.drawable.a7f020272,
                    R.drawable.a7f020273, R.drawable.a7f020274, R.drawable.a7f020275, R.drawable.a7f020276, R.drawable.a7f020277,
            };
    /**
     * Positions matter: findMarkName returns "mark_" plus the index, so reordering or inserting
     * entries changes the names returned for existing files, while adding at the end keeps earlier
     * indices.
     */
    final static String[] iconFileNames = {"8f502360-d93d-4110-9417-ce201003f300.png", "9385141a-c4e3-45cf-867b-bf5a085be490.png", "5356b3e6-aa97-4d1f-9595-45132a52562b.png",
            "b8af8b8c-2e1e-4fe0-93ac-8e575447d66d.png", "cb11882b-c12f-4266-af9b-ada2b6e66dc9.png", "341859e8-12e8-4dc9-9615-26db0f6cc491.png",
            "7bd07450-6720-4b8b-b7d9-5982ed19e028.png", "fbf2da40-3b46-4b2d-9b6b-8d309a7f9574.png", "5007f25c-d169-4e98-b5a6-c728a7d3aa84.png",
            "8996fdaa-673c-4923-a37d-fd168c669c55.png", "ebe72506-2520-4931-9aca-8b34f6d0dfaf.png", "252d1b7b-afad-4ea4-8030-1bc58d7f9d56.png",
            "cf2566ce-924f-4d68-917b-b77a523a57aa.png", "5a01106f-b472-44e1-b50f-e3d6cb1756ec.png", "30d54655-907b-4bc4-9942-f4e957a3a1fe.png",
            "fb66bc6f-1c27-419f-b359-593a280b3c84.png", "57ea5da4-7741-4149-ba25-4a8e4033b9be.png", "28ae42f7-150e-4240-9838-f4c3e7949377.png",
            "66c40b54-03c5-409c-8a1e-ea1b3cb78daa.png", "f03f6ad9-6cc4-42a6-8473-969a2e7e1d57.png", "5902c560-191d-492d-9cff-a99f80dceee1.png",
            "b1680f87-d1cd-43ff-8a8b-ae9c1939e9fb.png", "64a48695-500a-42d2-8e76-1232d2e8923b.png", "8868061d-4c90-41c7-a783-2fd7ae0caa35.png",
            "1993d804-4fa6-4afc-8986-d3dace02c081.png", "f718734e-4f60-4c73-a930-a292e8ab9855.png", "7b44b4cd-2adc-47bb-a0ad-a28f948f8922.png",
            "bc5026bf-f8b9-4e02-b309-67de6aaf51c4.png", "916db5a0-bff5-4b64-85be-ce56094aed70.png", "c0bdc016-3355-4dd8-b2b0-afe816eba0b5.png",
            "dffc6e93-3d97-49be-89eb-7f4bb57a7f6a.png", "0925bb6a-d85f-4fb8-bf19-1916f5943a83.png", "61df734d-2098-444f-9065-450642de2599.png",
            "fbe09faa-0e2e-4466-a74e-ffe891b24b73.png", "0e54fa6d-0a25-4fb2-8861-5fa393b33cd0.png", "e0f55679-5f2b-4704-91a0-506a14d67c2b.png",
            "47a3150b-0721-463f-895f-a321d26c8836.png", "787e6657-07d7-4223-af2f-757a32635fad.png", "68b58d62-dbab-460d-8e1f-db7e8c1538ec.png",
            "dc7b5489-3bdf-4f48-acf5-fe177f9963a9.png", "65680131-e1d0-4283-a5f6-9513a48cca25.png", "1b1fecad-2023-40d2-84e0-d01d942f9b90.png",
            "3b10cb4a-aa62-4668-8514-76accab61d0e.png", "9eb68397-7e2b-4f1c-a7e4-c51a39707f9e.png", "2eb915d4-ce92-4be4-8a3d-10a08c15c91a.png",
            "a93153ea-ee1f-4832-a783-8733cefe1914.png", "ae78522c-1921-43fd-a12d-00081f2f11c3.png", "b3906688-1c49-4812-9bdf-1995a0196ff1.png",
            "035e9e7c-de2f-4c97-8b46-01ba974f8555.png", "339c2704-fda2-4cf5-9ab6-9b9eddc3723a.png", "87ba4956-bb28-4506-99a6-505f1f406ed7.png",
            "e2d7a2df-57be-419b-8e1c-f60c3de98e0f.png", "73be7358-0545-4af3-9786-ebc3636ccec0.png", "63465538-411f-4f7a-8d8b-8fc2808427e7.png",
            "b888fdf7-5847-43bf-820b-484d283a5716.png", "5d6e0408-bc8d-47f6-ac42-6a9a34f0740d.png", "8bcd6b94-bbba-4ae4-a25a-368ec1f55cf2.png",
            "49eb1447-30c1-4c62-8cff-036027e5f20b.png", "f3aaea8a-a355-4f2c-ab29-7d2f9a68d87f.png", "f18d5f2a-679c-49f2-97f8-7122fbc8736f.png",
            "9f52c807-648e-4b73-80dd-b9078af3aa6a.png", "9e8c6d09-35b1-41bd-b59f-79c599c7c374.png", "07456056-0428-4885-808e-6e3c9df6eeb1.png",
            "b376b15f-1d37-4b36-9c26-b523c92be33a.png", "486dccb8-5274-4203-bde2-6e6111043976.png", "d7fc089b-3cef-49e4-a963-ddbdd05f8d03.png",
            "ca5018bb-0800-4ad3-ac87-8222448eb78b.png", "a2381408-e297-49fa-8029-73d3e2a1cddd.png", "349aa56f-ec10-4cd3-b244-47ae29e8818f.png",
            "03401f50-0ca6-4294-8539-125d6f1eb419.png", "0ca722c9-63b1-4e8e-955f-fbed42b1b02b.png", "e098f404-69ec-4833-a431-f842a79112e9.png",
            "074f9564-efe8-42c6-97de-ba2cc36fb65a.png", "0f32966c-8c32-4c00-9ba1-8ba39f0b3be5.png", "1d419fd8-28e1-4762-ad0a-4aaec1e13d7a.png",
            "5465f96b-4c35-4f24-9ce9-13f86c034593.png", "41d9bb7d-8f8a-47a2-b26a-91d8ea8bc711.png", "756b05e9-890a-4c4d-8718-1195c7526270.png",
            "6c708f13-402a-4449-bb69-a13318abd842.png", "fce0a68e-b9f1-4ff9-8959-e5fafe90cde5.png", "ca175c51-e9de-4966-9333-7f24012a6b00.png",
            "5e45f8ba-d723-4675-ad03-b31d49b0ce27.png", "4a3fb073-ce61-4235-8e20-bf4ca19c8a9b.png", "6bff0989-d44e-4d9a-8ecc-393c7c699fac.png",
            "d236dfa1-c983-4b49-a3be-b4c5a3bb24a4.png", "594182f9-6543-486e-92bb-e9d634e3b043.png", "5965f8a0-8cbd-4e31-971b-83ceabd3ad3d.png",
            "25b89ea9-fc64-4ef0-a2d2-a016c4994c68.png", "e7537b3f-b4e9-4ad0-934b-e9854146388c.png"
    };

    private GridView iconGrid;
    private IconAdapter adapter;
    /**
     * Built during field initialisation, before onCreate, and attached to the grid at the end of
     * onCreate.
     */
    AdapterView.OnItemClickListener itemClickListener = new ItemClickHandler(this);
    /**
     * Starts at -1, which no grid position can have.
     */
    int selectedIndex = -1;

    private String selectedIcon = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.template_icon_selector);

        // Set first so that leaving by back or cancel reports RESULT_CANCELED to the caller unless
        // another result is set later.
        this.setResult(RESULT_CANCELED);
        // The title is a Button in this layout; it shows the prompt text.
        Button titleText = (Button) this.findViewById(R.id.btn_title_txt);
        titleText.setText(R.string.please_select);

        Button cancelBtn = (Button) this.findViewById(R.id.title_btn_left);
        cancelBtn.setOnClickListener(new CancelClickListener(this));
        Button confirmBtn = (Button) this.findViewById(R.id.title_btn_right);
        // The right title button is shown explicitly and labelled as confirm.
        confirmBtn.setVisibility(View.VISIBLE);
        confirmBtn.setText(R.string.confirm);
        confirmBtn.setOnClickListener(new ConfirmClickListener(this));

        iconGrid = (GridView) this.findViewById(R.id.icons_grid);
        // The adapter is given this activity and is created after setContentView, once the grid
        // exists.
        adapter = new IconAdapter(this);
        iconGrid.setAdapter(adapter);
        // GridView spacing is given in pixels, so the gap is 20 px whatever the screen density.
        iconGrid.setVerticalSpacing(20);

        iconGrid.setOnItemClickListener(itemClickListener);
    }

    /**
     * Linear search in table order, where the first exact, case-sensitive match wins;
     * ImageLoadTask.getFileName first derives the name to compare from the argument. If it equals
     * the third entry the result is "mark_2", and a match on the last entry gives "mark_88".
     */
    public static String findMarkName(Context context, String iconFileName) {
        String iconName = ImageLoadTask.getFileName(iconFileName);
        for (int i = 0; i < iconFileNames.length; i++) {
            if (iconFileNames[i].equals(iconName)) {
                return "mark_" + i;
            }
        }
        // No entry matched, so callers must handle null.
        return null;
    }
}
