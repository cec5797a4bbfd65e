package edge.lighting.core.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.edgelighting.R;

import java.util.ArrayList;

import edge.lighting.core.models.ColorItem;
import edge.lighting.core.utils.AppConstants;

/**
 * The border-colour grid of one colour type (AppConstants.COLOR_TYPE_*): each set is drawn with
 * as many of its colours as the type has. The selected set is the one stored as
 * SELECTED_BORDER_COLOR_FROM_URL.
 */
public class BorderColorAdapter extends RecyclerView.Adapter<SelectionHelper.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position, View view, int type);
    }

    public Context context;
    public ArrayList<ColorItem> items;
    public String colorType;
    public OnItemClickListener clickListener;
    public SelectionHelper helper;

    public BorderColorAdapter(Context context, ArrayList<ColorItem> items, String colorType) {
        this.context = context;
        this.items = items;
        this.colorType = colorType;
        helper = new SelectionHelper(context, this, "SELECTED_BORDER_COLOR_FROM_URL");
    }

    @NonNull
    @Override
    public SelectionHelper.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return SelectionHelper.inflate(parent, R.layout.item_color_set);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectionHelper.Holder holder, int position) {
        ColorItem item = items.get(position);
        String three = AppConstants.COLOR_TYPE_TWO.equals(colorType) ? null : item.colorThree;
        String four = AppConstants.COLOR_TYPE_FOUR.equals(colorType) ? item.colorFour : null;
        holder.itemView.findViewById(R.id.viewSwatch)
                .setBackground(SelectionHelper.swatch(item.colorOne, item.colorTwo, three, four));
        SelectionHelper.mark(holder.itemView, helper.isSelected(item.url));
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(holder.getBindingAdapterPosition(), v, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
