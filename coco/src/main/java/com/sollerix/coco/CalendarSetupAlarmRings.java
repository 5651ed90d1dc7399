/*
 * Lets the user pick a reminder ringtone and preview it. reloadRings merges a recursive scan of
 * the system audio folder with external MediaStore audio, drops repeated paths and sorts the rest.
 * It puts a blank entry first, drawn as the silent row, and marks the entry whose title matches
 * the saved ring name. Previews go through one MediaPlayer, which is reset on pause and released
 * on destroy. If the media query fails, storage permission is requested, and a grant triggers a
 * reload.
 */
package com.sollerix.coco;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.funambol.util.r;
import com.sollerix.coco.preferences.AlarmPrefs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CalendarSetupAlarmRings extends BaseActivity {
    /**
     * Created in initView, reset before each preview and on pause, then released and set to null
     * in onDestroy, so playRing must not run after that.
     */
    private MediaPlayer mediaPlayer;

    private final String ringDir = "/system/media/audio";

    /**
     * Index in rings of the row drawn with the check icon. It is 0, the blank first row, when the
     * saved name matches no title.
     */
    int selectedIndex;

    AlarmRingAdapter adapter;

    AlarmPrefs reminderSettings;

    private ListView list;

    /**
     * Backing list for the adapter. After each reload, index 0 holds the blank entry that the
     * adapter draws as the silent row.
     */
    List<RingtoneItem> rings = new ArrayList<>();

    View.OnClickListener clickListener = new AlarmRingsFinishListener(this);

    /**
     * Walks the folder tree depth first and returns one item per regular file, titled by the file
     * name without its last extension.
     */
    private List<RingtoneItem> scanRingFiles(String path) {
        List<RingtoneItem> container = new ArrayList<RingtoneItem>();

        // Any path that contains "camera" or "ui" anywhere returns an empty list, which also skips
        // every subfolder below it.
        if (path.indexOf("camera") >= 0)
            return container;
        if (path.indexOf("ui") >= 0)
            return container;

        File currentDir = new File(path);
        // listFiles gives null for a path that is not a readable directory, and that case returns
        // the empty list.
        File[] files = currentDir.listFiles();
        if (files == null)
            return container;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                container.addAll(scanRingFiles(files[i].getAbsolutePath()));
            } else if (files[i].isFile()) {
                RingtoneItem item = new RingtoneItem();
                // The extension is cut only when the last dot is past the first character, so
                // "Ring.ogg" becomes "Ring" while ".ogg" keeps its full name.
                if (files[i].getName().lastIndexOf(".") > 0)
                    item.title = files[i].getName().substring(0, files[i].getName().lastIndexOf("."));
                else
                    item.title = files[i].getName();
                item.path = files[i].getAbsolutePath();

                if ((item.title == null || item.title.isEmpty())
                        && item.path != null) {
                    item.title = item.path.substring(item.path.lastIndexOf('/') + 1);
                }
                if (item.title == null || item.title.isEmpty())
                    continue;
                container.add(item);
            }

        }
        return container;
    }

    /**
     * Reset first so a player that is already playing or prepared can accept a new source. An
     * empty path plays the system default notification sound instead of a file.
     */
    final void playRing(String ringPath) {
        mediaPlayer.reset();
        try {
            if (ringPath.equals("")) {
                mediaPlayer.setDataSource(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString());
            } else {
                mediaPlayer.setDataSource(ringPath);
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            // prepare is synchronous, so the file is loaded on the calling thread before playback
            // starts. Every failure is only printed, which leaves the preview silent.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both fields start as empty strings, so an item built without values still has non-null title
     * and path.
     */
    class RingtoneItem {
        public String title="";
        public String path="";
    }
    private void initView() {
        setContentView(R.layout.calendar_setting_alarmrings);

        Button recommendButton = (Button) findViewById(R.id.title_text_button);
        recommendButton.setText("提醒铃声");


        Button okButton = (Button) findViewById(R.id.ok_settings);
        okButton.setOnClickListener(clickListener);

        Button shareButton = (Button) findViewById(R.id.share_settings);
        shareButton.setVisibility(View.GONE);
        mediaPlayer = new MediaPlayer();

        adapter = new AlarmRingAdapter(this);
        list = (ListView) findViewById(2131232162);
        list.setAdapter(adapter);
        list.setDivider(null);
        list.setOnItemClickListener(new CalendarSetupAlarmRingsItemClickListener(this));

        // Must run last, because reloadRings calls notifyDataSetChanged on the adapter created
        // above.
        reloadRings();
    }

    /**
     * Lists external audio sorted by title, using the file path as the title when the title column
     * is empty and dropping rows with neither.
     */
    private List<RingtoneItem> queryMediaRings() {
        List<RingtoneItem> mediaItems = new ArrayList<>();

        String[] projection = new String[]{
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
        };
        try {
            Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Audio.Media.TITLE);
            if (cursor != null) {
                int titleIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                int pathIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                RingtoneItem item = null;
                while (cursor.moveToNext()) {

                    // skip rows that repeat the previous item
                    if (item != null && !r.a(item.title) && !r.a(item.path)
                            && (r.a(cursor.getString(titleIndex)) || item.title.equals(cursor.getString(titleIndex)))
                            && (r.a(cursor.getString(pathIndex)) || item.path.equals(cursor.getString(pathIndex)))) {
                        continue;
                    }
                    item = new RingtoneItem();
                    item.title = cursor.getString(titleIndex);
                    item.path = cursor.getString(pathIndex);
                    if ((item.title == null || item.title.isEmpty())
                            && item.path != null) {
                        item.title = item.path.substring(item.path.lastIndexOf('/') + 1);
                    }
                    if (item.title == null || item.title.isEmpty())
                        continue;

                    mediaItems.add(item);
                }
                cursor.close();
            }
        } catch (Exception e) {
            requestStoragePermission();
            e.printStackTrace();
        }
        return mediaItems;
    }

    private void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Uses request code 11. onRequestPermissionsResult ignores the code and reloads
            // whenever storage read access is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 11);
        }
    }

    private void reloadRings() {
        AlarmPrefs reminderSettings = new AlarmPrefs(this);
        List<RingtoneItem> list = scanRingFiles(ringDir);
        list.addAll(queryMediaRings());
        rings.clear();
        Set<String> cached = new HashSet<>();
        // The first item with a given path wins. Scanned system files come before MediaStore rows
        // in the list, so a file found both ways keeps its scanned title.
        for (int i = 0; i < list.size(); i++) {
            if (cached.contains(list.get(i).path)) {
                continue;
            }
            cached.add(list.get(i).path);
            rings.add(list.get(i));

        }
        Collections.sort(rings, new AlarmRingComparator(this));

        // Inserted after sorting, so the blank entry always stays at index 0, whatever the
        // comparator does.
        RingtoneItem firstItem = new RingtoneItem();
        firstItem.title = "";
        firstItem.path = "";
        rings.add(0, firstItem);
        String name = reminderSettings.getAlertRingName();
        selectedIndex = 0;
        // The first title equal to the saved name wins. A saved empty name matches the blank entry
        // at index 0.
        for (int index = 0, l = rings.size(); index < l; index++) {
            if (name.equals(rings.get(index).title)) {
                selectedIndex = index;
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        reminderSettings = new AlarmPrefs(this);
        initView();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        // Resetting here stops any preview still playing when the screen leaves the foreground.
        super.onPause();
        mediaPlayer.reset();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Checks the permission state directly instead of reading grantResults, so any permission
        // callback reloads once storage read access is held.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            reloadRings();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    class AlarmRingViewHolder {
        TextView title;

        ImageView icon;
    }

    /**
     * Draws rings with a title and a check icon, showing the icon only on the row at
     * selectedIndex.
     */
    class AlarmRingAdapter extends BaseAdapter {

        private final Context context;

        private final LayoutInflater inflater;

        public AlarmRingAdapter(Context c) {
            this.context = c;
            inflater = LayoutInflater.from(c);
        }

        @Override
        public int getCount() {
            return rings.size();
        }

        @Override
        public Object getItem(int position) {
            return rings.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AlarmRingViewHolder holder;
            View view;
            // A new row is inflated only when there is no recycled view. Recycled rows carry their
            // holder in the tag, which saves repeated view lookups.
            if (convertView == null) {
                holder = new AlarmRingViewHolder();
                view = inflater.inflate(R.layout.setting_reminder_rings_item, null);
                holder.title = (TextView) view.findViewById(R.id.text);
                holder.icon = (ImageView) view.findViewById(R.id.icon);
                view.setTag(holder);
            } else {
                holder = (AlarmRingViewHolder) convertView.getTag();
                view = convertView;
            }
            holder.icon.setBackgroundResource(R.drawable.setting_reminder_selected_icon);
            // Row 0 shows the silent label instead of its own empty title.
            if(position == 0){
                holder.title.setText(getString(R.string.silent));
            }else {
                holder.title.setText(rings.get(position).title);
            }

            if (position == selectedIndex) {
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.icon.setVisibility(View.INVISIBLE);
            }
            return view;
        }
    }
}
