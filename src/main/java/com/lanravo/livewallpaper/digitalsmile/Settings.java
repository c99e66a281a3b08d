/*
 * Preference screen activity with no behaviour beyond the platform's own.
 */
package com.lanravo.livewallpaper.digitalsmile;

import android.preference.PreferenceActivity;

public class Settings extends PreferenceActivity {
}
