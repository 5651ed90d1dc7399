/*
 * Handles a media player error by stopping and releasing the player and clearing the alarm
 * player's reference to it.
 */
package com.sollerix.coco.schedule;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    final AlarmPlayer player;

    PlayerErrorListener(AlarmPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mp.stop();
        mp.release();
        player.mediaPlayer = null;
        // Returning true marks the error as handled, so MediaPlayer does not then call its
        // completion listener.
        return true;
    }
}
