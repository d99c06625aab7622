/*
 * Main menu screen. It registers with the shared AsyncDataLoader to hear when background loading
 * starts and when all tasks finish, and it shows a non-cancelable progress dialog for that span.
 * The dialog lives in a static field so the finish callback dismisses the one last shown. onResume
 * re-checks the loader's loadingStarted flag, so coming back to the menu during a load shows the
 * dialog again. On resume it may also show an AdBuddiz ad when AppManager says one is due. Its
 * buttons open the joke viewer, the favourites list, or ChartBoost's more-apps page.
 */
package ua.a5.riddles.it.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import ua.a5.funny.clever.it.free.R;
import ua.a5.riddles.it.AppManager;
import ua.a5.riddles.it.constants.AppConst;
import ua.a5.riddles.it.promo.ChartBoostManager;
import ua.a5.riddles.it.tasks.AsyncDataLoader;
import ua.a5.riddles.it.tasks.AsyncTasksPoolListener;

public class AcMainMenu extends AcAds implements AsyncTasksPoolListener
{
	private static final String GPLAY_APP_ID = "YOUR_GPLAY_APP_ID";
	private static final String GPLAY_APP_SIGNATURE =
		"YOUR_GPLAY_APP_SIGNATURE";

	private static final String AMAZON_APP_ID = "YOUR_AMAZON_APP_ID";
	private static final String AMAZON_APP_SIGNATURE =
		"YOUR_AMAZON_APP_SIGNATURE";

	/**
	 * Static so that onAllTaskFinished can dismiss the dialog that checkProgressDialog last
	 * created. It is null until loading has been seen to start, and again once the menu is destroyed.
	 */
	public static ProgressDialog progress;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.ac_main_menu);

		TextView tvFullTitle = (TextView)findViewById(R.id.tvFullTitle);
		tvFullTitle.setTypeface(
			Typeface.createFromAsset(getAssets(), AppConst.Font.PATH_TO_AMARANTH));

		// Paired with setPoolListener(null) in onDestroy, so the loader's start and finish
		// callbacks reach this menu while it exists.
		AsyncDataLoader.instance().setPoolListener(this);
		// The ChartBoost instance is bound to this activity before it is set up with the Google
		// Play id and signature, and onResume binds it again.
		ChartBoostManager.instance().getSharedChartBoost(this);
		ChartBoostManager.instance().setupChartBoost(GPLAY_APP_ID, GPLAY_APP_SIGNATURE);
	}

	@Override
	protected void onResume() {
		super.onResume();

		Log.d("##", "AcMainMenu:onResume()");

		checkProgressDialog();

		ChartBoostManager.instance().getSharedChartBoost(this);
		AppManager appManager = AppManager.instance();
		// Both must hold: AppManager's timer says an ad is due and AdBuddiz has one ready. The new
		// time is recorded only after an ad is shown, so a missed chance is tried again on the
		// next resume.
		if (appManager.isAdBuddizUpdateTime() && AdBuddiz.isReadyToShowAd(this)) {
			AdBuddiz.showAd(this);
			appManager.setNewAdBuddizUpdateTime();
		}
	}

	@Override
	protected void onDestroy() {
		// Releases this screen from the loader and the static dialog; a new menu sets them again.
		AsyncDataLoader.instance().setPoolListener(null);
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
		progress = null;
		super.onDestroy();
	}

    private void checkProgressDialog() {
        Log.d("##", "AcMainMenu:checkProgressDialog()");
        // Called from onResume and, through onLoadingStarted, from the loader. Because the flag is
        // static on AsyncDataLoader, a menu that resumes after loading began still shows the
        // dialog.
        if (AsyncDataLoader.loadingStarted && (progress == null || !progress.isShowing())) {
            Log.d("##", "AcMainMenu:checkProgressDialog() - loading started");
            // Not cancelable, so it stays until onAllTaskFinished dismisses it. One already
            // showing is kept, so that it is the one dismissed.
            progress = new ProgressDialog(this);
            progress.setCancelable(false);
            progress.setMessage(getString(R.string.loading_please_wait));
            progress.show();
        }
    }

    @Override
	public void onLoadingStarted() {
		Log.d("##", "AcMainMenu:onLoadingStarted()");
        // checkProgressDialog builds and shows a dialog, which has to happen on the main thread.
        // runOnUiThread runs the block at once when already on that thread and otherwise queues it
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkProgressDialog();
            }
        });
	}

	@Override
	public void onAllTaskFinished() {
        Log.d("##", "AcMainMenu:onAllTaskFinished()");
        // Guarded because the dialog may never have been shown, or onDestroy may already have
        // cleared it, by the time all tasks end.
        if (progress != null && progress.isShowing()) {
            Log.d("##", "AcMainMenu:onAllTaskFinished() - dismiss progress dialog");
            progress.dismiss();
        }
	}
	
	public void onByCategoriesClickHandler(View view)
	{
		Intent intent = new Intent(this, AcViewRiddle.class);
		// The viewer learns which mode to use from the VIEW_MODE extra; the favourites button
		// passes the favourites value instead.
		intent.putExtra(AppConst.Intent.VIEW_MODE, AppConst.Intent.VIEW_MODE_CATEGORY);
		startActivity(intent);
	}
	
	public void onFavouritesClickHandler(View view)
	{
		Intent intent = new Intent(this, AcFavourites.class);
		intent.putExtra(AppConst.Intent.VIEW_MODE, AppConst.Intent.VIEW_MODE_FAVOURITES);
		startActivity(intent);
	}

	public void onMoreAppsClickHandler(View view) {
		AppManager appManager = AppManager.instance();
		// More apps come from ChartBoost over the network, so when offline the user only gets a
		// long toast.
		if (appManager.isOnline()) {
			ChartBoostManager.instance().showMoreApps();
		} else {
			Toast toast =
					Toast.makeText(this, getString(R.string.no_internet_connection),
							Toast.LENGTH_LONG);
			toast.show();
		}
	}
}
