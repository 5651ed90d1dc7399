/*
 * Handler fed with audio-focus changes for an AlarmPlayer. It acts only while the owner is
 * playing: a permanent loss stops playback, a transient loss pauses the player and clears
 * resumable, and a regained focus restarts the alarm.
 */
package com.sollerix.coco.schedule;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;

class AlarmPlayHandler extends Handler {
    final AlarmPlayer owner;

    AlarmPlayHandler(AlarmPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        // audio focus change message
        if (msg.what == 2) {
            switch (msg.arg1) {
                // On gain, playAlarm runs only if the transient-loss branch cleared resumable.
                // playAlarm stops and releases the paused player, then starts a new one rather
                // than resuming.
                case AudioManager.AUDIOFOCUS_GAIN:
                    // resume playback
                    if (owner.playing && !owner.resumable) owner.playAlarm(owner.context);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // hard loss: return to idle state
                    if (owner.playing && owner.mediaPlayer != null) {
                        owner.stop();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // pause playing
                    if (owner.playing && owner.mediaPlayer != null) {
                        // The player is paused, not released, and it stays in the owner's
                        // mediaPlayer field until stop or playAlarm releases it.
                        owner.mediaPlayer.pause();
                        owner.resumable = false;
                    }
                    break;
            }
        }
    }
}
