package edge.lighting.core.adapters;

import android.content.Context;

import java.util.ArrayList;

import edge.lighting.core.models.wallpaper.ImageItem;

/**
 * One magical-border category: shown like a rail; the selected video is the one stored as
 * SELECTED_VIDEO_FROM_MAGICAL_URL.
 */
public class MagicalBorderAdapter extends RailAdapter {

    public MagicalBorderAdapter(Context context, ArrayList<ImageItem> items) {
        super(context, items);
        helper = new SelectionHelper(context, this, "SELECTED_VIDEO_FROM_MAGICAL_URL");
    }

    @Override
    public String selectionUrl(ImageItem item) {
        return item.videoUrl;
    }
}
