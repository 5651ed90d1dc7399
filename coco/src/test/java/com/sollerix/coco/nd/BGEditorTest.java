package com.sollerix.coco.nd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;

import com.sollerix.coco.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Backgrounds: nothing in the app starts BGEditor; started as the manifest declares it, save writes the shown image. */
@RunWith(RobolectricTestRunner.class)
public class BGEditorTest {
    @Test
    public void saveWritesTheShownImageAndReturnsIt() throws Exception {
        File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
        Bitmap red = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent start = new Intent().putExtra("path", picked.getPath());
        BGEditor editor = Robolectric.buildActivity(BGEditor.class, start).setup().get();
        View save = editor.findViewById(R.id.save);
        assertTrue(save.getGlobalVisibleRect(new Rect()));
        save.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent data = shadowOf(editor).getResultIntent();
        assertNotNull(data.getStringExtra("bgu"));
        File saved = new File(data.getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "coco/cache").getPath(), saved.getParent());
        Bitmap back = BitmapFactory.decodeFile(saved.getPath());
        View area = editor.findViewById(R.id.container);
        // the JPEG is the image area as drawn: the picked red picture scaled to cover it
        assertEquals(area.getWidth() + "x" + area.getHeight(), back.getWidth() + "x" + back.getHeight());
        int corner = back.getPixel(5, 5);
        assertTrue(Integer.toHexString(corner), Color.red(corner) > 200 && Color.green(corner) < 50);
    }
}
