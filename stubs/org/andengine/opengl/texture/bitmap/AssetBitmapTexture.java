/* AndEngine stand-in, written from this project's calls. */
package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** A texture of one image from the assets, as large as that image. */
public class AssetBitmapTexture implements ITexture {
	private final TextureManager mTextureManager;
	private final String mAssetPath;
	private final int mWidth, mHeight;

	public AssetBitmapTexture(TextureManager pTextureManager, AssetManager pAssetManager,
			String pAssetPath, TextureOptions pTextureOptions) throws IOException {
		mTextureManager = pTextureManager;
		mAssetPath = pAssetPath;
		BitmapFactory.Options size = readSize(pAssetManager, pAssetPath);
		mWidth = size.outWidth;
		mHeight = size.outHeight;
	}

	/** Opens the asset and reads its image's size, without decoding its pixels. */
	public static BitmapFactory.Options readSize(AssetManager pAssetManager, String pAssetPath) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		}
		if (options.outWidth <= 0) {
			throw new IOException("Not an image: " + pAssetPath);
		}
		return options;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	public void load() {
		mTextureManager.loadTexture(this);
	}
}
