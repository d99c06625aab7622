/*
 * Pages through every joke from JokesManager with two ViewPagers kept on the same index, one
 * backed by AdtJokesPager and one by AdtProverbsPager, both over the same list. Swipes, arrow
 * buttons, the page-number dialog and the saved bookmark all go through loadPuzzleByIndex. Through
 * setCurrentRiddleIndex it updates the position label and enables the arrows, then it syncs the
 * favourite checkbox and the bookmark icon. A single bookmark index is stored in UserPreferences
 * under a fixed key, with -1 meaning none. The favourite flag is saved on the joke itself through
 * JokesManager.
 */
package ua.a5.riddles.it.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import ua.a5.funny.clever.it.free.R;
import ua.a5.funny_and_clever.it.free.dao.Jokes;
import ua.a5.riddles.it.constants.AppConst;
import ua.a5.riddles.it.model.db.JokesManager;
import ua.a5.riddles.it.utils.StringUtils;
import ua.a5.riddles.it.utils.UserPreferences;
import ua.a5.riddles.it.view.adapter.AdtJokesPager;
import ua.a5.riddles.it.view.adapter.AdtProverbsPager;

public class AcViewRiddle extends AcAds implements ViewPager.OnPageChangeListener {

	private TextView tvJokeNumber;
	private CheckBox cbFavourite;
	private ImageButton bookmark;
	private Button btnLeftArrow;
	private Button btnRightArrow;

	private ViewPager viewPagerJoke;
	private ViewPager viewPagerProverb;

	private AdtProverbsPager adapterProverb;
	private AdtJokesPager adapterJoke;

	private UserPreferences userPreferences;

	private final String JOKES_PROVERBS_CATEGORY = "JOKES_PROVERBS_CATEGORY";
	private JokesManager jokesManager;

	/**
	 * -1 means no joke is selected yet; any other value is an index into jokes.
	 */
	private int currentRiddleIndex = -1;
	private List<Jokes> jokes = new ArrayList<Jokes>();

	/**
	 * Tracks whether the stored bookmark equals currentRiddleIndex; the bookmark click uses it to
	 * choose between setting and clearing.
	 */
	private boolean bookmarked = false;

