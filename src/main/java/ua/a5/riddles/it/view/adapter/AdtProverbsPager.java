/*
 * Supplies one ViewPager page per Jokes item using the same layout as the joke pager, but tvPuzz
 * shows getProverb. Each page view also serves as its own key: instantiateItem adds it to the
 * container, isViewFromObject matches by identity and destroyItem removes it.
 */
package ua.a5.riddles.it.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ua.a5.funny.clever.it.free.R;
import ua.a5.funny_and_clever.it.free.dao.Jokes;
import ua.a5.riddles.it.constants.AppConst;

public class AdtProverbsPager extends PagerAdapter {

	private Context context = null;
	private List<Jokes> riddles = null;

	public AdtProverbsPager(Context context, List<Jokes> riddles) {
		this.context = context;
		this.riddles = riddles;
	}

	@Override
	public int getCount() {
		return riddles.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated without a parent; container.addView attaches it below.
		LinearLayout thisView = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.ac_puzzle_template_layout, null);
		TextView textView = (TextView) thisView.findViewById(R.id.tvPuzz);
		textView.setText(riddles.get(position).getProverb());
		// A Typeface is created from assets every time a page is built.
		Typeface font = Typeface.createFromAsset(context.getAssets(),
				AppConst.Font.PATH_TO_AMARANTH);
		textView.setTypeface(font);

		container.addView(thisView);

		return thisView;
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		return v == obj;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((LinearLayout) object);
	}

	public void setPage(int position) {

	}

}
