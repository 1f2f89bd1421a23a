/*
 * An AndEngine entity modifier whose overrides do nothing: it reports zero elapsed seconds and
 * zero duration, returns zero from each update without touching the entity, ignores reset, and
 * returns null from deepCopy.
 */
package quademex.dreamycatwallpaper.Bubbles;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.EntityModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

public class BubblesDestroyerModifier extends EntityModifier{
    @Override
    public float getSecondsElapsed() {
        return 0;
    }

    @Override
    public float getDuration() {
        return 0;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
        return 0;
    }

    @Override
    public void reset() {

    }

    @Override
    public IEntityModifier deepCopy() throws IModifier.DeepCopyNotSupportedException {
        return null;
    }
}
