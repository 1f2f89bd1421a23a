/* AndEngine stand-in, written from this project's calls. */
package org.andengine.util.modifier;

public interface IModifier<T> {
	float getSecondsElapsed();
	float getDuration();
	/** Advances the modifier on the item; returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);
	void reset();
	IModifier<T> deepCopy() throws DeepCopyNotSupportedException;
	class DeepCopyNotSupportedException extends RuntimeException {
	}
}
