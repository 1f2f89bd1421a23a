/*
 * Checks that the settings screen and the running wallpaper share one preferences file: ticking
 * low-res on the screen, then showing the wallpaper again, reloads body1 from gfx/LR/.
 */
package quademex.dreamycatwallpaper;

import static org.junit.Assert.assertEquals;

import android.preference.CheckBoxPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingsActivityTest {
	@Test
	@SuppressWarnings("deprecation")
	public void lowResTickedOnTheSettingsScreenReloadsTheShownWallpaperFromLR() {
		WallpaperHost host = new WallpaperHost();
		Main main = host.start(0);
		// setup() takes the activity through create, start and resume, so its preferences are
		// loaded.
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals("Dreamy Cat settings", settings.getTitle().toString());
		((CheckBoxPreference) settings.findPreference("lowResEnabled")).setChecked(true);
		host.showAgain();
		assertEquals("gfx/LR/body1.png",
				main.GetGraphObjectByName("catBody1").GetObjectSprite().getTextureRegion().getTexture().getAssetPath());
	}
}
