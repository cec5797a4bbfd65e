package edge.lighting.core.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.edgelighting.R;

import java.util.ArrayList;

import edge.lighting.core.models.wallpaper.ImageItem;

/** A background-image rail; the selected image is the one stored as SELECTED_IMAGE_FROM_RAIL_URL. */
public class RailAdapter extends RecyclerView.Adapter<SelectionHelper.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position, View v, int type);
    }

    public Context context;
    public ArrayList<ImageItem> items;
    public OnItemClickListener clickListener;
    public SelectionHelper helper;

    public RailAdapter(Context context, ArrayList<ImageItem> items) {
        this.context = context;
        this.items = items;
        helper = new SelectionHelper(context, this, "SELECTED_IMAGE_FROM_RAIL_URL");
    }

    @NonNull
    @Override
    public SelectionHelper.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return SelectionHelper.inflate(parent, R.layout.item_thumbnail);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectionHelper.Holder holder, int position) {
        ImageItem item = items.get(position);
        ImageView image = holder.itemView.findViewById(R.id.imgThumbnail);
        SelectionHelper.loadThumbnail(context, image, item.smallImageUrl, item.imageUrl);
        SelectionHelper.mark(holder.itemView, helper.isSelected(selectionUrl(item)));
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(holder.getBindingAdapterPosition(), v, 1);
            }
        });
    }

    /** The item's URL that the stored selection is compared with. */
    public String selectionUrl(ImageItem item) {
        return item.imageUrl;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
