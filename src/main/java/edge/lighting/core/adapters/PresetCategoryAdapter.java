package edge.lighting.core.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.edgelighting.R;
import com.dorridex.edgelighting.activity.MainActivity;

import java.util.ArrayList;

import edge.lighting.core.models.preset.PresetCategory;

/** The preset categories; a tap loads that category's presets and highlights it. */
public class PresetCategoryAdapter extends RecyclerView.Adapter<SelectionHelper.Holder> {

    /** The activity installs it with an empty body, so loading is the default. */
    public interface OnCategoryClickListener {
        default void onCategoryClick(Context context, PresetCategory category) {
            ((MainActivity) context).new PresetWallpapersTask(category.wallpapers).execute();
        }
    }

    public Context context;
    public ArrayList<PresetCategory> items;
    public OnCategoryClickListener clickListener;
    // The first category is the one loaded at start.
    public int selectedPosition = 0;

    public PresetCategoryAdapter(Context context, ArrayList<PresetCategory> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public SelectionHelper.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return SelectionHelper.inflate(parent, R.layout.item_category);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectionHelper.Holder holder, int position) {
        PresetCategory category = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.txtCategoryName)).setText(category.name);
        SelectionHelper.mark(holder.itemView, position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            selectedPosition = holder.getBindingAdapterPosition();
            notifyDataSetChanged();
            if (clickListener != null) {
                clickListener.onCategoryClick(context, category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
