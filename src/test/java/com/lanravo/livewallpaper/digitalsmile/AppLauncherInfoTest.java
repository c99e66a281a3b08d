/*
 * Robolectric tests that drive the launcher activity through its buttons, ad calls, offer dialog
 * and new-app banner. The launch helper keeps the newest activity in a field, and tap and counted
 * then read that field. Shared preferences and the list of shown dialogs carry over between
 * launches within one test.
 */
package com.lanravo.livewallpaper.digitalsmile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.*;
import android.widget.TextView;
import com.appbrain.AppBrain;
import com.google.ads.AdView;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppLauncherInfoTest {

	AppLauncherInfo activity;

	<T extends View> T launch(int id) {
		// Each call builds a fresh activity through its full start lifecycle and replaces the
		// previous one.
		activity = Robolectric.buildActivity(AppLauncherInfo.class).setup().get();
		return activity.findViewById(id);
	}

	Intent tap(View view) {
		view.performClick();
		// Runs the main-looper work posted by the click, so any dialog or started intent exists
		// before it is read.
		ShadowLooper.idleMainLooper();
		// Null when the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	int counted() {
		// Zero until an offer shown at start has been recorded.
		return activity.getSharedPreferences("settings", Activity.MODE_PRIVATE).getInt("lookout_view", 0);
	}

	@Test
	public void startAsksForAdsAndButtonsReachTheirTargets() {
		assertEquals("market://details?id=com.lanravo.livewallpaper.digitalbeampro", tap(launch(R.id.upgrade)).getDataString());
		ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.upgrade).getParent();
		for (int i = 0; i < 6; i++)
			assertTrue(((TextView) buttons.getChildAt(i)).getText().length() > 0);
		assertSame(activity, AppBrain.started);
		assertNotNull(((AdView) activity.findViewById(R.id.adView)).request);
		assertEquals("market://search?q=pub:ExamplePublisher", tap(activity.findViewById(R.id.app_lanravo)).getDataString());
		tap(activity.findViewById(R.id.app_wall));
		assertSame(activity, AppBrain.offerWall);
		// Back must show an interstitial before the activity finishes.
		activity.onBackPressed();
		assertSame(activity, AppBrain.interstitial);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void setWallpaperAndSettingsOpenThenFinish() {
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, tap(launch(R.id.set_wallpaper)).getAction());
		assertEquals(activity.getString(R.string.choose_app), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		Intent settings = tap(launch(R.id.wallpaper_setting));
		assertEquals(Settings.class.getName(), settings.getComponent().getClassName());
		assertFalse(Robolectric.buildActivity(Settings.class, settings).setup().get().isFinishing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offerShowsOnceOnStartCountedAndOnEveryTapUncounted() {
		// Across 60 starts, the stored count must match whether any dialog has been shown so far,
		// and it never goes above 1.
		for (int i = 0; i < 60; i++) {
			launch(R.id.lookout);
			assertEquals(Math.min(1, ShadowDialog.getShownDialogs().size()), counted());
		}
		tap(launch(R.id.lookout));
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		View no = offer.getButton(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(no.isShown());
		tap(no);
		assertFalse(offer.isShowing());
		tap(activity.findViewById(R.id.lookout));
		offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(tap(offer.getButton(AlertDialog.BUTTON_POSITIVE)).getDataString().startsWith("http://offers.example/"));
		assertEquals(1, counted());
		// One dialog came from a start and two from taps, yet only the one from the start was
		// counted.
		assertEquals(3, ShadowDialog.getShownDialogs().size());
	}

	@Test
	@Config(qualifiers = "de")
	public void bannerShowsTheNoticeForTheLanguageOnlineAndIsGoneOffline() throws Exception {
		HttpServer publisher = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		publisher.createContext("/android/", exchange -> {
			// Serves each request under /android from the file at the same path, with that prefix
			// replaced by a relative local directory.
			Path notice = Path.of(exchange.getRequestURI().getPath().replace("/android", "stubs"));
			exchange.sendResponseHeaders(200, Files.size(notice));
			Files.copy(notice, exchange.getResponseBody());
			exchange.close();
		});
		publisher.start();
		// Using this server as the HTTP proxy lets the app's plain HTTP requests reach it whatever
		// host they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + publisher.getAddress().getPort());
		// Runs background tasks inline, so the banner is settled when launch returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		TextView banner = launch(R.id.new_app);
		// The banner does not appear on every start, so up to 40 fresh launches are tried.
		for (int i = 0; i < 40 && banner.getVisibility() == View.GONE; i++)
			banner = launch(R.id.new_app);
		assertEquals("Uhr", banner.getText().toString());
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals("market://details?id=com.lanravo.clock", tap(banner).getDataString());
		// With no active network, the banner must stay hidden on each of ten launches.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		for (int i = 0; i < 10; i++)
			assertEquals(View.GONE, launch(R.id.new_app).getVisibility());
		publisher.stop(0);
	}
}
