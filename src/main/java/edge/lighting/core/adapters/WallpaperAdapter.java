package edge.lighting.core.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.edgelighting.R;

import java.util.ArrayList;

import edge.lighting.core.models.preset.WallpaperItem;

/**
 * The presets list; the selected preset is the one stored as SELECTED_VIDEO_FROM_PRESET_URL.
 * A tap reports type 1, a tap on the selected preset type 2 (turn it off).
 */
public class WallpaperAdapter extends RecyclerView.Adapter<SelectionHelper.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position, View view, int type);
    }

    public Context context;
    public ArrayList<WallpaperItem> items;
    public OnItemClickListener clickListener;
    public SelectionHelper helper;

    public WallpaperAdapter(Context context, ArrayList<WallpaperItem> items) {
        this.context = context;
        this.items = items;
        helper = new SelectionHelper(context, this, "SELECTED_VIDEO_FROM_PRESET_URL");
    }

    @NonNull
    @Override
    public SelectionHelper.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return SelectionHelper.inflate(parent, R.layout.item_thumbnail);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectionHelper.Holder holder, int position) {
        WallpaperItem item = items.get(position);
        ImageView image = holder.itemView.findViewById(R.id.imgThumbnail);
        SelectionHelper.loadThumbnail(context, image, null, item.imageUrl);
        SelectionHelper.mark(holder.itemView, helper.isSelected(item.videoUrl));
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(holder.getBindingAdapterPosition(), v, helper.isSelected(item.videoUrl) ? 2 : 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