	public AcViewRiddle() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.ac_view_fun);

		jokesManager = JokesManager.instance();
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				AppConst.Font.PATH_TO_AMARANTH);
		btnLeftArrow = (Button) findViewById(R.id.btnPrevious);
		btnRightArrow = (Button) findViewById(R.id.btnNext);

		tvJokeNumber = (TextView) findViewById(R.id.tvRiddleNumber);
		tvJokeNumber.setTypeface(typeface);

		cbFavourite = (CheckBox) findViewById(R.id.cbFavourite);
		userPreferences = new UserPreferences(this);
		bookmark = (ImageButton) findViewById(R.id.bookmark);
		// Runs while jokes is still the empty list, so the label gets 0 and 0 and both arrows stay
		// disabled until a joke is loaded.
		setCurrentRiddleIndex(-1);

		jokes = jokesManager.findAll();
		if (jokes != null && jokes.size() > 0) {
			loadPuzzleByIndex(0);
		}

		viewPagerJoke = (ViewPager) findViewById(R.id.view_pager);
		viewPagerProverb = (ViewPager) findViewById(R.id.view_pager_answer);

		adapterJoke = new AdtJokesPager(this, jokes);
		adapterProverb = new AdtProverbsPager(this, jokes);

		viewPagerJoke.setAdapter(adapterJoke);
		viewPagerProverb.setAdapter(adapterProverb);
		// Runs after the adapters are set and before the listeners are added, so jumping to the
		// bookmark does not go through onPageSelected.
		initViewPagerByBookMark();
		viewPagerJoke.setOnPageChangeListener(this);
		viewPagerProverb.setOnPageChangeListener(this);

		bookmark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AnimationDrawable frameAnimation;
				// Setting stores the current index and plays the mark animation, and tapping again
				// stores -1 and plays mark_out. There is one key, so a new bookmark replaces the
				// old one.
				if (!bookmarked) {
					bookmark
							.setBackgroundResource(R.anim.mark);
					frameAnimation = (AnimationDrawable) bookmark
							.getBackground();
					userPreferences.setIntPreference(JOKES_PROVERBS_CATEGORY,
							currentRiddleIndex);
					bookmarked = true;
				} else {
					bookmark
							.setBackgroundResource(R.anim.mark_out);
					frameAnimation = (AnimationDrawable) bookmark
							.getBackground();
					userPreferences.setIntPreference(JOKES_PROVERBS_CATEGORY, -1);
					bookmarked = false;
				}
				final AnimationDrawable finalFrameAnimation = frameAnimation;
				// start() is posted so it runs after this click handler returns, with the new
				// background already in place.
				bookmark.post(new Runnable() {

					@Override
					public void run() {
                        finalFrameAnimation.start();
					}
				});
			}
		});

		tvJokeNumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AlertDialog dialog = creatingDialog();
				// Opens the page-number dialog with the soft keyboard requested visible.
				dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
				dialog.show();
			}
		});
	}

	private AlertDialog creatingDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final View view = getLayoutInflater().inflate(R.layout.dialog_layout,null);
		builder.setView(view);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				TextView tv = (TextView) view.findViewById(R.id.tvPage);

				// An empty field only shows a toast, and the OK button still closes the dialog, so
				// the user has to open it again.
				if (tv != null && StringUtils.isNullOrEmpty(tv.getText()
						.toString())) {
					Toast.makeText(AcViewRiddle.this,
							getString(R.string.illegal_input),
							Toast.LENGTH_LONG).show();
				} else {
					int index;
					try {
						index = Integer.parseInt(tv.getText().toString());
					} catch (NumberFormatException e) {
						// Only digits can be typed, so the number is too big for an int: the last page.
						index = Integer.MAX_VALUE;
					}
					// The typed number is 1-based; it is clamped to a valid 0-based index before
					// the labels and both pagers move to it.
					index = checkForCorrectPageNumber(index, jokes.size());
					loadPuzzleByIndex(index);
					viewPagerJoke.setCurrentItem(index, true);
					viewPagerProverb.setCurrentItem(index, true);
				}
			}
		});

		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		return builder.create();
	}

	// Converts a 1-based page number to a 0-based index clamped to the list bounds
	private int checkForCorrectPageNumber(int index, int arraySize){
		// Example with 10 jokes: 25 gives 9, 10 gives 9, 4 gives 3, and 1, 0 or a negative number
		// give 0.
		if(index>=arraySize){
			index = arraySize-1;
		}else if(index<=1){
			index = 0;
		}else{
			index-=1;
		}
		return index;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void onLeftArrowClick(View view) {
		// setCurrentRiddleIndex disables the arrows at the first and last index, which keeps this
		// step inside the list.
		currentRiddleIndex--;
		loadPuzzleByIndex(currentRiddleIndex);
		viewPagerJoke.setCurrentItem(currentRiddleIndex, true);
		viewPagerProverb.setCurrentItem(currentRiddleIndex, true);
	}

	public void onRightArrowClick(View view) {
		currentRiddleIndex++;
		loadPuzzleByIndex(currentRiddleIndex);
		viewPagerJoke.setCurrentItem(currentRiddleIndex, true);
		viewPagerProverb.setCurrentItem(currentRiddleIndex, true);
	}

	public void initViewPagerByBookMark(){
		// When the stored value is -1 no joke is loaded here, and the joke loaded in onCreate
		// stays current.
		int loadedIndex = userPreferences
				.getIntPreference(JOKES_PROVERBS_CATEGORY);
		if (loadedIndex != -1) {
			loadPuzzleByIndex(loadedIndex);
		}
		viewPagerJoke.setCurrentItem(loadedIndex, true);
		viewPagerProverb.setCurrentItem(loadedIndex, true);
	}

	private void loadPuzzleByIndex(int index) {
		setCurrentRiddleIndex(index);
		final Jokes joke = jokes.get(index);
		if (joke != null) {
			cbFavourite.setChecked(joke.getIs_favorite());

			// Keeps bookmarked in step with the stored index, which decides whether the next click
			// sets or clears the bookmark.
			if (userPreferences.getIntPreference(JOKES_PROVERBS_CATEGORY) == index) {
				bookmark.setBackgroundResource(0);
				bookmark
						.setBackgroundResource(R.anim.mark_out);
				bookmarked = true;
			} else {
				bookmark.setBackgroundResource(0);
				bookmark.setBackgroundResource(R.anim.mark);
				bookmarked = false;
			}

		}
	}

	public void setCurrentRiddleIndex(int currentRiddleIndex) {
		this.currentRiddleIndex = currentRiddleIndex;
		tvJokeNumber.setText(getString(R.string.number_from_count,
				Integer.toString(currentRiddleIndex + 1),
				Integer.toString(jokes.size())));

		// Both arrows start disabled, the switch enables them by position, and the last-index
		// check then overrides it. Example with one joke at index 0: the switch enables right,
		// then 0 == size-1 disables right and, since 0 > 0 is false, left as well.
		btnLeftArrow.setEnabled(false);
		btnRightArrow.setEnabled(false);

		switch (currentRiddleIndex) {
		case -1:
			btnLeftArrow.setEnabled(false);
			btnRightArrow.setEnabled(false);
			break;
		case 0:
			btnLeftArrow.setEnabled(false);
			btnRightArrow.setEnabled(true);
			break;
		default:
			btnLeftArrow.setEnabled(true);
			btnRightArrow.setEnabled(true);
			break;
		}

		if (currentRiddleIndex == (jokes.size() - 1)) {
			btnLeftArrow.setEnabled(currentRiddleIndex > 0);
			btnRightArrow.setEnabled(false);
		}
	}

	public void onMarkAsFavouriteHandler(View w) {
		// The clicked view is the checkbox. Its new state is written to the joke at
		// currentRiddleIndex and saved at once.
		CheckBox cbFavourite = (CheckBox) w;
		Jokes joke = jokes.get(currentRiddleIndex);
		joke.setIs_favorite(cbFavourite.isChecked());
		jokesManager.saveOrUpdate(joke);
	}

	@Override
	public void onPageScrolled(int i, float v, int i2) {

	}

	@Override
	public void onPageSelected(int i) {
		// Both pagers share this listener, so a swipe on either one loads that joke's state and
		// moves the other pager to the same page.
		loadPuzzleByIndex(i);
		viewPagerJoke.setCurrentItem(i);
		viewPagerProverb.setCurrentItem(i);
	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}
}
