/* AndEngine stand-in, written from this project's calls. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/** Scales each particle's entity by a factor drawn at random in the range. */
public class ScaleParticleInitializer<T extends IEntity> extends RotationParticleInitializer<T> {
	public ScaleParticleInitializer(float pMinScale, float pMaxScale) {
		super(pMinScale, pMaxScale);
	}

	@Override
	protected void apply(Particle<T> pParticle, float pValue) {
		pParticle.getEntity().setScale(pValue);
	}
}
