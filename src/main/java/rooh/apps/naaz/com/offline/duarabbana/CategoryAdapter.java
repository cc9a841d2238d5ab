/*
 * Binds dua categories into a RecyclerView list, with search filtering and fast-scroll section
 * titles. items is the list on screen and allItems the full list; CategoryFilter sets query and
 * swaps items, and binding then highlights matches in both names. Each row gets a
 * CategoryClickListener that stores the tapped position in QuranPrefs and hands the category to
 * the RabbanaListFragment. Binding marks as selected the row whose position equals the stored one.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.UiUtils;
import rooh.apps.naaz.com.offline.activity.RabbanaListFragment;

/**
 * Lists dua categories and highlights the last opened one. bookmarksMode picks whether that
 * selection comes from the bookmark preference or the normal one.
 */
public class CategoryAdapter
        extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>
        implements Filterable, SectionTitleProvider
{
    /**
     * Maps each category's English name to the number shown in its id column; a name that is not a
     * key gets null from get.
     */
    public static final Map<String, Integer> categoryIds = new HashMap<>(6);
    boolean bookmarksMode;
    Context context;
    public int highlightColor;
    private NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * Rows currently shown; CategoryFilter results replace it, while allItems keeps the list
     * passed in.
     */
    List<Category> items;
    /**
     * Last search text set by CategoryFilter; null or empty means names are shown without
     * highlighting.
     */
    String query;
    List<Category> allItems;
    private LayoutInflater inflater;
    RabbanaListFragment listener;

    static
    {
        categoryIds.put("Forgiveness", Integer.valueOf(3));
        categoryIds.put("Benefits", Integer.valueOf(1));
        categoryIds.put("Protection against hell", Integer.valueOf(6));
        categoryIds.put("Guidance", Integer.valueOf(4));
        categoryIds.put("Patience", Integer.valueOf(5));
        categoryIds.put("Faith", Integer.valueOf(2));
    }

    public CategoryAdapter(boolean bookmarksMode, RabbanaListFragment listener, Context ctx, List<Category> items, int color)
    {
        this.context = ctx;
        this.listener = listener;

        this.bookmarksMode = bookmarksMode;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.query = null;
        this.allItems = items;
        this.highlightColor = ContextCompat.getColor(ctx, R.color.colorPrimaryIslamicLight);
    }

    /**
     * A new filter is made on each call, and each of them writes to this adapter's query and
     * items.
     */
    public Filter getFilter()
    {
        return new CategoryFilter(this);
    }

    public int getItemCount()
    {
        // A null list counts as zero rows.
        return this.items == null ? 0 : this.items.size();
    }

    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);

        return new CategoryViewHolder(view);
    }

    @Override
    public String getSectionTitle(int pos)
    {
        // Titles are one-based and locale formatted, so position 0 shows as 1.
        return this.numberFormat.format(pos + 1);
    }

    public void onBindViewHolder(CategoryViewHolder holder, int position)
    {
        Category category = items.get(position);
        if (category != null) {
            // Without a query the names are set as plain strings; otherwise each is wrapped in a
            // SpannableString and matches of query are coloured with highlightColor.
            if ((this.query == null) || (this.query.equals("")))
            {
                // The shown number comes from categoryIds by English name, not from
                // category.number, which only decides whether any number is shown; Guidance shows
                // 4 in local digits.
                if (category.number != null) {
                    String val = UiUtils.formatLocalizedNumber(categoryIds.get(category.englishName), this.context);
                    holder.idView.setText(val);
                } else {
                    holder.idView.setText("");
                }
                holder.nameArabic.setText(category.arabicName);
                holder.nameView.setText(category.englishName);
            } else {
                SpannableString finalEnglish = new SpannableString(category.englishName);
                UiUtils.highlightSpannableString(query, finalEnglish, highlightColor);
                SpannableString finalArabic = new SpannableString(category.arabicName);
                UiUtils.highlightSpannableString(query, finalArabic, highlightColor);
                if (category.number != null) {
                    String val = UiUtils.formatLocalizedNumber(categoryIds.get(category.englishName), this.context);
                    holder.idView.setText(val);
                } else {
                    holder.idView.setText("");
                }
                holder.nameArabic.setText(finalArabic);
                holder.nameView.setText(finalEnglish);
            }
            // Selection compares the adapter position with the stored one, so after filtering the
            // highlighted row is the one at that index in the filtered list.
            if (this.bookmarksMode) {
                if (position == QuranPrefs.getLastRabbanaNameBookmark()) {
                    holder.root.setSelected(true);
                } else {
                    holder.root.setSelected(false);
                }
            } else if (position == QuranPrefs.getLastRabbanaName()) {
                holder.root.setSelected(true);
            } else {
                holder.root.setSelected(false);
            }
            // A new listener is attached on each bind so it holds the category now bound to this
            // holder.
            holder.itemView.setOnClickListener(new CategoryClickListener(this, holder, category));
        }
    }

    /**
     * Looks up the row views once per inflated item.
     */
    class CategoryViewHolder
            extends RecyclerView.ViewHolder
    {
        RelativeLayout root;
        TextView idView;
        TextView nameArabic;
        TextView nameView;

        CategoryViewHolder(View view)
        {
            super(view);
            this.root = ((RelativeLayout)view.findViewById(R.id.root));
            this.nameArabic = ((TextView)view.findViewById(R.id.name_ar));
            this.idView = ((TextView)view.findViewById(R.id.id));
            this.nameView = ((TextView)view.findViewById(R.id.name));
            // Horizontal scrolling plus the selected state lets a long English name scroll as a
            // marquee when the layout sets marquee ellipsizing.
            this.nameView.setHorizontallyScrolling(true);
            this.nameView.setSelected(true);
        }
    }

    /**
     * Plain holder for one category; number is a string that CategoryFilter parses as an integer.
     */
    public static final class Category
    {
        public String englishName;
        public String arabicName;
        public String number;

        public Category(String englishName, String arabicName, String number)
        {
            this.englishName = englishName;
            this.arabicName = arabicName;
            this.number = number;
        }
    }
}
