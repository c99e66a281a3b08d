/*
 * Builds, without showing, a yes/no dialog with the offer text. Yes opens the given link through a
 * view intent, and no just closes the dialog.
 */
package com.lanravo.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanravo.livewallpaper.digitalsmile.R;

public class OfferDialog {

	public static AlertDialog create(Context context, String link) {
		return new AlertDialog.Builder(context)
			.setMessage(R.string.offer)
			.setPositiveButton(android.R.string.yes, (dialog, which) ->
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))))
			.setNegativeButton(android.R.string.no, null)
			.create();
	}
}
