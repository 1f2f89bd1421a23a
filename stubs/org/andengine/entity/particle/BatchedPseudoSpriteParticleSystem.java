/* AndEngine stand-in, written from this project's calls. */
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * While spawning is enabled, gives birth to between the least and the greatest rate of particles a
 * second, up to the most alive at once, each at a point from the emitter and run through every
 * initializer once; moves each alive particle and drops it when it expires.
 */
public class BatchedPseudoSpriteParticleSystem extends Entity {
	private final Random mRandom = new Random();
	private final IParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final int mParticlesMaximum;
	private final List<IParticleInitializer<Entity>> mParticleInitializers = new ArrayList<>();
	private final List<Particle<Entity>> mParticles = new ArrayList<>();
	private final float[] mPosition = new float[2];
	private boolean mParticlesSpawnEnabled = true;
	private float mParticlesDue;

	public BatchedPseudoSpriteParticleSystem(IParticleEmitter pParticleEmitter, float pRateMinimum,
			float pRateMaximum, int pParticlesMaximum, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
	}

	/** Nothing is drawn by the stand-in, so the blend function is not kept. */
	public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
	}

	public void addParticleInitializer(IParticleInitializer<Entity> pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public boolean isParticlesSpawnEnabled() {
		return mParticlesSpawnEnabled;
	}

	public void setParticlesSpawnEnabled(boolean pParticlesSpawnEnabled) {
		mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}

	/** The particles alive now. */
	public List<Particle<Entity>> getParticles() {
		return mParticles;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		for (Iterator<Particle<Entity>> iterator = mParticles.iterator(); iterator.hasNext(); ) {
			Particle<Entity> particle = iterator.next();
			particle.onUpdate(pSecondsElapsed);
			if (particle.isExpired()) {
				iterator.remove();
			}
		}
		if (mParticlesSpawnEnabled) {
			mParticlesDue += pSecondsElapsed * (mRateMinimum + mRandom.nextFloat() * (mRateMaximum - mRateMinimum));
			for (; mParticlesDue >= 1; mParticlesDue--) {
				if (mParticles.size() < mParticlesMaximum) {
					spawnParticle();
				}
			}
		}
	}

	private void spawnParticle() {
		mParticleEmitter.getPositionOffset(mPosition);
		Particle<Entity> particle = new Particle<>(new Entity(mPosition[0], mPosition[1]));
		for (IParticleInitializer<Entity> particleInitializer : mParticleInitializers) {
			particleInitializer.onInitializeParticle(particle);
		}
		mParticles.add(particle);
	}
}
