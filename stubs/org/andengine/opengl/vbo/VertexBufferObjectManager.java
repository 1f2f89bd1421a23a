/* AndEngine stand-in, written from this project's calls. */
package org.andengine.opengl.vbo;

/** Vertex buffers are never made, as nothing is drawn; sprites are handed this manager and keep nothing of it. */
public class VertexBufferObjectManager {
}
