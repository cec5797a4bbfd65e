package edge.lighting.core.listeners;

import android.widget.SeekBar;

import com.dorridex.edgelighting.activity.MainActivity;

/**
 * A border or notch bar: each change is stored under the key onCreate reads the bar from, and the
 * preview is refreshed.
 */
public abstract class BorderSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public MainActivity activity;
    public String key;

    protected BorderSeekBarListener(MainActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    /** The value stored for a bar position. */
    protected int value(int progress) {
        return progress;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BorderPreview.store(activity, key, value(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
