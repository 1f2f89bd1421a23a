/* AndEngine stand-in, written from this project's calls. */
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();
	int getHeight();
	/** The asset(s) the texture is made from. */
	String getAssetPath();
	void load();
}
