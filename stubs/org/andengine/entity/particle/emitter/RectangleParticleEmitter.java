/* AndEngine stand-in, written from this project's calls. */
package org.andengine.entity.particle.emitter;

import java.util.Random;

/** Gives points at random inside a rectangle of the given centre and size. */
public class RectangleParticleEmitter implements IParticleEmitter {
	private final Random mRandom = new Random();
	private final float mCenterX, mCenterY, mWidth, mHeight;

	public RectangleParticleEmitter(float pCenterX, float pCenterY, float pWidth, float pHeight) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public void getPositionOffset(float[] pOffset) {
		pOffset[0] = mCenterX + (mRandom.nextFloat() - 0.5f) * mWidth;
		pOffset[1] = mCenterY + (mRandom.nextFloat() - 0.5f) * mHeight;
	}
}
