/*
 * Shows each palette color as an oval swatch, with a check mark on selected items, and forwards
 * taps to one listener with the adapter, position and item. Selection state lives in each item's
 * selected flag, not in the adapter.
 */
package picker;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.make.ColorPalette;

import recycler.BaseRecyclerAdapter;
import recycler.ViewHolder;

public class ColorAdapter extends BaseRecyclerAdapter<ColorPalette.ColorItem, ViewHolder> {
    public ColorItemListener listener;

    public ColorAdapter() {
        super(R.layout.item_color);
    }

    @Override
    public void convert(ViewHolder holder, final ColorPalette.ColorItem item) {
        // Forcing the alpha byte to ff keeps the swatch opaque even when the stored color has no
        // alpha, e.g. 0x3366CC becomes 0xFF3366CC.
        int fillColor = item.fillColor | 0xff000000;
        int strokeColor = item.strokeColor | 0xff000000;
        int[] colors = {fillColor, strokeColor};
        GradientDrawable swatch = new GradientDrawable();
        swatch.setSize(40, 40);
        swatch.setShape(GradientDrawable.OVAL);
        // The two colors form a linear gradient from fill to stroke across the oval.
        swatch.setColors(colors);
        swatch.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        if (item.isDefault) {
            // Default items get a 1px opaque gray outline with red, green and blue all 102; other
            // items get none.
            int outlineColor = (255 << 24) | 102 << 16 | 102 << 8 | 102;
            swatch.setStroke(1, outlineColor);
        } else {
            swatch.setStroke(0, Color.WHITE);
        }
        holder.findView(R.id.view).setBackground(swatch);
        holder.findView(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onColorSelected(ColorAdapter.this, holder.getAdapterPosition(), item);
            }
        });
        if (item.selected) {
            holder.setVisible(R.id.iv_checked, true);
            // Default items use the blue check and every other color the white one.
            holder.setImageResource(R.id.iv_checked, item.isDefault ? R.drawable.icon_right_blue :
                    R.drawable.icon_right_white);
        } else {
            holder.setVisible(R.id.iv_checked, false);
        }
    }

    public void setListener(ColorItemListener listener) {
        this.listener = listener;
    }

    public interface ColorItemListener {
        void onColorSelected(ColorAdapter adapter, int position, ColorPalette.ColorItem item);
    }
}
