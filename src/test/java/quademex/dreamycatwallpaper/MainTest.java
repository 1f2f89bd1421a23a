/*
 * Runs a started Main through WallpaperHost on a 1080x1920 screen, which is 360x640 dp at xxhdpi's
 * factor of 3. It checks the scene Main builds, and what taps and passing time do to the cat and
 * mouse layers and sounds. It also checks what showing the wallpaper again does after a setting
 * changes, and how the scene turns with the display.
 */
package quademex.dreamycatwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainTest {
	/**
	 * Each entry is a graph object name and its image's file name, in the order the layers follow
	 * the canvas in the scene.
	 */
	static final String[] LAYERS = { "catLeftEar ear1", "catRightEar ear2", "catPaw paw", "catBody1 body1",
			"catBody2 body2", "catBody3 body3", "catBody4 body4", "plate plate", "mouseBody mouse_body",
			"mouseLeg mouse_leg" };
	final WallpaperHost host = new WallpaperHost();

	Sprite layer(String name) {
		return host.main.GetGraphObjectByName(name).GetObjectSprite();
	}

	/**
	 * The name of the first visible cat body image, or null when none of the four shows.
	 */
	String body() {
		for (int i = 1; i <= 4; i++)
			if (layer("catBody" + i).isVisible())
				return "body" + i;
		return null;
	}

	/** Each layer's texture is loaded now from the folder, and body1 shows. */
	void assertLayersFrom(String folder) {
		for (String layer : LAYERS) {
			Sprite sprite = layer(layer.split(" ")[0]);
			ITexture texture = sprite.getTextureRegion().getTexture();
			assertEquals(folder + layer.split(" ")[1] + ".png", texture.getAssetPath());
			assertTrue(host.main.getTextureManager().isTextureLoaded(texture));
			// Every layer must match the canvas sprite in width, height and X.
			assertArrayEquals(new float[] { Main.bg.getWidth(), Main.bg.getHeight(), Main.bg.getX() },
					new float[] { sprite.getWidth(), sprite.getHeight(), sprite.getX() }, 0);
		}
		assertEquals("body1", body());
	}

	@Test
	public void startBuildsTheSceneFromGfx() {
		Scene scene = host.start(0).mScene;
		assertEquals(12, scene.getChildCount());
		assertSame(Main.bg, scene.getChildByIndex(0));
		assertEquals("gfx/canvas.png", Main.bg.getTextureRegion().getTexture().getAssetPath());
		// Index 0, the canvas, is checked only for size and place; 1 to 10 must be the LAYERS
		// sprites in order, each 1080x1920 at 0,0.
		for (int i = 0; i <= LAYERS.length; i++) {
			Sprite sprite = (Sprite) scene.getChildByIndex(i);
			if (i > 0)
				assertSame(layer(LAYERS[i - 1].split(" ")[0]), sprite);
			assertArrayEquals(new float[] { 1080, 1920, 0, 0 },
					new float[] { sprite.getWidth(), sprite.getHeight(), sprite.getX(), sprite.getY() }, 0);
		}
		assertLayersFrom("gfx/");
		assertFalse(layer("catBody2").isVisible() || layer("catBody3").isVisible() || layer("catBody4").isVisible());
		assertFalse(layer("catPaw").isVisible());
		assertSame(Main.particleSystem, scene.getChildByIndex(11));
	}

	@Test
	public void startWithLowResLoadsTheLayersFromLR() {
		WallpaperHost.prefs("lowResEnabled=true");
		host.start(0);
		assertLayersFrom("gfx/LR/");
	}

	@Test
	public void tapOnTheCatShowsThePawAndMeowsOnceWhenPurrIsOn() {
		host.start(0);
		host.tap(540, 900);
		assertTrue(layer("catPaw").isVisible());
		assertEquals("body1", body());
		// Counts the players made for the meow: with purring off, the tap plays nothing.
		assertEquals(0, host.sounds(R.raw.meow));
		WallpaperHost.prefs("catPurrEnabled=true");
		host.tap(540, 900);
		assertEquals("body4", body());
		assertTrue(host.playing(R.raw.meow));
		host.tap(540, 900);
		assertEquals(1, host.sounds(R.raw.meow));
		// The tap during the meow made no second player. Players last 500 ms, as set in start, so
		// by 0.6 s the meow has ended and its player is released, which is ShadowMediaPlayer's END
		// state.
		WallpaperHost.pass(0.6f);
		assertFalse(host.playing(R.raw.meow));
		assertEquals("body2", body());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(host.players.get(0)).getState());
	}

	@Test
	public void tapOnAnEarTurnsItAndBackAndElsewhereDoesNothing() {
		host.start(0);
		String before = host.describe();
		// A tap at 900,1300 changes nothing in the described scene, even a tenth of a second
		// later.
		host.tap(900, 1300);
		WallpaperHost.pass(0.1f);
		assertEquals(before, host.describe());
		// Each tap on an ear toggles it between 5 and 0 degrees.
		host.tap(283, 871);
		assertEquals(5, layer("catLeftEar").getRotation(), 0);
		host.tap(283, 871);
		assertEquals(0, layer("catLeftEar").getRotation(), 0);
		host.tap(726, 730);
		assertEquals(5, layer("catRightEar").getRotation(), 0);
	}

	@Test
	public void tapOnTheMouseSqueaksAndSwingsItsLegForASecond() {
		WallpaperHost.prefs("mouseSneakingEnabled=true");
		host.start(0);
		host.tap(303, 1465);
		assertTrue(host.playing(R.raw.mouse));
		float[] swing = new float[4];
		// Sampled once per 16 ms frame, the leg goes 5.5, 0, -5.5, 0 degrees.
		for (int i = 0; i < swing.length; i++) {
			WallpaperHost.pass(0.016f);
			swing[i] = layer("mouseLeg").getRotation();
		}
		assertArrayEquals(new float[] { 5.5f, 0, -5.5f, 0 }, swing, 0.001f);
		// Past the 500 ms squeak the player is released and the leg holds still.
		WallpaperHost.pass(1);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(host.players.get(0)).getState());
		float stopped = layer("mouseLeg").getRotation();
		WallpaperHost.pass(0.1f);
		assertEquals(stopped, layer("mouseLeg").getRotation(), 0);
	}

	@Test
	public void atTenSecondsTheCatBlinksTwitchesItsEarsAndTheMouseSwings() {
		WallpaperHost.prefs("catPurrEnabled=true");
		host.start(0);
		// Players made from here on report a length of 20 s.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(20000, 0));
		// Just past 10 s the cat shows body2 with the right ear at 5, and body1 is back a tenth of
		// a second later.
		WallpaperHost.pass(10.05f);
		assertEquals("body2", body());
		assertEquals(5, layer("catRightEar").getRotation(), 0);
		WallpaperHost.pass(0.1f);
		assertEquals("body1", body());
		WallpaperHost.pass(0.1f);
		float leg = layer("mouseLeg").getRotation();
		WallpaperHost.pass(0.016f);
		assertNotEquals(leg, layer("mouseLeg").getRotation(), 0);
		host.tap(540, 900);
		WallpaperHost.pass(0.3f);
		assertEquals(5, layer("catLeftEar").getRotation(), 0);
		assertFalse(layer("catPaw").isVisible());
		host.tap(540, 900);
		assertEquals(2, host.sounds(R.raw.meow));
		WallpaperHost.pass(0.1f);
		leg = layer("mouseLeg").getRotation();
		WallpaperHost.pass(0.05f);
		assertEquals(leg, layer("mouseLeg").getRotation(), 0);
	}

	@Test
	public void every64SecondsTheCatSleepsOrWakesAndBubblesPauseOrGoOn() {
		host.start(0);
		// At 64 s the cat turns to body3 and spawning stops, and it stays so 6 s later; by 128 s
		// body1 is back and spawning goes on.
		WallpaperHost.pass(64.05f);
		assertEquals("body3", body());
		assertFalse(Main.particleSystem.isParticlesSpawnEnabled());
		WallpaperHost.pass(6);
		assertEquals("body3", body());
		WallpaperHost.pass(58);
		assertEquals("body1", body());
		assertTrue(Main.particleSystem.isParticlesSpawnEnabled());
	}

	@Test
	public void showingAgainAppliesTheBubblesSetting() {
		WallpaperHost.prefs("bubblesEnabled=false");
		Scene scene = host.start(0).mScene;
		// With bubbles off, the particle system is not attached at all, even after a low-res
		// change.
		assertNull(Main.particleSystem.getParent());
		WallpaperHost.prefs("lowResEnabled=true");
		host.showAgain();
		assertNull(Main.particleSystem.getParent());
		WallpaperHost.prefs("bubblesEnabled=true");
		host.showAgain();
		// Shown twice with bubbles on, the system is attached once, as the last of 12 children.
		// Attaching it again would throw, because an entity that has a parent cannot be attached.
		host.showAgain();
		assertEquals(12, scene.getChildCount());
		assertSame(Main.particleSystem, scene.getChildByIndex(11));
		assertTrue(Main.particleSystem.isVisible());
		WallpaperHost.prefs("bubblesEnabled=false");
		// Turning bubbles off again hides the system but leaves it attached.
		host.showAgain();
		assertFalse(Main.particleSystem.isVisible());
	}

	/**
	 * Runs on a taller 1080x2400 screen.
	 */
	@Test
	@Config(qualifiers = "w360dp-h800dp-xxhdpi")
	public void showingAgainReloadsTheLayersOnlyWhenLowResChanges() {
		Scene scene = host.start(0).mScene;
		Sprite leg = layer("mouseLeg");
		host.showAgain();
		// With no setting changed, showing again keeps the same sprites.
		assertSame(leg, layer("mouseLeg"));
		WallpaperHost.prefs("lowResEnabled=true");
		host.showAgain();
		// A low-res change detaches the old leg sprite and unloads its texture; the particle
		// system stays the last child.
		assertNull(leg.getParent());
		assertFalse(host.main.getTextureManager().isTextureLoaded(leg.getTextureRegion().getTexture()));
		assertLayersFrom("gfx/LR/");
		assertSame(Main.particleSystem, scene.getChildByIndex(scene.getChildCount() - 1));
		WallpaperHost.prefs("lowResEnabled=false");
		host.showAgain();
		assertLayersFrom("gfx/");
		WallpaperHost.prefs("lowResEnabled=true");
		host.showAgain();
		assertLayersFrom("gfx/LR/");
		host.tap(303, 1465);
		WallpaperHost.pass(0.016f);
		assertEquals(5.5f, layer("mouseLeg").getRotation(), 0);
	}

	@Test
	public void surfaceChangesTurnTheSceneWithTheDisplay() {
		Main main = host.start(0);
		ShadowDisplay display = shadowOf(
				((WindowManager) main.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
		// Each row holds the display rotation, then the expected scene rotation, X and Y; 180
		// counts as portrait and leaves the scene unturned.
		int[][] turns = { { Surface.ROTATION_90, -90, 0, 1080 }, { Surface.ROTATION_270, 90, 1920, 0 },
				{ Surface.ROTATION_180, 0, 0, 0 } };
		for (int[] turn : turns) {
			display.setRotation(turn[0]);
			boolean landscape = turn[1] != 0;
			// The surface gets the display's size, swapped for landscape, and the camera must take
			// it on.
			host.engine.onSurfaceChanged(null, 0, landscape ? 1920 : 1080, landscape ? 1080 : 1920);
			assertEquals(landscape ? 1920 : 1080, main.mCamera.getWidth(), 0);
			assertEquals(landscape ? 1080 : 1920, main.mCamera.getHeight(), 0);
			assertArrayEquals(new float[] { turn[1], turn[2], turn[3] },
					new float[] { main.mScene.getRotation(), main.mScene.getX(), main.mScene.getY() }, 0);
		}
	}
}
