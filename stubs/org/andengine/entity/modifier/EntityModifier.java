/* AndEngine stand-in, written from this project's calls. */
package org.andengine.entity.modifier;

public abstract class EntityModifier implements IEntityModifier {
}
