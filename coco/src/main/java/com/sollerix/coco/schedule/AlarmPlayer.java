/*
 * Plays the alarm sound and vibration. start(Context) must come first because it stores the
 * context and gets the vibrator and audio manager that playAlarm and stop use. playAlarm restarts
 * from scratch each time: it calls stop, requests transient audio focus, loads the ring path from
 * AlarmPrefs into a new MediaPlayer and vibrates once. AlarmPlayHandler reads and changes the
 * package-visible fields playing, resumable and mediaPlayer when audio focus changes.
 */
package com.sollerix.coco.schedule;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;

import com.sollerix.coco.preferences.AlarmPrefs;

import java.io.File;
import java.io.IOException;

public class AlarmPlayer {

	MediaPlayer mediaPlayer;
	private Vibrator vibrator;
	Context context;
	private final int mode = 2;
	private AudioManager audioManager = null;

	/**
	 * Cleared by AlarmPlayHandler on a transient focus loss. When focus is regained, a false value
	 * triggers a restart.
	 */
	boolean resumable = true;

	boolean playing = false;

	int duration = 0;


	private AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(this);

	public AlarmPlayer() {
	}
	Handler handler = new AlarmPlayHandler(this);

	/**
	 * stop() runs first, so any earlier player is released and its audio focus abandoned before a
	 * new request is made.
	 */
	final void playAlarm(Context context)
	{
		// stop()-Prozedur
		stop();

		// request the AudioFocus
		audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		AlarmPrefs prefs = new AlarmPrefs(context);
		String whenCome = prefs.getAlertRingPath();
		Uri uri = Uri.fromFile(new File(whenCome));

		if(uri==null||uri.toString().equals("file:///")){
			uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		}

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
		try
		{
			// The data source uses the stored this.context, not the parameter. Both refer to the
			// same object when the call comes from start.
			mediaPlayer.setDataSource(this.context, uri);
			startPlayer(mediaPlayer);
			// If setDataSource or startPlayer throws, the catch below sets duration to 0 and
			// resets the player.
			duration = (int) Math.ceil(mediaPlayer.getDuration());
		}
		catch (Exception e)
		{
			duration = 0;
			try
			{
				mediaPlayer.reset();
			}
			catch (Exception ignored) { }
		}

		// Pattern: wait 100 ms, vibrate 250 ms, wait 100 ms, vibrate 500 ms. A repeat index of -1
		// means the pattern plays once.
		vibrator.vibrate(new long[] { 100, 250, 100, 500}, -1);
		// playing is set even when sound setup failed, so a later stop() still releases
		// mediaPlayer.
		playing = true;
	}
	
	/**
	 * Starte den Alarm.
	 *
	 * @param context Context
	 */
	public void start(Context context)
	{
		this.context = context;
		// Set up vibrator
		vibrator = (Vibrator) this.context.getSystemService(this.context.VIBRATOR_SERVICE);
		audioManager = (AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
		playAlarm(context);
	}

	private void startPlayer(MediaPlayer mediaPlayer) throws IOException
	{
		// Schaue nach ob die Lautstärke 0 ist.
		final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// When the notification stream's volume is 0, the player is left unprepared and never
		// started. No exception is raised in that case.
		if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0)
		{
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
			mediaPlayer.setLooping(true);
			mediaPlayer.prepare();
			mediaPlayer.start();
		}
	}
		
	/**
	 * Hole die Dauer.
	 *
	 * @return Dauer in Millisekunden.
	 */
	public int getDuration() {
		return duration;
	}

	public void stop()
	{
		// The player is released only while playing is true. Vibration is cancelled and focus
		// abandoned whenever those services exist.
		if (playing)
		{
			playing = false;

			if (mediaPlayer != null)
			{
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}

		if (vibrator != null)
		{
			vibrator.cancel();
		}

		if (audioManager != null)
		{
			audioManager.abandonAudioFocus(focusListener);
		}
	}
}
