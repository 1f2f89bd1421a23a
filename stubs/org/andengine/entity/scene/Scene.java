/* AndEngine stand-in, written from this project's calls. */
package org.andengine.entity.scene;

import org.andengine.entity.Entity;

public class Scene extends Entity {
}
