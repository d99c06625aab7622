/*
 * Shows the jokes that JokesManager reports as favourites in a ListView, backed by an
 * AdtFavourites adapter, under a header set in the font at AppConst.Font.PATH_TO_AMARANTH. The
 * edit button flips the screen between VIEW and EDIT. It hands the new mode to the adapter
 * together with the ListView and its first visible row, so the adapter decides how the rows
 * change. The adapter is built once in onCreate from the favourites found at that moment.
 */
package ua.a5.riddles.it.view.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import ua.a5.funny.clever.it.free.R;
import ua.a5.riddles.it.constants.AppConst;
import ua.a5.riddles.it.model.db.JokesManager;
import ua.a5.riddles.it.view.adapter.AdtFavourites;

public class AcFavourites extends AcAds {

    public enum ViewMode {
        VIEW, EDIT
    }

    private ViewMode viewMode = ViewMode.VIEW;
    private ListView listView;
    private AdtFavourites adtFavourites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.ac_favourites);

        TextView tvFavouritesHeader = (TextView)findViewById(R.id.tvFavouritesHeader);
        Typeface typeface = Typeface.createFromAsset(getAssets(), AppConst.Font.PATH_TO_AMARANTH);
        tvFavouritesHeader.setTypeface(typeface);

        JokesManager riddleManager = JokesManager.instance();
        listView = (ListView)findViewById(R.id.lvFavourites);
        adtFavourites = new AdtFavourites(this, R.layout.ac_favourite_list_row,
                riddleManager.findAllFavourites());
        listView.setAdapter(adtFavourites);
        // Runs after setAdapter, so the adapter already holds the loaded favourites when it
        // decides whether to hide them.
        adtFavourites.hideFavouritesIfEmpty();
    }

    public void onEditButtonClickHandler(View view) {
        // Each click flips the mode: VIEW is the starting value, so odd clicks give EDIT and even
        // clicks give VIEW.
        switch (viewMode) {
            case VIEW: {
                viewMode = ViewMode.EDIT;
            } break;
            case EDIT: {
                viewMode = ViewMode.VIEW;
            } break;
            default: {

            } break;
        }
        int pos = listView.getFirstVisiblePosition();
        adtFavourites.changeViewMode(viewMode, listView, pos);
    }
}
