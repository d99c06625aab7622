/*
 * Binds favourite Jokes records to list rows that show getJoke and getProverb text in the Amaranth
 * asset font, plus a remove button that is visible only in EDIT mode. Pressing remove clears the
 * favourite flag, saves the record through JokesManager, drops it from the shared list and
 * refreshes the rows. hideFavouritesIfEmpty then shows either the list or the empty layout and
 * sets the edit toggle to match. changeViewMode stores the mode and rebuilds the visible rows.
 */
package ua.a5.riddles.it.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.List;

import ua.a5.funny.clever.it.free.R;
import ua.a5.funny_and_clever.it.free.dao.Jokes;
import ua.a5.riddles.it.constants.AppConst;
import ua.a5.riddles.it.model.db.JokesManager;
import ua.a5.riddles.it.view.activity.AcFavourites;

public class AdtFavourites extends ArrayAdapter<Jokes>{
	
	/**
	 * Layout inflated for each new row; it must contain tvRiddleBody, tvRiddleAnswer and
	 * btnRemoveRiddle.
	 */
	protected int textViewResourceId; // item template
	/**
	 * Same list that was passed to super, so removing from it changes what the adapter shows, and
	 * getCount reads its size.
	 */
	protected List<Jokes> riddles; // data
    protected Typeface textFont;
    /**
     * Starts in VIEW, so remove buttons stay hidden until changeViewMode switches to EDIT.
     */
    private AcFavourites.ViewMode viewMode = AcFavourites.ViewMode.VIEW;
    private Activity activity;
    
	public AdtFavourites(Activity activity, int textViewResourceId,
			List<Jokes> objects) {
		super(activity, textViewResourceId, objects);
		this.textViewResourceId = textViewResourceId;
		this.riddles = objects;
		
		// Loaded once here and shared by every row instead of being created on each getView call.
		textFont = Typeface.createFromAsset(activity.getAssets(), AppConst.Font.PATH_TO_AMARANTH);
		this.activity = activity;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = convertView;
		ViewHolder holder;
		// Only a new row is inflated and searched for its child views; a recycled row already
		// carries its ViewHolder in the tag.
		if(view == null){
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(textViewResourceId, null);
				
			holder = new ViewHolder();
			
			holder.riddleBody = (TextView) view.findViewById(R.id.tvRiddleBody);
			holder.riddleBody.setTypeface(textFont);
			
			holder.answer = (TextView) view.findViewById(R.id.tvRiddleAnswer);
			holder.answer.setTypeface(textFont);
			
			holder.removeRiddle = (Button) view.findViewById(R.id.btnRemoveRiddle);
			
			view.setTag(holder);
		} else 
			holder = (ViewHolder) view.getTag();
		
		if(riddles.size() > 0){
			
			final Jokes riddle = riddles.get(position);
			holder.riddleBody.setText(riddle.getJoke());
			holder.answer.setText(riddle.getProverb());
			// make answer view visible
			holder.answer.setLayoutParams(new LinearLayout.LayoutParams(
							 LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			switch (viewMode) {
			case VIEW:
				holder.removeRiddle.setVisibility(View.GONE);
				break;
				
			case EDIT:
				holder.removeRiddle.setVisibility(View.VISIBLE);
				break;
			}

			// The listener is set again on every bind, so a recycled row removes the joke now at
			// its position rather than the one it showed before.
			holder.removeRiddle.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					riddle.setIs_favorite(false);
					JokesManager.instance().saveOrUpdate(riddle);
					// Removes by object; notifying afterwards rebinds the list with the shorter
					// data.
					riddles.remove(riddle);
					AdtFavourites.this.notifyDataSetChanged();
					
					hideFavouritesIfEmpty();
				}
			});
		}
		
		return view;
	}
	
	public void changeViewMode(AcFavourites.ViewMode viewMode, ListView listView,
			int firstVisiblePos) {
	    
	    this.viewMode = viewMode;
	    // Invalidated rather than changed, so visible rows are rebuilt with the new button
	    // visibility; setSelection then restores the caller's first visible position.
	    notifyDataSetInvalidated();
	    listView.setSelection(firstVisiblePos);
    }

	@Override
	public int getCount() {

		return riddles.size();
	}
	
	public void hideFavouritesIfEmpty() {
		// For example, removing the only favourite leaves a count of 0, so the empty layout
		// appears, the list is hidden and the edit toggle is switched off and disabled.
		if(getCount() == 0) {
			activity.findViewById(R.id.laFavouritesEmpty).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.lvFavourites).setVisibility(View.GONE);
			
			ToggleButton toggleButton = (ToggleButton) activity.findViewById(R.id.btnEdit);
			// Unchecks before disabling so the toggle is not left checked while it can't be
			// pressed.
			if(toggleButton.isChecked())
				toggleButton.toggle();
			toggleButton.setEnabled(false);
		} else {
			activity.findViewById(R.id.laFavouritesEmpty).setVisibility(View.GONE);
			activity.findViewById(R.id.lvFavourites).setVisibility(View.VISIBLE);
			
			activity.findViewById(R.id.btnEdit).setEnabled(true);
		}
	}
	
	static class ViewHolder {
		 Button removeRiddle;
		 TextView riddleBody;
		 TextView answer;
	}
	
}
