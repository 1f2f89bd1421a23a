/*
 * Steps a Sun by hand in 16 ms frames, with no Android runtime, and checks where its X and its X
 * skew go.
 */
package quademex.dreamycatwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.util.GLState;
import org.junit.Test;

public class SunTest {
	@Test
	public void sunDriftsBetweenMinus100And100AndSkewsBetween0And5() {
		Sun sun = new Sun(0, 0, 1, new TextureRegion(null, 64, 64), null);
		sun.onUpdate(0.016f);
		assertEquals(-99.9f, sun.getX(), 0.0001);
		float highest = 0, lowest = 0;
		// 5000 frames of 16 ms make 80 s, over which X must span about -100 to 100.1.
		for (int i = 0; i < 5000; i++) {
			sun.onUpdate(0.016f);
			highest = Math.max(highest, sun.getX());
			lowest = Math.min(lowest, sun.getX());
		}
		assertEquals(100.1f, highest, 0.2);
		assertEquals(-100, lowest, 0.2);
		assertTrue(sun.getX() > lowest + 40);
		float most = 0, least = 5;
		for (int i = 0; i < 150; i++) {
			// Skew is sampled after each draw; 150 samples must span about 0 to 5.1.
			sun.onDraw(new GLState(), new Camera(0, 0, 1080, 1920));
			most = Math.max(most, sun.getSkewX());
			least = Math.min(least, sun.getSkewX());
		}
		assertEquals(5.1f, most, 0.05);
		assertEquals(0, least, 0.101);
		assertTrue(sun.getSkewX() > 4);
	}
}
