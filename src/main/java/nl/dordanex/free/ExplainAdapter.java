/*
 * Serves a game's explanation as an expandable list: each title in the groups array is a header,
 * and the explanation text at the same index is its single child. Group 0 can instead show a
 * summary of the game from a details cursor, which setGameDetails must supply before the list
 * draws that header.
 */
package nl.dordanex.free;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

public class ExplainAdapter  extends BaseExpandableListAdapter {
	private String[]   explanationTitle;
	private String[]   explanations;
	private LayoutInflater   inflater;  
	private Cursor curGameDetails;
	
	public ExplainAdapter(Context context,String[] groups, String[] explanation)
	{
		explanationTitle=groups;
		explanations=explanation;
		inflater = LayoutInflater.from(context);
	}  
	     
	@Override  
	public Object getChild(int groupPosition, int childPosition) { 
		return explanations[groupPosition];  
	}    

	@Override  
	public long getChildId(int groupPosition, int childPosition) 
	{  
		return childPosition;  
	}    

	@Override  
	public int getChildrenCount(int groupPosition) 
	{  
		// Each title owns exactly one child, so childPosition is never used to pick text.
		return 1;
	}  
	
	private String unescape(String description) {
	    // Turns each literal backslash followed by n into a real line break, so text stored as
	    // Roll, backslash, n, Drink shows on two lines.
	    return description.replaceAll("\\\\n", "\\\n");
	}

	@Override  
	public View getChildView(int groupPosition,  
	      int childPosition,  
	      boolean isLastChild,  
	      View convertView,  
	      ViewGroup parent)  
	{
		View v = null;
		if (convertView != null) 
	    	v = convertView;
	    else 
	      	v = inflater.inflate(R.layout.explanation_text,
	          parent, false);
		String explanation=unescape((String)this.getChild(groupPosition, childPosition));
		TextView explanationView = (TextView) v.findViewById(R.id.explain_text);
		if (explanationView != null)
			explanationView.setText(explanation);
		return v;  
	}

	@Override  
	public Object getGroup(int groupPosition)
	{   
	    return explanationTitle[groupPosition];    
	}    

	@Override  
	public int getGroupCount()
	{  
		return explanationTitle.length;    
	}    

	@Override  
	public long getGroupId(int groupPosition)
	{   
		return groupPosition; 
	}    

	@Override  
	public View getGroupView(int groupPosition,  
			boolean isExpanded,  
			View convertView,  
			ViewGroup parent)
	{
		View v = null;
		// explanation_header_top
		if ((groupPosition==0)&&(curGameDetails!=null)) {
			curGameDetails.moveToFirst();
	    	v = inflater.inflate(R.layout.explanation_header_top,
	          parent, false);
		    TextView textView = (TextView) v.findViewById(R.id.title);
		    textView.setText(curGameDetails.getString(1));
		    String nrPlayersText=curGameDetails.getString(2);
		    // Equal bounds show one number and unequal ones a range, so 2 and 6 give "2 - 6" while
		    // 4 and 4 give "4"; the comparison is on the text values.
		    if (!curGameDetails.getString(2).equals(curGameDetails.getString(3)))
		    	nrPlayersText += " - "+curGameDetails.getString(3);
		    textView = (TextView) v.findViewById(R.id.nrPlayers);
		    textView.setText(nrPlayersText);
		    String nrDrinksText=curGameDetails.getString(4);
		    if (!curGameDetails.getString(4).equals(curGameDetails.getString(5)))
		    	nrDrinksText += " - "+curGameDetails.getString(5);
		    textView = (TextView) v.findViewById(R.id.nrDrinks);
		    textView.setText(nrDrinksText);
		    textView = (TextView) v.findViewById(R.id.nrDices);
		    textView.setText(curGameDetails.getString(6));
		    textView = (TextView) v.findViewById(R.id.nrCards);
		    textView.setText(curGameDetails.getString(7));
	    } else {
	    	v = inflater.inflate(R.layout.explanation_header,
					parent, false);
	    }
		String title=(String)this.getGroup(groupPosition);
		TextView group = (TextView) v.findViewById(R.id.explain_header);
		if (title != null) {
			group.setText(title);
		}
		// The icon on the right of the title follows the expanded state; the padding of 5 is in
		// pixels between text and icon.
		if (isExpanded) {
			group.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_collapse, 0);
		} else {
			group.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_expand, 0);			
		}
		group.setCompoundDrawablePadding(5);
		return v;  
	}

	@Override  
	public boolean hasStableIds() {  
	    // Ids are array positions, which stay fixed because the arrays are set once in the
	    // constructor.
	    return true;  
	}    

	@Override  
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{  
		return true;  
	}

	public void setGameDetails(Cursor curGameDetails) {
		this.curGameDetails=curGameDetails;
	}
}
