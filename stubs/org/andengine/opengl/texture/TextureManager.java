/* AndEngine stand-in, written from this project's calls. */
package org.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

/** Knows the textures loaded now. */
public class TextureManager {
	private final Set<ITexture> mTexturesLoaded = new HashSet<>();

	public void loadTexture(ITexture pTexture) {
		mTexturesLoaded.add(pTexture);
	}

	public void unloadTexture(ITexture pTexture) {
		mTexturesLoaded.remove(pTexture);
	}

	public boolean isTextureLoaded(ITexture pTexture) {
		return mTexturesLoaded.contains(pTexture);
	}
}
