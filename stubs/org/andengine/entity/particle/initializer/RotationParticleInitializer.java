/* AndEngine stand-in, written from this project's calls. */
package org.andengine.entity.particle.initializer;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/** Turns each particle's entity by an angle drawn at random in the range. */
public class RotationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final Random mRandom = new Random();
	private final float mMinRotation, mMaxRotation;

	public RotationParticleInitializer(float pMinRotation, float pMaxRotation) {
		mMinRotation = pMinRotation;
		mMaxRotation = pMaxRotation;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		apply(pParticle, mMinRotation + mRandom.nextFloat() * (mMaxRotation - mMinRotation));
	}

	protected void apply(Particle<T> pParticle, float pValue) {
		pParticle.getEntity().setRotation(pValue);
	}
}
