package quademex.dreamycatwallpaper.Bubbles;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.EntityModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.util.modifier.IModifier;

/**
 * Registers on each new particle's entity a modifier that sways its X by amplitude * sin(phase)
 * around where the particle's own motion puts it. The phase runs from phaseFrom to phaseTo in
 * duration seconds, again and again while loop is set. The amplitude is drawn for each particle
 * between amplitudeFrom and amplitudeTo.
 */
public class RegisterXSwingEntityModifierInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final Random random = new Random();
	private final float duration;
	private final float phaseFrom;
	private final float phaseTo;
	private final float amplitudeFrom;
	private final float amplitudeTo;
	private final boolean loop;

	public RegisterXSwingEntityModifierInitializer(float duration, float phaseFrom, float phaseTo, float amplitudeFrom, float amplitudeTo, boolean loop) {
		this.duration = duration;
		this.phaseFrom = phaseFrom;
		this.phaseTo = phaseTo;
		this.amplitudeFrom = amplitudeFrom;
		this.amplitudeTo = amplitudeTo;
		this.loop = loop;
	}

	@Override
	public void onInitializeParticle(Particle<T> particle) {
		float amplitude = amplitudeFrom + random.nextFloat() * (amplitudeTo - amplitudeFrom);
		particle.getEntity().registerEntityModifier(new XSwingModifier(amplitude));
	}

	private class XSwingModifier extends EntityModifier {
		private final float amplitude;
		private float secondsElapsed = 0;
		// The shift this modifier last gave the entity's X
		private float shift = 0;

		XSwingModifier(float amplitude) {
			this.amplitude = amplitude;
		}

		@Override
		public float getSecondsElapsed() {
			return secondsElapsed;
		}

		@Override
		public float getDuration() {
			return duration;
		}

		@Override
		public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
			if (loop)
				secondsElapsed = (secondsElapsed + pSecondsElapsed) % duration;
			else
				secondsElapsed = Math.min(secondsElapsed + pSecondsElapsed, duration);
			float phase = phaseFrom + (phaseTo - phaseFrom) * secondsElapsed / duration;
			float newShift = amplitude * (float) Math.sin(phase);
			pEntity.setX(pEntity.getX() - shift + newShift);
			shift = newShift;
			return pSecondsElapsed;
		}

		@Override
		public void reset() {
			secondsElapsed = 0;
		}

		@Override
		public IEntityModifier deepCopy() throws IModifier.DeepCopyNotSupportedException {
			return new XSwingModifier(amplitude);
		}
	}
}
