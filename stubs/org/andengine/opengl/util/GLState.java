/* AndEngine stand-in, written from this project's calls. */
package org.andengine.opengl.util;

/** The GL state of the frames; the stand-in renders nothing and only keeps the flags that are set. */
public class GLState {
	private boolean mDitherEnabled;

	public void enableDither() {
		mDitherEnabled = true;
	}
}
