/* AndEngine stand-in, written from this project's calls. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/** Gives each particle an acceleration drawn at random in the x and the y range. */
public class AccelerationParticleInitializer<T extends IEntity> extends VelocityParticleInitializer<T> {
	public AccelerationParticleInitializer(float pMinX, float pMaxX, float pMinY, float pMaxY) {
		super(pMinX, pMaxX, pMinY, pMaxY);
	}

	@Override
	protected void apply(Particle<T> pParticle, float pX, float pY) {
		pParticle.setAcceleration(pX, pY);
	}
}
