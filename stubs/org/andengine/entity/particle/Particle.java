/* AndEngine stand-in, written from this project's calls. */
package org.andengine.entity.particle;

import org.andengine.entity.IEntity;

/** One particle: its entity, moved each update by its velocity and acceleration, until it expires. */
public class Particle<T extends IEntity> {
	private final T mEntity;
	private float mVelocityX, mVelocityY, mAccelerationX, mAccelerationY;
	private float mLifeTime, mExpireTime = -1;

	public Particle(T pEntity) {
		mEntity = pEntity;
	}

	public T getEntity() {
		return mEntity;
	}

	public void setVelocity(float pVelocityX, float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	public void setAcceleration(float pAccelerationX, float pAccelerationY) {
		mAccelerationX = pAccelerationX;
		mAccelerationY = pAccelerationY;
	}

	/** Seconds the particle lives; negative: for ever. */
	public void setExpireTime(float pExpireTime) {
		mExpireTime = pExpireTime;
	}

	public boolean isExpired() {
		return mExpireTime >= 0 && mLifeTime >= mExpireTime;
	}

	public void onUpdate(float pSecondsElapsed) {
		mLifeTime += pSecondsElapsed;
		if (isExpired()) {
			return;
		}
		mVelocityX += mAccelerationX * pSecondsElapsed;
		mVelocityY += mAccelerationY * pSecondsElapsed;
		mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
		mEntity.onUpdate(pSecondsElapsed);
	}
}
