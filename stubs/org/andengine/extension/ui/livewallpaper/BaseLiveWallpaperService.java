/* AndEngine stand-in, written from this project's calls. */
package org.andengine.extension.ui.livewallpaper;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * A wallpaper service that runs the game: its first surface creates the resources, the scene and
 * its population, each through its callback; while shown, frames run about 60 times a second.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	/**
	 * 1000 / 60 is 16 ms in integer math, so frames come about 62 times a second; AndEngine
	 * instead updates on its own update thread and draws through OpenGL, while this stub only
	 * calls the engine's update and draws nothing.
	 */
	private static final long FRAME_MILLISECONDS = 1000 / 60;

	protected org.andengine.engine.Engine mEngine;
	private boolean mGameCreated;

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = new org.andengine.engine.Engine(onCreateEngineOptions());
	}

	public org.andengine.engine.Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
	}

	public void onResumeGame() {
	}

	protected void onTap(int pX, int pY) {
	}

	@Override
	public Engine onCreateEngine() {
		return new LiveWallpaperEngine();
	}

	private interface Step {
		void run() throws Exception;
	}

	private static void call(Step pStep) {
		try {
			pStep.run();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private class LiveWallpaperEngine extends Engine implements OnCreateResourcesCallback, OnCreateSceneCallback,
			OnPopulateSceneCallback, Runnable {
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private long mLastFrame;
		private boolean mRunning;

		@Override
		public void onSurfaceCreated(SurfaceHolder pHolder) {
			if (!mGameCreated) {
				mGameCreated = true;
				call(() -> onCreateResources(this));
			}
		}

		@Override
		public void onCreateResourcesFinished() {
			call(() -> onCreateScene(this));
		}

		@Override
		public void onCreateSceneFinished(Scene pScene) {
			mEngine.setScene(pScene);
			call(() -> onPopulateScene(pScene, this));
		}

		@Override
		public void onPopulateSceneFinished() {
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder pHolder, int pFormat, int pWidth, int pHeight) {
			BaseLiveWallpaperService.this.onSurfaceChanged(mEngine.getGLState(), pWidth, pHeight);
		}

		@Override
		public void onVisibilityChanged(boolean pVisible) {
			if (pVisible && !mRunning) {
				if (mEngine.getScene() != null) {
					onResumeGame();
				}
				mRunning = true;
				mLastFrame = SystemClock.uptimeMillis();
				mHandler.postDelayed(this, FRAME_MILLISECONDS);
			} else if (!pVisible) {
				mRunning = false;
				mHandler.removeCallbacks(this);
			}
		}

		/** One frame, given the seconds that really passed since the last. */
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			mEngine.onUpdate((now - mLastFrame) / 1000f);
			mLastFrame = now;
			mHandler.postDelayed(this, FRAME_MILLISECONDS);
		}

		@Override
		public Bundle onCommand(String pAction, int pX, int pY, int pZ, Bundle pExtras,
				boolean pResultRequested) {
			if (WallpaperManager.COMMAND_TAP.equals(pAction)) {
				onTap(pX, pY);
			}
			return null;
		}
	}
}
