/* AndEngine stand-in, written from this project's calls. */
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
	/** Writes a point of the emitter, x then y, into the first two places of pOffset. */
	void getPositionOffset(float[] pOffset);
}
