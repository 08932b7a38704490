/*
 * Stand-in for the Rokon engine's music player (com.stickycoding.rokon.audio): one MediaPlayer for
 * a track under assets/.
 */
package com.stickycoding.rokon.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.stickycoding.rokon.RokonActivity;

import java.io.IOException;

public class RokonMusic {

	private static MediaPlayer mediaPlayer;

	public static void play(String path, boolean loop) {
		if (mediaPlayer != null)
			mediaPlayer.release();
		mediaPlayer = new MediaPlayer();
		try (AssetFileDescriptor file = RokonActivity.currentAssets().openFd(path)) {
			mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
			mediaPlayer.setLooping(loop);
			mediaPlayer.prepare();
		} catch (IOException e) {
			throw new IllegalStateException("No music " + path, e);
		}
		mediaPlayer.start();
	}

	public static void pause() {
		if (mediaPlayer != null && mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	public static MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}
}
