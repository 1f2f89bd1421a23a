package quademex.dreamycatwallpaper;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings: the four checkboxes of R.xml.settings, kept in Main.PREFERENCES.
 */
public class SettingsActivity extends PreferenceActivity {
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(Main.PREFERENCES);
		addPreferencesFromResource(R.xml.settings);
	}
}
