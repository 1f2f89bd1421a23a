/*
 * Checks the bubbles in a started wallpaper over 91 seconds and, apart from that, one particle
 * carrying the sway initializer, stepped by hand so its X can be worked out exactly.
 */
package quademex.dreamycatwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import quademex.dreamycatwallpaper.Bubbles.RegisterXSwingEntityModifierInitializer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BubblesTest {
	@Test
	public void bubblesRiseFromTheStripAndExpireAfter90Seconds() {
		new WallpaperHost().start(0);
		WallpaperHost.pass(1);
		// Copied, because the live list loses particles as they expire.
		List<Particle<Entity>> first = new ArrayList<Particle<Entity>>(Main.particleSystem.getParticles());
		assertTrue(first.size() >= 2 && first.size() <= 5);
		WallpaperHost.pass(1);
		for (Particle<Entity> bubble : first) {
			assertTrue(bubble.getEntity().getY() < -10);
			assertTrue(bubble.getEntity().getX() > 810 - 40 && bubble.getEntity().getX() < 1350 + 40);
		}
		// The bubbles born in the first second are 88.9 to 89.9 seconds old here (1 + 1 + 87.9
		// elapsed), so all must live; 1.2 seconds later they are 90.1 to 91.1 old, so all must be
		// gone.
		WallpaperHost.pass(87.9f);
		assertTrue(Main.particleSystem.getParticles().containsAll(first));
		WallpaperHost.pass(1.2f);
		for (Particle<Entity> bubble : first)
			assertFalse(Main.particleSystem.getParticles().contains(bubble));
	}

	@Test
	public void eachBubbleSwaysAroundItsPathFourTimesInTenSeconds() {
		Particle<Entity> bubble = new Particle<Entity>(new Entity(100, 0));
		bubble.setVelocity(4, 0);
		// A phase of 0 to 8π over 10 s is four sine periods of 2.5 s, and the drift is 4 px/s. So
		// X is 102.5 + amplitude at 0.625 s and 105 at 1.25 s, where sin π = 0. At 11.875 s, which
		// loops to 1.875 s and phase 1.5π, X is 147.5 - amplitude.
		new RegisterXSwingEntityModifierInitializer<Entity>(10f, 0, (float) (Math.PI * 8), 3, 25f, true)
				.onInitializeParticle(bubble);
		bubble.onUpdate(0.625f);
		float amplitude = bubble.getEntity().getX() - 102.5f;
		assertTrue(amplitude >= 3 && amplitude <= 25);
		bubble.onUpdate(0.625f);
		assertEquals(105, bubble.getEntity().getX(), 0.001);
		bubble.onUpdate(10.625f);
		assertEquals(147.5f - amplitude, bubble.getEntity().getX(), 0.001);
	}
}
