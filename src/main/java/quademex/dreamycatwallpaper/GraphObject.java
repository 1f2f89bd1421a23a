/*
 * Wraps one textured sprite: the constructors store an asset path, a texture size and an optional
 * rotation center, Initialize loads that asset into an atlas, createSprite builds a sprite from
 * the resulting region, and Unload detaches the sprite and releases the atlas. Calls must follow
 * that order, since createSprite reads the region Initialize sets and Unload dereferences both
 * sprite and atlas.
 */
package quademex.dreamycatwallpaper;

import android.content.Context;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GraphObject {

    public boolean Visible = true;
    public boolean InverseSkew = false;

    // Если объект переместили...
    public boolean objectTouchX = false;
    public boolean objectTouchY = false;

    public boolean recalcRotationByProps = false;


    public String ObjectName;
    // Спрайт объекта
    private Sprite                  ObjSprite;
    // Текстурный атлас для текстур
    private BitmapTextureAtlas      ObjTextureAtlas;
    // Текстурный регион для одной текстуры
    private ITextureRegion          ObjTextureRegion;

    // Центр поворота объекта (-1, если не задан)
    float rotationCenterX = -1;
    float rotationCenterY = -1;

    /**
     * Only the seven-argument constructor fills these originals; the six-argument one sets the
     * rotation center but leaves them at -1.
     */
    float originalRotationCenterX = -1;
    float originalRotationCenterY = -1;

    /* Параметры текстуры */
    // Пусть к файлу текстуры
    String  texturePath;
    /**
     * Also the atlas size in Initialize, so the image at texturePath, placed at the atlas origin,
     * must fit within txWidth by txHeight.
     */
    int     txWidth;
    int     txHeight;

    public GraphObject(String _objectName, String _texturePath, int _txWidth, int _txHeight) {
        txWidth = _txWidth;
        txHeight = _txHeight;
        texturePath = _texturePath;
        ObjectName = _objectName;
    }

    public GraphObject(String _objectName, String _texturePath, int _txWidth, int _txHeight, float _rotationCenterX, float _rotationCenterY) {
        txWidth = _txWidth;
        txHeight = _txHeight;
        texturePath = _texturePath;
        ObjectName = _objectName;
        // Параметры для поворота и скоса объекта
        rotationCenterX = _rotationCenterX;
        rotationCenterY = _rotationCenterY;
    }

    public GraphObject(String _objectName, String _texturePath, int _txWidth, int _txHeight, float _rotationCenterX, float _rotationCenterY, boolean _recalcRotationByProps) {
        txWidth = _txWidth;
        txHeight = _txHeight;
        texturePath = _texturePath;
        ObjectName = _objectName;
        // Параметры для поворота и скоса объекта
        rotationCenterX = _rotationCenterX;
        originalRotationCenterX = _rotationCenterX;
        rotationCenterY = _rotationCenterY;
        originalRotationCenterY = _rotationCenterY;
        recalcRotationByProps = _recalcRotationByProps;
    }

    public void Initialize(TextureManager textureManager, Context context) {
        ObjTextureAtlas =
                new BitmapTextureAtlas(textureManager,
                        txWidth,
                        txHeight,
                        TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        // The region starts at atlas coordinates (0,0) and takes its size from the loaded image;
        // loadTexture then hands the atlas to the texture manager.
        ObjTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ObjTextureAtlas, context, texturePath , 0, 0);
        textureManager.loadTexture(ObjTextureAtlas);
    }

    public void Unload(TextureManager textureManager) {
        // The sprite loses its modifiers, handlers and children and is detached from its parent
        // before the atlas sources are cleared and the texture unloaded.
        ObjSprite.clearEntityModifiers();
        ObjSprite.clearUpdateHandlers();
        ObjSprite.detachChildren();
        ObjSprite.detachSelf();
        ObjTextureAtlas.clearTextureAtlasSources();
        textureManager.unloadTexture(ObjTextureAtlas);
    }

    /**
     * Width and Height set the on-screen size apart from txWidth and txHeight, so the region is
     * stretched to fit; the sprite sits at (0,0) and is attached to no scene here.
     */
    public void createSprite(int Width, int Height, VertexBufferObjectManager vertexBufferObjectManager)
    {
        /**
         * Создаём спрайт (изображение на сцене) на остновании текстуры
         */
        ObjSprite = new Sprite(0, 0, Width, Height, ObjTextureRegion, vertexBufferObjectManager );
    }

    public Sprite GetObjectSprite() {
        return ObjSprite;
    }
}
