/* AndEngine stand-in, written from this project's calls. */
package org.andengine.entity;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;

public interface IEntity {
	float getX();
	float getY();
	void setX(float pX);
	void setPosition(float pX, float pY);
	void setRotation(float pRotation);
	void setScale(float pScale);
	boolean isVisible();
	IEntity getParent();
	void setParent(IEntity pParent);
	boolean detachChild(IEntity pEntity);
	void registerEntityModifier(IEntityModifier pEntityModifier);
	void onUpdate(float pSecondsElapsed);
	void onDraw(GLState pGLState, Camera pCamera);
}
