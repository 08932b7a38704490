/*
 * Stand-in for the Rokon engine's SoundFile (com.stickycoding.rokon.audio): a sound under assets/,
 * loaded the first time it is played, since it can be made before the engine has an activity.
 */
package com.stickycoding.rokon.audio;

import android.content.res.AssetFileDescriptor;

import com.stickycoding.rokon.RokonActivity;

import java.io.IOException;

public class SoundFile {

	private final RokonAudio audio;
	private final String path;
	private int soundId;

	SoundFile(RokonAudio audio, String path) {
		this.audio = audio;
		this.path = path;
	}

	public void play() {
		if (soundId == 0) {
			try (AssetFileDescriptor file = RokonActivity.currentAssets().openFd(path)) {
				soundId = audio.pool.load(file, 1);
			} catch (IOException e) {
				throw new IllegalStateException("No sound " + path, e);
			}
		}
		audio.pool.play(soundId, 1, 1, 1, 0, 1);
	}
}
