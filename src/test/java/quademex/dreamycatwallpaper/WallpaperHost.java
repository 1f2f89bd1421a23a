/*
 * Each test makes one host. start clears Main's static fields, keeps every MediaPlayer Main
 * creates, and brings up a fresh service and engine; tap, showAgain and describe then use that
 * engine, so they need start first. Wallpaper time passes through pass, which idles the main
 * looper, and sounds and playing read the kept players. prefs writes straight to the shared
 * preferences file, so a change counts from the next start or showing.
 */
package quademex.dreamycatwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays Android's part for the wallpaper service Main: builds it on a 1080x1920 display, asks it for
 * its engine, gives that a surface, shows it, sends taps and lets time pass. Tests start Main
 * through it; run alone it prints the scene:
 * mvn -q test -Dtest=WallpaperHost [-Dprefs=catPurrEnabled=true,...] [-Dtaps=540,900;...] [-Dseconds=12] [-Drotation=90]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WallpaperHost {
	/**
	 * Kept in creation order and never cleared, so counts include ended and released players.
	 */
	final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
	Main main;
	WallpaperService.Engine engine;

	@Test
	public void run() {
		// An empty or missing property writes nothing, since no entry holds an =.
		prefs(System.getProperty("prefs", ""));
		start(Integer.getInteger("rotation", 0));
		System.out.println("== after the start\n" + describe());
		for (String tap : System.getProperty("taps", "").split(";")) {
			if (tap.trim().isEmpty())
				continue;
			String[] xy = tap.split(",");
			tap(Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim()));
			System.out.println("== after the tap at " + tap + "\n" + describe());
		}
		pass(Float.parseFloat(System.getProperty("seconds", "0")));
		System.out.println("== at the end\n" + describe());
	}

	/** Writes settings such as "catPurrEnabled=true,lowResEnabled=true" to Main.PREFERENCES. */
	static void prefs(String settings) {
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences(Main.PREFERENCES, Context.MODE_PRIVATE).edit();
		// Entries without = are skipped, and values go through Boolean.parseBoolean, so anything
		// but true, in any letter case, writes false.
		for (String setting : settings.split(",")) {
			if (setting.contains("=")) {
				String[] keyValue = setting.split("=");
				editor.putBoolean(keyValue[0].trim(), Boolean.parseBoolean(keyValue[1].trim()));
			}
		}
		// commit writes before it returns, so the next start or showAgain reads the new values.
		editor.commit();
	}

	/** Starts Main as Android does, in a new process, on a display turned by 0, 90 or 270 degrees. */
	Main start(int rotation) {
		// Static fields outlive the service object, so without this reset one start would inherit
		// what the last one left behind.
		Main.bgWidth = 720;
		Main.bgHeight = 1280;
		Main.bubblesAttached = false;
		Main.catMeowSoundIsPlaying = false;
		Main.mouseSneakIsPlaying = false;
		Main.mouseLegWillRotate = false;
		// Any other value, 180 included, keeps the portrait display.
		if (rotation == 90 || rotation == 270) {
			RuntimeEnvironment.setQualifiers("+land");
			shadowOf(((WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay()).setRotation(rotation == 90 ? Surface.ROTATION_90 : Surface.ROTATION_270);
		}
		// Every player created from now on reports a 500 ms length, so sounds end within a pass of
		// 0.6 s; a test may install another provider later.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// create() runs Main's onCreate. The engine then gets a surface sized from the display
		// metrics, 1080x1920 under these qualifiers, and becomes visible, the order Android uses.
		main = Robolectric.buildService(Main.class).create().get();
		engine = main.onCreateEngine();
		DisplayMetrics metrics = main.getResources().getDisplayMetrics();
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, metrics.widthPixels, metrics.heightPixels);
		engine.onVisibilityChanged(true);
		return main;
	}

	/** Hidden, then shown again, as after the settings screen. */
	void showAgain() {
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
	}

	void tap(int x, int y) {
		// Sends the tap command WallpaperManager delivers, at screen pixels x and y, with z 0 and
		// no extras.
		engine.onCommand(WallpaperManager.COMMAND_TAP, x, y, 0, null, true);
	}

	/** Lets wallpaper time pass: the frames run on the main looper. */
	static void pass(float seconds) {
		// Rounds to whole milliseconds: 0.016 gives 16 ms and 87.9 gives 87900 ms.
		ShadowLooper.idleMainLooper(Math.round(seconds * 1000), TimeUnit.MILLISECONDS);
	}

	/** How many players the sound got, and whether one plays now. */
	int sounds(int resId) {
		// Counts the players of that resource whether they are playing, ended or released.
		int count = 0;
		for (MediaPlayer player : players)
			if (shadowOf(player).getSourceResId() == resId)
				count++;
		return count;
	}

	boolean playing(int resId) {
		for (MediaPlayer player : players)
			if (shadowOf(player).getSourceResId() == resId && player.isPlaying())
				return true;
		return false;
	}

	/**
	 * Gives one line per scene child in drawing order, then the scene's turn and position and the
	 * state of both sounds; tests compare this text before and after an action.
	 */
	String describe() {
		StringBuilder out = new StringBuilder();
		Scene scene = main.mScene;
		for (int i = 0; i < scene.getChildCount(); i++) {
			IEntity child = scene.getChildByIndex(i);
			if (child == Main.particleSystem) {
				out.append(String.format("bubbles      attached, visible %s, spawning %s, %d live%n", child.isVisible(),
						Main.particleSystem.isParticlesSpawnEnabled(), Main.particleSystem.getParticles().size()));
				continue;
			}
			Sprite sprite = (Sprite) child;
			// A sprite not found in graphObjectList keeps a null name and prints as null.
			String name = sprite == Main.bg ? "canvas" : null;
			for (GraphObject graphObject : main.graphObjectList)
				if (graphObject.GetObjectSprite() == sprite)
					name = graphObject.ObjectName;
			out.append(String.format("%-12s %-22s %-6s rotation %s%n", name,
					sprite.getTextureRegion().getTexture().getAssetPath(), sprite.isVisible() ? "shown" : "hidden",
					sprite.getRotation()));
		}
		// The loop above prints nothing for bubbles when the system is detached.
		if (Main.particleSystem.getParent() != scene)
			out.append("bubbles      not attached\n");
		out.append(String.format("scene        rotation %s at %s,%s%n", scene.getRotation(), scene.getX(), scene.getY()));
		out.append("meow " + (playing(R.raw.meow) ? "playing" : "silent") + ", mouse "
				+ (playing(R.raw.mouse) ? "playing" : "silent"));
		return out.toString();
	}
}
