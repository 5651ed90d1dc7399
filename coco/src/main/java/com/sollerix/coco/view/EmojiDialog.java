/*
 * A dialog showing a grid of twelve icons. Every touch goes through dispatchTouchEvent to a
 * GestureDetector. A press outside the grid dismisses the dialog, a confirmed tap clicks the icon
 * under it, and a long press starts a drag that floats a label naming the icon under the finger.
 * The static helpers find a known bracketed label at the start of a text and map a label to its
 * large drawable.
 */
package com.sollerix.coco.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sollerix.coco.R;

import java.util.ArrayList;

public class EmojiDialog extends AlertDialog{

    /**
     * emojiNames, emojiIconIds and emojiIconIdsAlt are parallel by index. Index 0 is the entry
     * with no icon, and indexes 1 to 11 pair a bracketed label with a large and a small drawable.
     */
    static String[] emojiNames = {"[删除]","[聚会]","[银行]","[运动]","[汽车]","[火车]","[飞机]","[会议]","[药丸]","[购物]","[礼物]","[宠物]"};
    static int[] emojiIconIds = {0,R.drawable.cal_event_btn_meeting_large,R.drawable.cal_event_btn_bank_large,R.drawable.cal_event_btn_exercise_large,
            R.drawable.cal_event_btn_driving_large,R.drawable.cal_event_btn_train_large,R.drawable.cal_event_btn_fly_large,
            R.drawable.cal_event_btn_conference_large,R.drawable.cal_event_btn_medicine_large,R.drawable.cal_event_btn_shopping_large,
            R.drawable.cal_event_btn_gift_large,R.drawable.cal_event_btn_pets_large};

    static int[] emojiIconIdsAlt = {0,R.drawable.cal_event_btn_meeting,R.drawable.cal_event_btn_bank,R.drawable.cal_event_btn_exercise,
            R.drawable.cal_event_btn_driving,R.drawable.cal_event_btn_train,R.drawable.cal_event_btn_fly,
            R.drawable.cal_event_btn_conference,R.drawable.cal_event_btn_medicine,R.drawable.cal_event_btn_shopping,
            R.drawable.cal_event_btn_gift,R.drawable.cal_event_btn_pets};

    private TextView previewText;
    ArrayList<View> emojiViews;
    /**
     * Screen rectangles of the icon views, allocated on first use and recomputed on every hit
     * test.
     */
    Rect[] emojiBounds = new Rect[emojiNames.length];

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event reaches the detector first; up or cancel then ends any drag and hides the
        // label.
        gestureDetector.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_CANCEL||ev.getAction() == MotionEvent.ACTION_UP){
            dragging = false;
            previewText.setVisibility(View.GONE);
        }
        if (dragging && ev.getAction() == MotionEvent.ACTION_MOVE){
            showPreviewAt(ev);
        }
        // super is never called, so the dialog's child views get no touches, and clicks are
        // delivered by onSingleTapConfirmed calling performClick.
        return true;
    }

    protected EmojiDialog(Context context, View.OnClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emoji_dialog);
        gestureDetector = new GestureDetector(getContext(),new EmojiGestureListener());
        initViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        previewText.setVisibility(View.GONE);
    }

    private void initViews(){
        previewText = (TextView)findViewById(R.id.emoji_preview);

        emojiViews = new ArrayList<View>();
        emojiViews.add(findViewById(R.id.emoji_none));
        emojiViews.add(findViewById(R.id.emoji_1));
        emojiViews.add(findViewById(R.id.emoji_2));
        emojiViews.add(findViewById(R.id.emoji_3));
        emojiViews.add(findViewById(R.id.emoji_4));
        emojiViews.add(findViewById(R.id.emoji_5));
        emojiViews.add(findViewById(R.id.emoji_6));
        emojiViews.add(findViewById(R.id.emoji_7));
        emojiViews.add(findViewById(R.id.emoji_8));
        emojiViews.add(findViewById(R.id.emoji_9));
        emojiViews.add(findViewById(R.id.emoji_10));
        emojiViews.add(findViewById(R.id.emoji_11));

        // Each view's tag is its index into the label and icon arrays, so the shared click
        // listener can tell which icon was chosen. For this reason the views above must be added
        // in array order.
        for (int i = 0;i < emojiViews.size();i++){
            View view = emojiViews.get(i);
            view.setTag(i);
            view.setOnClickListener(itemClickListener);
        }
    }

    GestureDetector gestureDetector;

    class EmojiGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            Rect frame = new Rect();
            findViewById(R.id.emoji_sum).getGlobalVisibleRect(frame);
            // A press outside the grid container dismisses the dialog.
            if (!frame.contains((int)e.getX(),(int)e.getY()))dismiss();
            return super.onDown(e);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            dragging = true;
            showPreviewAt(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Clicks the first icon whose bounds contain the tap; a tap that hits no icon does
            // nothing.
            for (int i = 0;i < emojiViews.size();i++){
                if (emojiBounds[i] == null)
                    emojiBounds[i] = new Rect();
                emojiViews.get(i).getGlobalVisibleRect(emojiBounds[i]);
                if (emojiBounds[i].contains((int)e.getX(),(int)e.getY())){
                    emojiViews.get(i).performClick();
                    break;
                }
            }
            return super.onSingleTapConfirmed(e);
        }
    }

    private boolean dragging;

    private void showPreviewAt(MotionEvent e){
        for (int i = 0;i < emojiViews.size();i++){
            if (emojiBounds[i] == null)
                emojiBounds[i] = new Rect();
            emojiViews.get(i).getGlobalVisibleRect(emojiBounds[i]);
            if (emojiBounds[i].contains((int)e.getX(),(int)e.getY())){
                // Hovering over the entry with no icon hides the label instead of showing one.
                if (i == 0){
                    previewText.setVisibility(View.GONE);
                    return;
                }
                // Icons 1 to 3 put the label 250 px left of the finger at the same height; the
                // rest put it 200 px above. Example: over icon 2 at (600, 400) the label moves to
                // (350, 400).
                if (i < 4){
                    previewText.setX(e.getX()-250);
                    previewText.setY(e.getY());
                }else{
                    previewText.setX(e.getX());
                    previewText.setY(e.getY()-200);
                }
                previewText.setVisibility(View.VISIBLE);
                previewText.setText(emojiNames[i]);
                return;
            }
        }
        previewText.setVisibility(View.GONE);
    }

    private View.OnClickListener itemClickListener;

    /**
     * Returns the length of a known bracketed label at the start of detail, which is where the
     * remaining text begins. Example: emojiNames[1] followed by more text returns 4. It returns 0
     * for null or empty text, text not starting with '[', text with no ']', or any unknown label,
     * including entry 0.
     */
    public static final int getEmojiIndex(String detail){
        if (detail == null || detail.length()==0 )return 0;
        if (detail.charAt(0) != '[')return 0;
        int index=detail.indexOf(']');
        if (index==-1)return 0;
        String emoji=detail.substring(0,index+1);
        for (int i=1;i<emojiNames.length;i++){
            if (emojiNames[i].equals(emoji)){
                return index+1;
            }
        }
        return 0;
    }

    /**
     * detail must equal a label exactly, brackets included, and its drawable comes from the same
     * index in emojiIconIds. Entry 0 and unknown text return null.
     */
    public static Drawable getEmojiDrawable(Context context,String detail){
        for (int i=1;i<emojiNames.length;i++){
            if (emojiNames[i].equals(detail)){
                return context.getResources().getDrawable(emojiIconIds[i]);
            }
        }
        return null;
    }
}
