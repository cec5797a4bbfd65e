package edge.lighting.core.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorridex.edgelighting.R;

import java.util.ArrayList;

/**
 * An adapter's `helper`: the selected item is the one whose URL is stored under `key` in the
 * default SharedPreferences. The key is read again on every bind, so refresh() (or
 * notifyDataSetChanged()) redraws the current selection. Also holds the small binding helpers the
 * adapters share.
 */
public class SelectionHelper {

    public Context context;
    public RecyclerView.Adapter<?> adapter;
    public String key;

    public SelectionHelper(Context context, RecyclerView.Adapter<?> adapter, String key) {
        this.context = context;
        this.adapter = adapter;
        this.key = key;
    }

    /** Re-reads the selection and redraws the list. */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /** Whether value is the URL stored under key. */
    public boolean isSelected(String value) {
        if (value == null || value.isEmpty()) {
            return false;
        }
        return value.equals(PreferenceManager.getDefaultSharedPreferences(context).getString(key, null));
    }

    public static void mark(View view, boolean selected) {
        view.setBackgroundResource(selected ? R.drawable.bg_selected : R.drawable.bg_unselected);
    }

    public static Holder inflate(ViewGroup parent, int layout) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    /** Loads the small image when there is one, else the full image. */
    public static void loadThumbnail(Context context, ImageView view, String smallUrl, String url) {
        String source = smallUrl != null && !smallUrl.isEmpty() ? smallUrl : url;
        Glide.with(context).load(source).into(view);
    }

    /** A left-to-right gradient of the given colours; null or empty ones are skipped. */
    public static GradientDrawable swatch(String... colors) {
        ArrayList<Integer> parsed = new ArrayList<>();
        for (String c : colors) {
            if (c != null && !c.isEmpty()) {
                parsed.add(Color.parseColor(c));
            }
        }
        // A gradient needs two colours: one colour is drawn solid, none as transparent.
        while (parsed.size() < 2) {
            parsed.add(parsed.isEmpty() ? Color.TRANSPARENT : parsed.get(0));
        }
        int[] values = new int[parsed.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = parsed.get(i);
        }
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, values);
    }

    /** The one view holder all the adapters use; views are found through itemView. */
    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
