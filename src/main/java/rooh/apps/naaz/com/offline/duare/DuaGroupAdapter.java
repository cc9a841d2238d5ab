/*
 * Lists dua book groups in a RecyclerView, with search, highlighting and a selected row. The
 * adapter keeps a full list and a displayed list. DuaFilter replaces the displayed list and the
 * query, and each bind highlights that query in both names. The selected row is the position saved
 * in QuranPrefs, under a separate key in bookmarks mode. A click listener made on every bind saves
 * a new selection and opens the group.
 */
package rooh.apps.naaz.com.offline.duare;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import java.text.NumberFormat;
import java.util.List;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.UiUtils;
import rooh.apps.naaz.com.offline.activity.DuaListFragment;

public class DuaGroupAdapter extends RecyclerView.Adapter<DuaGroupAdapter.GroupViewHolder> implements Filterable, SectionTitleProvider {
	public int highlightColor;
	private NumberFormat numberFormat = NumberFormat.getInstance();
    private LayoutInflater inflater;
    /**
     * Rows actually shown; a null list counts as zero rows.
     */
    List<BookGroup> items;
	/**
	 * Full set that the filter always searches; the constructor points it at the same list object
	 * as items.
	 */
	List<BookGroup> allGroups;
    DuaListFragment listener;
    /**
     * Query the displayed list was made for; null or empty means no highlighting.
     */
    String filterText;
    /**
     * Used to format ids in localized digits, here and in DuaFilter.
     */
    Context context;
    /**
     * Chooses which QuranPrefs key marks the selected row and is passed on when a group is opened.
     */
    boolean bookmarksMode;

    public DuaGroupAdapter(boolean bookmarksMode, DuaListFragment listener, Context context, List<BookGroup> items, int highlightColor) {
        super();
        this.context = context;
        this.listener = listener;
        this.bookmarksMode = bookmarksMode;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
        filterText = null;
		allGroups = items;
		this.highlightColor = androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimaryIslamicLight);
	}

    @Override
    public Filter getFilter() {
        // A new filter is made on each call; it shares no state of its own, only the adapter's.
        return new DuaFilter(this);
    }

    @Override
    public int getItemCount() {
    	return (items == null) ? 0 : items.size();
	}

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    	LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
    	View view = inflater.inflate(R.layout.category_item, viewGroup, false);
    	return new GroupViewHolder(view);
    }

    @Override
    public String getSectionTitle(int i) {
    	// Fast-scroll bubble text is the 1-based row number in the default locale, so position 0
    	// shows "1".
    	return numberFormat.format(i + 1);
    }

	@Override
	public void onBindViewHolder(GroupViewHolder groupViewHolder, int position) {
		BookGroup group = items.get(position);
		SpannableString ss_en = null;
		SpannableString ss_ar = null;
		if (group != null) {
		    // With a query, each name is wrapped in a SpannableString so that UiUtils can color
		    // the matching part with highlightColor.
		    if (filterText != null && !filterText.equals("")) {
                ss_en = new SpannableString(group.nameEn);
                UiUtils.highlightSpannableString(filterText, ss_en, highlightColor);

                ss_ar = new SpannableString(group.nameAr);
                UiUtils.highlightSpannableString(filterText, ss_ar, highlightColor);

                // A null id leaves the number blank; otherwise the id is parsed and shown in
                // localized digits.
                if(group.id!=null){
                	groupViewHolder.numberView.setText(UiUtils.formatLocalizedNumber(Integer.parseInt(group.id), context));
				}else{
                	groupViewHolder.numberView.setText("");
				}

                groupViewHolder.nameAr.setText(ss_ar);
                groupViewHolder.nameEn.setText(ss_en);
            } else {

				if(group.id!=null){
					groupViewHolder.numberView.setText(UiUtils.formatLocalizedNumber(Integer.parseInt(group.id), context));
				}else{
					groupViewHolder.numberView.setText("");
				}
		        groupViewHolder.nameAr.setText(group.nameAr);
	            groupViewHolder.nameEn.setText(group.nameEn);
	        }
			// The saved value is compared with this row's position in the displayed list; every
			// bind rewrites setSelected because recycled views keep their old state.
			if (bookmarksMode) {
				if (position == QuranPrefs.getLastDuaNameBookmark()) {
					groupViewHolder.root.setSelected(true);
				} else {
					groupViewHolder.root.setSelected(false);
				}
			} else {
				if (position == QuranPrefs.getLastDuaName()) {
					groupViewHolder.root.setSelected(true);
				} else {
					groupViewHolder.root.setSelected(false);
				}
			}
			// The listener captures this holder and group, so it has to be replaced on each bind
			// to follow the row's current contents.
			groupViewHolder.itemView.setOnClickListener(new DuaGroupClickListener(this, groupViewHolder, group));
	    }
	}

	class GroupViewHolder extends RecyclerView.ViewHolder {
		TextView nameAr;
		TextView nameEn;
		TextView numberView;
		RelativeLayout root;

		GroupViewHolder(View itemView) {
			super(itemView);
			root = itemView.findViewById(R.id.root);
			nameAr = itemView.findViewById(R.id.name_ar);
			numberView = itemView.findViewById(R.id.id);
			nameEn = itemView.findViewById(R.id.name);
			// The English name stays on one line, and selecting the text view lets it scroll
			// sideways; the row's highlight comes from root instead.
			nameEn.setHorizontallyScrolling(true);
			nameEn.setSelected(true);
		}
	}

	/**
	 * Holds no equals override, so two groups with the same fields still compare as different
	 * objects.
	 */
	public static final class BookGroup {
		public String nameEn;
		public String nameAr;
		public String id;

		public BookGroup(String nameEn, String nameAr, String id) {
			this.id = id;
			this.nameEn = nameEn;
			this.nameAr = nameAr;
		}
	}
}
