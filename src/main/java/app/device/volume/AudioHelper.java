/*
 * Converts between the music stream's volume steps and percentages, using AudioManager's maximum
 * for that stream.
 */
package app.device.volume;

import android.content.Context;
import android.media.AudioManager;

/** Reads and sets the media volume as a percent of its maximum. */
public class AudioHelper {

    public static final int LOW_VOLUME_PERCENT = 20;

    public final AudioManager audioManager;

    public AudioHelper(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public int getVolumePercent() {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Guards the division. With max 15 and volume 3, 3 * 100 / 15 gives 20.
        if (max <= 0) {
            return 0;
        }
        return Math.round(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / max);
    }

    public void setVolume(int percent) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A percent above 100 is capped, then scaled to steps: 20 percent of max 15 rounds to 3.
        // Flags 0 means no volume UI is shown.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(Math.min(percent, 100) * max / 100f), 0);
    }

    public void setMaxVolume() {
        setVolume(100);
    }

    public void setLowVolume() {
        setVolume(LOW_VOLUME_PERCENT);
    }
}
