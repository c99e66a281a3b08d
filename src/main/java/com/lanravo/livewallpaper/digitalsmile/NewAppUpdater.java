/*
 * Fetches and parses an XML notice off the main thread, then on the main thread fills in the
 * new_app view and shows it. The view shows the root element's name attribute and opens its link
 * attribute when tapped.
 */
package com.lanravo.livewallpaper.digitalsmile;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import org.w3c.dom.Element;

import javax.xml.parsers.DocumentBuilderFactory;

// Shows in new_app the app that the notice <app name="..." link="..."/> names.
class NewAppUpdater extends AsyncTask<String, Void, Element> {

	private final TextView newApp;

	NewAppUpdater(AppLauncherInfo activity) {
		newApp = activity.findViewById(R.id.new_app);
	}

	@Override
	protected Element doInBackground(String... file) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file[0]).getDocumentElement();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Element app) {
		if (app == null)
			return;
		newApp.setText(app.getAttribute("name"));
		newApp.setOnClickListener(v ->
			v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getAttribute("link")))));
		newApp.setVisibility(View.VISIBLE);
	}
}
