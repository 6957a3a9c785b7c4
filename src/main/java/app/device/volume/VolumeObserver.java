/*
 * A broadcast receiver that, once registered, reads the music volume through its AudioHelper on
 * every VOLUME_CHANGED_ACTION and passes the percent to the listener. register and unregister both
 * use the constructor's context, and the registered flag makes repeated calls harmless.
 */
package app.device.volume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.core.content.ContextCompat;

/** Tells its listener the media volume percent whenever the system reports a volume change. */
public class VolumeObserver extends BroadcastReceiver {

    public interface VolumeListener {
        void onVolumeChanged(int percent);
    }

    public final Context context;
    public final AudioHelper audioHelper;
    public VolumeListener listener;
    public boolean registered;

    public VolumeObserver(Context context) {
        this.context = context;
        this.audioHelper = new AudioHelper(context);
    }

    public void setListener(VolumeListener listener) {
        this.listener = listener;
    }

    public void register() {
        // The flag keeps the receiver from being registered twice. It also stops unregister from
        // calling unregisterReceiver on a receiver that is not registered, which throws.
        if (!registered) {
            ContextCompat.registerReceiver(context, this, new IntentFilter(AudioManager.VOLUME_CHANGED_ACTION),
                    ContextCompat.RECEIVER_EXPORTED);
            registered = true;
        }
    }

    public void unregister() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onVolumeChanged(audioHelper.getVolumePercent());
        }
    }
}
