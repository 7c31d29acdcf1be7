/*
 * Feeds an ExpandableListView a two-level menu: groups is the ordered list of header strings and
 * children maps each group object to its list of item strings. Group and child rows are inflated
 * from list_group and list_item, reused when the list passes a convertView, and styled with one
 * typeface loaded from assets at construction. Ids are plain positions and hasStableIds is false,
 * so the list cannot rely on ids across data changes.
 */
package ir.jalsavia.com;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class ExpandableMenuAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List groups;
	private HashMap children;
	Typeface font;

	public ExpandableMenuAdapter(Context context, List groups,
			HashMap children) {
		this.context = context;
		this.groups = groups;
		this.children = children;
		// Loaded once here rather than per row, since every getGroupView and getChildView call
		// reuses it.
		font = Typeface.createFromAsset(context.getAssets(), "IRANSansMobile.ttf");

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Children are looked up by the group object itself, so every entry in groups needs a key
		// in children; a missing key makes chList null and this call throws.
		List chList = (List) children.get(groups.get(groupPosition));
		return chList.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		String childText = (String) getChild(groupPosition, childPosition);
		// Inflate only when the list has no recycled row to hand back; a recycled row keeps its
		// layout and only its text and typeface are reset below.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater
					.inflate(R.layout.list_item, null);
		}

		TextView tv = (TextView) convertView.findViewById(R.id.lblListItem);
		tv.setText(childText);
		tv.setTypeface(font);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List chList = (List) children.get(groups.get(groupPosition));
		return chList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String groupText = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater
					.inflate(R.layout.list_group, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.lblListHeader);
		tv.setText(groupText);
		tv.setTypeface(font, Typeface.BOLD);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

}
