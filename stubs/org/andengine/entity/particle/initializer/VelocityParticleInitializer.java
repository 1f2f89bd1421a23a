/* AndEngine stand-in, written from this project's calls. */
package org.andengine.entity.particle.initializer;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/** Gives each particle a velocity drawn at random in the x and the y range. */
public class VelocityParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final Random mRandom = new Random();
	private final float mMinX, mMaxX, mMinY, mMaxY;

	public VelocityParticleInitializer(float pMinX, float pMaxX, float pMinY, float pMaxY) {
		mMinX = pMinX;
		mMaxX = pMaxX;
		mMinY = pMinY;
		mMaxY = pMaxY;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		apply(pParticle, mMinX + mRandom.nextFloat() * (mMaxX - mMinX), mMinY + mRandom.nextFloat() * (mMaxY - mMinY));
	}

	protected void apply(Particle<T> pParticle, float pX, float pY) {
		pParticle.setVelocity(pX, pY);
	}
}
