/* AndEngine stand-in, written from this project's calls. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** A texture of a fixed size that images from the assets are placed on. */
public class BitmapTextureAtlas implements ITexture {
	private final TextureManager mTextureManager;
	private final int mWidth, mHeight;
	private final List<String> mAssetPaths = new ArrayList<>();

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
			TextureOptions pTextureOptions) {
		// The options are ignored; AndEngine's atlas applies their filtering and alpha settings
		// when the texture loads.
		mTextureManager = pTextureManager;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	void addTextureAtlasSource(String pAssetPath) {
		mAssetPaths.add(pAssetPath);
	}

	public void clearTextureAtlasSources() {
		mAssetPaths.clear();
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public String getAssetPath() {
		return String.join(",", mAssetPaths);
	}

	public void load() {
		mTextureManager.loadTexture(this);
	}
}
