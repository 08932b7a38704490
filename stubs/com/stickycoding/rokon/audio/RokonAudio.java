/*
 * Stand-in for the Rokon engine's sound effects (com.stickycoding.rokon.audio): short sounds under
 * assets/, played through one SoundPool.
 */
package com.stickycoding.rokon.audio;

import android.media.AudioAttributes;
import android.media.SoundPool;

public class RokonAudio {

	final SoundPool pool = new SoundPool.Builder().setMaxStreams(4)
			.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();

	public SoundFile createSoundFile(String path) {
		return new SoundFile(this, path);
	}
}
