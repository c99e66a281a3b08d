/*
 * Shows a launcher screen for the live wallpaper whose buttons open the system live-wallpaper
 * chooser, the Settings activity, store pages, an AppBrain offer wall or an offer dialog. onCreate
 * wires every button to onClick, requests a banner ad, may show the offer dialog, then calls
 * checkNewApps, which may hand a language-specific XML URL to NewAppUpdater. A counter in the
 * private "settings" preferences stops the dialog from appearing automatically again once it has
 * been shown. Pressing back asks AppBrain for an interstitial and then closes the screen.
 */
package com.lanravo.livewallpaper.digitalsmile;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebViewDatabase;
import android.widget.Toast;

import com.appbrain.AppBrain;
import com.google.ads.AdView;

import java.util.Locale;
import java.util.Random;

public class AppLauncherInfo extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// AppBrain is initialised here because onBackPressed and the offer-wall button call
		// AppBrain.getAds() later.
		AppBrain.init(this);
		
		// requestFeature must run before setContentView, or Android throws an exception.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.applauncher);
		
		
		findViewById(R.id.set_wallpaper).setOnClickListener(this);
		findViewById(R.id.wallpaper_setting).setOnClickListener(this);
		findViewById(R.id.app_wall).setOnClickListener(this);
		findViewById(R.id.app_lanravo).setOnClickListener(this);
		findViewById(R.id.upgrade).setOnClickListener(this);
		findViewById(R.id.lookout).setOnClickListener(this);
		
		// The banner is requested only when a WebView database instance is returned.
		if (WebViewDatabase.getInstance(this) != null) {
			
			AdView adView = findViewById(R.id.adView);
			adView.loadAd(new com.google.ads.AdRequest());
		}
		
		SharedPreferences settings = getSharedPreferences("settings",MODE_PRIVATE);
		// The counter defaults to 0 on first run, so the random dialog check runs until the
		// counter reaches 1.
		int lookoutpage =  settings.getInt("lookout_view", 0);
		if (lookoutpage < 1) {
			Random r = new Random();
			// nextInt(3) yields 0, 1 or 2, so each launch has a one-in-three chance of showing the
			// dialog until it appears once.
			int lookoutchance = r.nextInt(3);
			if (lookoutchance == 0) {
				
				String link = "http://offers.example/aff_c?offer_id=110&aff_id=AFFILIATE_ID&aff_sub=ExamplePublisher&aff_sub2=DigitalSmileLW&aff_sub3=Lookout_Message&source=Partner";
				com.lanravo.ads.OfferDialog.create(this, link).show();
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("lookout_view", ++lookoutpage);
				// commit writes synchronously, so the incremented counter is stored before
				// onCreate goes on.
				editor.commit();
			}
		}
		
		checkNewApps();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		
	}

	@Override
	public void onBackPressed() {

		// finish runs right after the interstitial request, so back always closes this screen.
		AppBrain.getAds().showInterstitial(this);
		
		finish();

	}

	@Override
	public void onClick(View v) {
		
		Intent intent;

		switch (v.getId()) {
			case R.id.upgrade:	
				
				try {
					// If no app handles the market URI, the exception is swallowed and the click
					// does nothing.
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lanravo.livewallpaper.digitalbeampro"));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} catch (ActivityNotFoundException e1) {
				}
					
				
				break;
			case R.id.set_wallpaper:	
				
				Toast.makeText(this, R.string.choose_app, Toast.LENGTH_LONG)
					.show();
				try {
					intent = new Intent();
					intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
					
					this.startActivity(intent);
					// finish is skipped when startActivity throws, leaving this screen open.
					finish();
				} catch (ActivityNotFoundException e) {
				}
				break;
	
			case R.id.wallpaper_setting:

				try {
					intent = new Intent(this, Settings.class);
					this.startActivity(intent);
					finish();
				} catch (ActivityNotFoundException e1) {
				}
				break;
				
			case R.id.app_lanravo:

				try {
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExamplePublisher"));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} catch (ActivityNotFoundException e1) {
				}
					
				
				break;
				
			case R.id.app_wall:
				try {
					// Any exception from the offer wall is swallowed, so the click simply has no
					// effect.
					AppBrain.getAds().showOfferWall(this);
				}
				catch (Exception e) {}
				
				break;
			
			case R.id.lookout:
			
					String link = "http://offers.example/aff_c?offer_id=110&aff_id=AFFILIATE_ID&aff_sub=ExamplePublisher&aff_sub2=DigitalSmileLW&aff_sub3=Lookout_Message&source=Partner";
					// This button shows the same dialog as onCreate, with no counter check or
					// update.
					com.lanravo.ads.OfferDialog.create(this, link).show();
				
				
				break;
		}

	}

	// Hides the new-app banner when offline; when online, loads it half of the time.
	private void checkNewApps() {
		// INVISIBLE keeps the banner's layout space while the decision is made; the skip path
		// below switches to GONE.
		findViewById(R.id.new_app).setVisibility(View.INVISIBLE);
		// Stays true when there is no active network or the network is not connected.
		boolean skip = true;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null) {
			if (info.getState() == NetworkInfo.State.CONNECTED) {
				Random r = new Random();
				// nextInt(2) yields 0 or 1; 0 keeps skip true, and 1 clears it so the banner file
				// is fetched.
				int i = r.nextInt(2); 
				
				if (i == 0)
					skip = true;
				else
					skip = false;
			}
		}
		
		if (skip)
		{
			findViewById(R.id.new_app).setVisibility(View.GONE);
			return;
		}
		
		String sysLang = Locale.getDefault().getLanguage();
		String file="http://www.publisher.example/android/ads/";
		
		// The two-letter language code picks the file; for example "de" gives new_de.xml, and an
		// unlisted code such as "pl" falls back to new_en.xml.
		file+= (sysLang.equals("zh")) ? "new_zh.xml" :
			(sysLang.equals("ja")) ? "new_ja.xml" :
			(sysLang.equals("de")) ? "new_de.xml" :
			(sysLang.equals("es")) ? "new_es.xml" :
			(sysLang.equals("fr")) ? "new_fr.xml" :
			(sysLang.equals("it")) ? "new_it.xml" :
			(sysLang.equals("ko")) ? "new_ko.xml" :
			(sysLang.equals("nl")) ? "new_nl.xml" :
			(sysLang.equals("pt")) ? "new_pt.xml" :
			(sysLang.equals("ru")) ? "new_ru.xml" :
			(sysLang.equals("sv")) ? "new_sv.xml" :
			"new_en.xml";
		
		// The built URL is the only argument passed to the updater.
		NewAppUpdater updater = new NewAppUpdater(this);
		updater.execute(file);
				
	}
}
