/* AndEngine stand-in, written from this project's calls. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;

import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	/** Places the asset's image at the given point of the atlas; it must fit there. */
	public static ITextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext,
			String pAssetPath, int pTextureX, int pTextureY) {
		BitmapFactory.Options size;
		try {
			// The path is used as given; AndEngine's factory puts the base path set through
			// setAssetBasePath in front of it.
			size = AssetBitmapTexture.readSize(pContext.getAssets(), pAssetPath);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading the asset " + pAssetPath, e);
		}
		if (pTextureX + size.outWidth > pBitmapTextureAtlas.getWidth()
				|| pTextureY + size.outHeight > pBitmapTextureAtlas.getHeight()) {
			throw new IllegalArgumentException(pAssetPath + " does not fit the atlas");
		}
		pBitmapTextureAtlas.addTextureAtlasSource(pAssetPath);
		return new TextureRegion(pBitmapTextureAtlas, size.outWidth, size.outHeight);
	}
}
