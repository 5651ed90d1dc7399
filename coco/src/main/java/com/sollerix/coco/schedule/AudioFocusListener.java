/*
 * Forwards each audio focus change to the alarm player's handler as a message with what 2 and the
 * change in arg1.
 */
package com.sollerix.coco.schedule;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final AlarmPlayer player;

    AudioFocusListener(AlarmPlayer player) {
        this.player = player;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        player.handler.obtainMessage(2, focusChange, 0).sendToTarget();;
    }
}
