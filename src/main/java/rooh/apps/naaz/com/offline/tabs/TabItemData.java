/*
 * Makes one drawer tab row showing an icon and a title. TabAdapter inflates the row through
 * createViewHolder and fills it through bindViewHolder, which picks the selected or normal colours
 * from the checked flag that TabItem keeps. The tint setters should run before binding, since each
 * tint is 0 until set, and 0 as an ARGB colour is fully transparent.
 */
package rooh.apps.naaz.com.offline.tabs;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import naaz.apps.quran.surah.islam.R;

/** A drawer tab with an icon and a title, tinted with the normal or the selected colours by its checked state. */
public class TabItemData extends TabItem<TabItemData.ViewHolder> {

    private final Drawable icon;
    private final String title;
    private int iconTint;
    private int textTint;
    private int selectedIconTint;
    private int selectedTextTint;

    public TabItemData(Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_tab, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void bindViewHolder(ViewHolder holder) {
        holder.title.setText(title);
        holder.icon.setImageDrawable(icon);
        // Both colours are set on every bind, so a recycled holder drops the previous tab's tint.
        // A new checked state shows only after a rebind, such as the one that notifyDataSetChanged
        // triggers in TabAdapter.setSelected.
        holder.title.setTextColor(isChecked() ? selectedTextTint : textTint);
        holder.icon.setColorFilter(isChecked() ? selectedIconTint : iconTint);
    }

    public void setIconTint(int iconTint) {
        this.iconTint = iconTint;
    }

    public void setTextTint(int textTint) {
        this.textTint = textTint;
    }

    public void setSelectedIconTint(int selectedIconTint) {
        this.selectedIconTint = selectedIconTint;
    }

    public void setSelectedTextTint(int selectedTextTint) {
        this.selectedTextTint = selectedTextTint;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, not on every bind.
            icon = itemView.findViewById(R.id.tab_icon);
            title = itemView.findViewById(R.id.tab_title);
        }
    }
}
