/*
 * A sprite that drifts back and forth along a 45-degree diagonal and sways its skew between about
 * 0 and 5; onManagedUpdate moves it and onManagedDraw skews it, each by a fixed 0.1 per call
 * whatever the elapsed time.
 */
package quademex.dreamycatwallpaper;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sun extends Sprite {
    public float angle = 0;
    public float pX = 0;
    public float pY = 0;
    public float sX = 0;
    public float sY = 0;
    
    // True если дальше...
    boolean forward     = true;
    // True если вправо
    boolean forwardSkew = true;

    /**
     * This moves the sprite to pX-100, pY-100, and the first update goes on from there.
     */
    public Sun(final float pX, final float pY, final float ratio, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pSpriteVertexBufferObject) {
        super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);

        setSize(this.getWidth(), this.getHeight());
        this.setVisible(true);
        
        // These fields shadow the parameters and hold the offset start that onManagedUpdate steps
        // from.
        this.pX = pX - 100;
        this.pY = pY - 100;
        this.setPosition(pX-100, pY - 100);
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        // Created at (0,0) it starts at (-100,-100) and moves forward until pY passes 100, about
        // 2000 updates, then back until pX reaches -100; if both checks hold, the second wins.
        if(pY > 100)
            forward = false;
        if(pX <= -100)
            forward = true;

        if(!forward){
            pX-=0.1f;
            pY-=0.1f;
        }
        else{
            pX+=0.1f;
            pY+=0.1f;
        }

        this.setPosition(pX, pY);
    }

    @Override
    protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
        // Вычисляем дальнейший угл наклона
        if(forwardSkew){
            sX+=0.1f;
            sY+=0.1f;
        }
        else{
            sX-=0.1f;
            sY-=0.1f;
        }
        // Если угол 5 градусов, то назад
        if(sX > 5)
            forwardSkew = false;
        // Если угол 0 градусов, то вперёд
        if(sY <= 0)
            forwardSkew = true;

        this.setSkew(sX, sY);

        super.onManagedDraw(pGLState, pCamera);
    }
}
