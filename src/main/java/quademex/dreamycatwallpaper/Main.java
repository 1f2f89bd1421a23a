/*
 * A live wallpaper service that draws a layered cat-and-mouse scene with AndEngine.
 * onCreateResources loads every layer from either gfx/ or gfx/LR/, chosen by a shared preference,
 * and onCreateScene scales a background sprite to the screen, stacks one same-sized sprite per
 * GraphObject above it, and puts a bubble particle system on top. Seven repeating timers share the
 * single callback onTimePassed, which tells them apart by their period and drives blinking, ear
 * twitches, sleeping, mouse-leg wiggles and bubble toggling. Taps are tested against boxes around
 * the ear and mouse-leg rotation centers and a scaled cat area, and onResumeGame rereads the
 * preferences and rebuilds the textures when the resolution setting changes.
 */
package quademex.dreamycatwallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import quademex.dreamycatwallpaper.Bubbles.RegisterXSwingEntityModifierInitializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedPseudoSpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.util.GLState;

public class Main extends BaseLiveWallpaperService implements ITimerCallback {
	/**
	 * Scale from texture pixels to screen pixels, set by GetTrueProportion in onCreateScene and
	 * multiplied into sprite sizes, rotation centers and tap areas. It is 0 until then.
	 */
	public static float _ratio;
	// ===========================================================
	// Constants
	// ===========================================================
	public static int CAMERA_WIDTH;
	public static int CAMERA_HEIGHT;
	public static final String PREFERENCES = "dreamycat.livewallpaper";
	public static Sprite bg;
	public static float earRotation=0;

	// ===========================================================
	// Fields
	// ===========================================================
	public Camera mCamera;
	public Scene mScene;
	/**
	 * Sprites are attached in list order, so later entries draw above earlier ones. Name lookups
	 * scan this list and return the first match.
	 */
	List<GraphObject> graphObjectList = new ArrayList<GraphObject>();
	/**
	 * Read every frame by the background sprite's onManagedUpdate. A tap or the 10.2 s timer sets
	 * it, and the 10.6 s and 1 s timers clear it.
	 */
	public static boolean mouseLegWillRotate = false;
	private boolean DEBUG=false;
	/**
	 * Keeps meow players from overlapping. Playback completion clears it, and so do the 10 s and
	 * 10.5 s timers.
	 */
	public static boolean catMeowSoundIsPlaying = false;
	public static boolean catPurrEnabled = true;
	public static boolean mouseSneakingEnabled = true;
	public static boolean mouseSneakIsPlaying = false;
	public static boolean bubblesEnabled = true;
	/**
	 * Records whether particleSystem is already a child of mScene, so that it is attached at most
	 * once.
	 */
	public static boolean bubblesAttached = false;
	/**
	 * Resolution state the textures were last loaded with, which onResumeGame compares against the
	 * stored preference.
	 */
	public static boolean LRTextures = false;
	public static int currTimer=0;
	/**
	 * Portrait size of the display, with the smaller side as width. These defaults apply until
	 * onSurfaceChanged overwrites them.
	 */
	public static int bgWidth = 720;
	public static int bgHeight = 1280;
	public static BatchedPseudoSpriteParticleSystem particleSystem;
	//Load at reqired resolution
	public static int txWidth = 720;
	public static int txHeight = 1280;
	public final Random random = new Random();
	boolean bubbleTouchX = false;
	boolean bubbleTouchY = false;
	
	/**
	 * Returns null when no name matches exactly, so callers that chain GetObjectSprite() need a
	 * name that was added in onCreateResources. With DEBUG on, a miss prints every available name.
	 */
	public GraphObject GetGraphObjectByName(String name) {
		for (GraphObject graphObject : graphObjectList) {
			if(graphObject.ObjectName.equals(name))
			return graphObject;
		}
		if (DEBUG) {
			System.out.println("WARNING: object "+name+" NOT FOUND!");
			System.out.println("Available:");
			for (GraphObject graphObject : graphObjectList) {
				System.out.println(graphObject.ObjectName);
			}
		}
		return null;
	}
	
	@Override
	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
		super.onSurfaceChanged(pGLState, pWidth, pHeight);
		final WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    int mWidth = display.getWidth();
	    int mHeight = display.getHeight();
	    if (DEBUG)
	    System.out.println("WIDTH_: "+mWidth+"- HEIGHT_"+mHeight);	    
	    // Orders the sides so the background stays portrait-shaped in any orientation, e.g. a
	    // 1280x720 landscape display gives bgWidth 720 and bgHeight 1280.
	    if(mWidth < mHeight)
	    	{
	    	  bgWidth = mWidth;
	    	  bgHeight = mHeight;
	    	}
	    	else
	    	{
	    	 bgHeight = mWidth;
	    	 bgWidth = mHeight;			
	    	}
	    
	    // The camera follows the new surface size, while the scene itself keeps its portrait
	    // layout.
	    mEngine.getCamera().set(0,0,pWidth,pHeight);
	    
	    // For landscape rotations the whole portrait scene is turned by 90 degrees and shifted by
	    // one portrait side so it lands back inside the visible area. Rotations 0 and 180 reset
	    // both values.
	    int currRotation = wm.getDefaultDisplay().getRotation();
	    System.out.println(currRotation);
	    if (currRotation == Surface.ROTATION_90) {
	    	mScene.setRotation(-90);
	    	mScene.setPosition(0,bgWidth);
	    }
	    if (currRotation == Surface.ROTATION_270) {
	    	mScene.setRotation(90);
	    	mScene.setPosition(bgHeight,0);
	    }    	
	    if (currRotation == Surface.ROTATION_0 || currRotation == Surface.ROTATION_180) {
	    	mScene.setPosition(0,0);
	    	mScene.setRotation(0);
	    }
	    	
	}
		/**
		 * Fills the device width when the sprite is portrait, otherwise the device height. For
		 * example, mWidth 1080 with width 720 gives 1.5, and the int divided by a float gives a
		 * float.
		 */
		public float GetTrueProportion(int mWidth, int mHeight, float width, float height) {			
			float _Ratio;
			if (width<height) {				
				_Ratio = mWidth/width;
			} else {
				_Ratio = mHeight/height;
			}			
			return _Ratio;
		}
	

	@Override
	public EngineOptions onCreateEngineOptions() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		final WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
	    CAMERA_WIDTH = displayMetrics.widthPixels;
		CAMERA_HEIGHT = displayMetrics.heightPixels;
		if (DEBUG)
		System.out.println("WIDTH:"+CAMERA_WIDTH+" HEIGHT:"+CAMERA_HEIGHT);
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), this.mCamera);
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		
		SharedPreferences preferences = getSharedPreferences(PREFERENCES,
				Context.MODE_PRIVATE);
		// This preference only picks the gfx/LR/ prefix, and ReloadTextures later swaps the prefix
		// in stored paths by matching it textually.
		LRTextures = preferences.getBoolean("lowResEnabled", false);
		String AssetDirectory = "gfx/";
		if (LRTextures)
		AssetDirectory += "LR/";
		// Entries are added in draw order, so the ears go first and sit beneath the body layers
		// added after them.
		graphObjectList.add(new GraphObject("catLeftEar", AssetDirectory+"ear1.png", txWidth, txHeight, 189, 581));
		graphObjectList.add(new GraphObject("catRightEar", AssetDirectory+"ear2.png", txWidth, txHeight, 484, 487));
		
		graphObjectList.add(new GraphObject("catPaw", AssetDirectory+"paw.png", txWidth, txHeight));
		graphObjectList.add(new GraphObject("catBody1", AssetDirectory+"body1.png", txWidth, txHeight));
		graphObjectList.add(new GraphObject("catBody2", AssetDirectory+"body2.png", txWidth, txHeight));
		graphObjectList.add(new GraphObject("catBody3", AssetDirectory+"body3.png", txWidth, txHeight));
		graphObjectList.add(new GraphObject("catBody4", AssetDirectory+"body4.png", txWidth, txHeight));
		graphObjectList.add(new GraphObject("plate", AssetDirectory+"plate.png", txWidth, txHeight));
		graphObjectList.add(new GraphObject("mouseBody", AssetDirectory+"mouse_body.png", txWidth, txHeight));
		graphObjectList.add(new GraphObject("mouseLeg", AssetDirectory+"mouse_leg.png", txWidth, txHeight, 202, 977, true));
		
		SharedPreferences sharedPref = getSharedPreferences(
				Main.PREFERENCES, Context.MODE_PRIVATE);
		// Defaults to false here even though the field starts as true, so without a stored value
		// purring stays off.
		Main.catPurrEnabled = sharedPref
				.getBoolean("catPurrEnabled", false);
		Main.bubblesEnabled = sharedPref
				.getBoolean("bubblesEnabled", true);
		
		for (GraphObject graphObject : graphObjectList) {
			graphObject.Initialize(this.getTextureManager(),this);
		}
		
		// The canvas is placed at 0,0 in an atlas of the same size as the layer textures.
		mBgTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), txWidth, txHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.bg_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBgTextureAtlas, this, AssetDirectory+"canvas.png", 0, 0);
		
		this.getEngine().getTextureManager().loadTexture(this.mBgTextureAtlas);
		
		// The bubble image gets its own texture, and the region covers all of it. It must exist
		// before onCreateScene builds the particle system.
		mBubbleTexture = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), AssetDirectory+"bubblesmall.png", TextureOptions.BILINEAR);
		mBubbleTextureRegion = TextureRegionFactory.extractFromTexture(mBubbleTexture);
		mBubbleTexture.load();
		
		// The engine continues to scene creation only after this callback.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
@Override
public void onResumeGame() {
	super.onResumeGame();
	SharedPreferences sharedPref =
            getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	// Bubbles are attached the first time they are enabled and from then on only shown or hidden,
	// never detached here.
	bubblesEnabled = sharedPref.getBoolean("bubblesEnabled", true);
	System.out.println("BubblesEnabled:"+ bubblesEnabled);
	System.out.println("BubblesAttached:"+bubblesAttached);
	System.out.println("particleSystem.Visible:"+particleSystem.isVisible());
	if (!bubblesAttached && bubblesEnabled) {
		mScene.attachChild(particleSystem);
		bubblesAttached=true;
	}
	if (bubblesAttached) {
	particleSystem.setVisible(bubblesEnabled);
	}
	boolean LRTexturesNew = getSharedPreferences(PREFERENCES,
			Context.MODE_PRIVATE).getBoolean("lowResEnabled", false);
	// The order matters here. The textures are rebuilt first, then one body is made visible again,
	// then an attached particle system is moved to the end of the child list so bubbles draw above
	// the new sprites.
	if (LRTexturesNew !=LRTextures) {
		LRTextures = LRTexturesNew;
		ReloadTextures();
		changeCatBody("1");
		if (bubblesAttached) {
		mScene.detachChild(particleSystem);
		mScene.attachChild(particleSystem);
		}
	}
	
}

/**
 * Every layer texture is unloaded, and its path is switched between gfx/ and gfx/LR/. The contains
 * checks stop a repeat call from producing gfx/LR/LR/, e.g. gfx/paw.png becomes gfx/LR/paw.png and
 * goes back by the reverse replace.
 */
private void ReloadTextures() {
	System.out.println("Reloading textures");
	String AssetDirectory = "gfx/";
	if (LRTextures)
		AssetDirectory += "LR/";
	for (GraphObject graphObject : graphObjectList) {
		graphObject.Unload(this.getTextureManager());
		if (LRTextures) {
			if (!graphObject.texturePath.contains("gfx/LR/"))
				graphObject.texturePath = graphObject.texturePath.replace("gfx/", "gfx/LR/");
				
		}
		else {
			if (graphObject.texturePath.contains("gfx/LR/"))
				graphObject.texturePath = graphObject.texturePath.replace("gfx/LR/", "gfx/");
		}
			
	}
	mBgTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), txWidth, txHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	this.bg_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBgTextureAtlas, this, AssetDirectory+"canvas.png", 0, 0);
	
	// Fresh sprites get the background's size and offset, as in onCreateScene, and are attached
	// after the existing children, so callers must reattach anything that has to draw on top, as
	// onResumeGame does with the particle system.
	for (GraphObject graphObject : graphObjectList) {
		graphObject.Initialize(this.getTextureManager(),this);					
		graphObject.createSprite(bgWidth, bgHeight, this.getVertexBufferObjectManager());
		graphObject.GetObjectSprite().setSize(bg.getWidth(), bg.getHeight());
		graphObject.GetObjectSprite().setPosition(bg.getX(), bg.getY());
		mScene.attachChild(graphObject.GetObjectSprite());
	}
	for (GraphObject graphObject : graphObjectList) {
		// A value of -1 in either coordinate means no custom center. Scaled centers are rebuilt
		// from the original values, so repeated reloads do not compound the ratio: 202 at ratio
		// 1.5 gives 303 every time.
		if (graphObject.rotationCenterX!=-1 && graphObject.rotationCenterY!=-1) {
			if (graphObject.recalcRotationByProps){
			graphObject.rotationCenterX	=graphObject.originalRotationCenterX * Main._ratio;				
			graphObject.rotationCenterY	= graphObject.originalRotationCenterY * Main._ratio;
			}
	graphObject.GetObjectSprite().setRotationCenter(graphObject.rotationCenterX, graphObject.rotationCenterY);
	}
		}
	
}

	@Override
	public void onCreateScene(
			OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
	// Logs frame rate as an update handler on the engine.
	this.mEngine.registerUpdateHandler(new FPSLogger());	    
	    mScene = new Scene();
	    
	    // Emits 2 to 5 bubbles per second, up to 1000, from a 1-pixel-high strip centered at x =
	    // CAMERA_WIDTH, y = 0 that is CAMERA_WIDTH/2 wide. The GL_ONE destination factor gives
	    // additive blending.
	    particleSystem = new BatchedPseudoSpriteParticleSystem(new RectangleParticleEmitter(CAMERA_WIDTH, 0, CAMERA_WIDTH /2, 1f), 2, 5f, 1000, this.mBubbleTextureRegion, this.getVertexBufferObjectManager());
		particleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		// Y velocity of -20 to -40 moves bubbles toward smaller y, and each particle expires after
		// 90 seconds.
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Entity>(-3, +3, -20, -40));
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Entity>(3, -3, 3, 5));       
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 120));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Entity>(90));
		particleSystem.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.8f, 1.4f));
		particleSystem.addParticleInitializer(new RegisterXSwingEntityModifierInitializer<Entity>(10f, 0, (float)(Math.PI * 8), 3,25f, true));
		// onTimePassed identifies each timer only by its period, so every period must stay
		// distinct and match the literal it is compared with. A new timer needs a new value.
		this.mScene.registerUpdateHandler(new TimerHandler(10f, true, this));
		this.mScene.registerUpdateHandler(new TimerHandler(10.1f, true, this));
		this.mScene.registerUpdateHandler(new TimerHandler(10.5f, true, this));
		this.mScene.registerUpdateHandler(new TimerHandler(64f, true, this));
		this.mScene.registerUpdateHandler(new TimerHandler(10.2f, true, this));
		this.mScene.registerUpdateHandler(new TimerHandler(10.6f, true, this));
		this.mScene.registerUpdateHandler(new TimerHandler(1f, true, this));
	    // Built at bgWidth x bgHeight, and its onManagedUpdate runs the per-frame mouse-leg
	    // animation.
	    bg = new Sprite(0, 0, bgWidth, bgHeight, this.bg_TextureRegion, this.getVertexBufferObjectManager())
	    {
	    	boolean mouseLegRotateInverseFlag = false;
	        boolean inverseBubbleSkew = false;
	    	protected void draw(GLState pGLState, Camera pCamera) {
	    		// Dithering is switched on after the background itself has drawn.
	    		super.draw(pGLState, pCamera);
	    		pGLState.enableDither();
	    	};
	    	// swings the mouse leg back and forth between about -5 and 5 degrees
	    	protected void onManagedUpdate(float pSecondsElapsed) {
	    		Sprite mouseLeg = GetGraphObjectByName("mouseLeg").GetObjectSprite();
	    		if (mouseLegWillRotate)
	    		{
	    			
	    		// Steps 5.5 degrees per frame and flips direction once past ±5. Starting from 0 it
	    		// cycles 5.5, 0, -5.5, 0, and the leg keeps its last angle once the flag clears.
	    		float currentRotation;
	    		currentRotation = mouseLeg.getRotation();
	    		if (mouseLegRotateInverseFlag)
	    			currentRotation-=5.5f;
	    		else
	    			currentRotation+=5.5f;
	    		if (currentRotation < -5f)
	    			mouseLegRotateInverseFlag = false;
	    		if (currentRotation > 5f)
	    			mouseLegRotateInverseFlag = true;
	    		mouseLeg.setRotation(currentRotation);
	    		
	    		}
	      
	    	};
	    };
	    // For example, CAMERA_WIDTH 1080 against a 720x1280 sprite gives 1.5, which resizes the
	    // background to 1080x1920.
	    _ratio = GetTrueProportion(CAMERA_WIDTH, CAMERA_HEIGHT, bg.getWidth(), bg.getHeight());
		bg.setSize(bg.getWidth() * _ratio, bg.getHeight() *_ratio);
		// Centers the background horizontally and keeps its top at y = 0.
		bg.setPosition((CAMERA_WIDTH - bg.getWidth())/2,0);
		mScene.attachChild(bg);
		
		// Attached after bg so every layer draws above the canvas.
		for (GraphObject graphObject : graphObjectList) {
			graphObject.createSprite(bgWidth, bgHeight, this.getVertexBufferObjectManager());
			mScene.attachChild(graphObject.GetObjectSprite());
		}
		// The in-place multiplication assumes this runs once per scene. ReloadTextures recomputes
		// from the original values instead.
		for (GraphObject graphObject : graphObjectList) {
			if (graphObject.rotationCenterX!=-1 && graphObject.rotationCenterY!=-1) {
				if (graphObject.recalcRotationByProps){
				graphObject.rotationCenterX	*=_ratio;				
				graphObject.rotationCenterY	*=_ratio;
				}
		graphObject.GetObjectSprite().setRotationCenter(graphObject.rotationCenterX, graphObject.rotationCenterY);
		}
			}
		
		for (GraphObject graphObject : graphObjectList) {
			// Each layer gets the background's scaled size and the same x offset, -bg.getWidth()/2
			// + CAMERA_WIDTH/2, which equals bg's x, so layers line up pixel for pixel with the
			// canvas.
			graphObject.GetObjectSprite().setSize((bgWidth * _ratio), (bgHeight * _ratio));
			graphObject.GetObjectSprite().setPosition(-bg.getWidth()/2 + CAMERA_WIDTH/2f, 0);
		}
		// The scene starts awake on body 1 with the paw hidden until the cat is tapped.
		GetGraphObjectByName("catBody3").GetObjectSprite().setVisible(false);
		GetGraphObjectByName("catBody4").GetObjectSprite().setVisible(false);
		GetGraphObjectByName("catPaw").GetObjectSprite().setVisible(false);
		changeCatBody("1");
		// Attached last so bubbles draw above every layer. If bubbles are disabled now,
		// onResumeGame attaches them once they are enabled.
		if(bubblesEnabled) {
			
		    mScene.attachChild(particleSystem);
		    bubblesAttached = true;
	    }		
		
		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
	}
	/**
	 * Alternates which ear the 10 s and 10.5 s timers twitch.
	 */
	boolean catRotateLeftEar = false;
	@Override
	protected void onTap(int pX, int pY) {
		float leftRotationCenterX = GetGraphObjectByName("catLeftEar").rotationCenterX * _ratio;
		float leftRotationCenterY = GetGraphObjectByName("catLeftEar").rotationCenterY * _ratio;
		float rightRotationCenterX = GetGraphObjectByName("catRightEar").rotationCenterX * _ratio;
		float rightRotationCenterY = GetGraphObjectByName("catRightEar").rotationCenterY * _ratio;
		float mouseRotateCenterX = GetGraphObjectByName("mouseLeg").rotationCenterX;
		float mouseRotateCenterY = GetGraphObjectByName("mouseLeg").rotationCenterY;
		if (pX>mouseRotateCenterX-100 && pX <mouseRotateCenterX+100 && pY >mouseRotateCenterY - 100 && pY<mouseRotateCenterY+100)
		{
			mouseLegWillRotate = true;
			mouseSneakingEnabled = getSharedPreferences(PREFERENCES,
					Context.MODE_PRIVATE).getBoolean("mouseSneakingEnabled", false);
			if (mouseSneakingEnabled)
				playMouseSneak();
		}
		if (pX>leftRotationCenterX-100 && pX <leftRotationCenterX+100 && pY >leftRotationCenterY - 100 && pY<leftRotationCenterY+100)
		{
		rotateLeftEar();
		}
		if (pX>rightRotationCenterX-100 && pX <rightRotationCenterX+100 && pY >rightRotationCenterY - 100 && pY<rightRotationCenterY+100)
		{
		rotateRightEar();
		}
		
		// Cat area is texture rectangle 131..601 by 350..780 scaled by _ratio. At 1.5 that is
		// 196.5..901.5 by 525..1170.
		float catTapAreaX = 131 * _ratio;
		float catTapAreaY = 350 * _ratio;
		float catAreaEdgeX = catTapAreaX + 470 * _ratio;
		float catAreaEdgeY = catTapAreaY + 430 * _ratio;
		
		if (pX>catTapAreaX && pX < catAreaEdgeX && pY > catTapAreaY && pY < catAreaEdgeY)
		{
		// Shows body 1 first. With purring on, body 4 shows while the meow plays and completion
		// switches to body 2. The paw stays visible until the next 10 s or 10.5 s timer hides it.
		changeCatBody("1");
		catPurrEnabled = getSharedPreferences(PREFERENCES,
				Context.MODE_PRIVATE).getBoolean("catPurrEnabled", false);
		if (catPurrEnabled) {
			playCatMeow();
			changeCatBody("4");
		}
		GetGraphObjectByName("catPaw").GetObjectSprite().setVisible(true);
		}
		System.out.println("pX "+ pX +" pY " + pY);
	}
	/**
	 * Only one meow player exists at a time while the flag is set. Each player releases itself on
	 * completion and leaves the cat on body 2.
	 */
	private void playCatMeow() {
		if (!catMeowSoundIsPlaying) {
		final MediaPlayer mp = MediaPlayer.create(this, R.raw.meow);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {			
			@Override
			public void onCompletion(MediaPlayer mp) {				
				catMeowSoundIsPlaying=false;
				mp.release();
				changeCatBody("2");
			}
		});
		catMeowSoundIsPlaying = true;
		mp.start();
		
		
		}
	}
	
	
	/**
	 * Same guard as playCatMeow. The flag is also cleared by the 10.6 s and 1 s timers,
	 * independently of playback.
	 */
	private void playMouseSneak() {
		if (!mouseSneakIsPlaying) {
		final MediaPlayer mp = MediaPlayer.create(this, R.raw.mouse);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {			
			@Override
			public void onCompletion(MediaPlayer mp) {				
				mouseSneakIsPlaying=false;
				mp.release();
			}
		});
		mouseSneakIsPlaying = true;
		mp.start();
		
			}
	}
	
	/**
	 * Toggles between body 1 and body 2. If any other body is showing, the cat returns to body 1.
	 */
	private void MakeCatBlink() {
		if (GetGraphObjectByName("catBody1").GetObjectSprite().isVisible())
		{
			changeCatBody("2");
			
		}
		else {
			changeCatBody("1");
		}
		
	}
	/**
	 * Any angle other than exactly 5 becomes 5, and 5 returns to 0.
	 */
	private void rotateLeftEar(){
		Sprite catLeftEar = GetGraphObjectByName("catLeftEar").GetObjectSprite();
		if (catLeftEar.getRotation()==5)
			catLeftEar.setRotation(0);
		else
			catLeftEar.setRotation(5);
	}
	private void rotateRightEar(){
		Sprite catRightEar = GetGraphObjectByName("catRightEar").GetObjectSprite();
		if (catRightEar.getRotation()==5)
			catRightEar.setRotation(0);
		else
			catRightEar.setRotation(5);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// The scene is fully built in onCreateScene, so this only signals completion.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	/**
	 * Hides all four bodies and then shows one, so exactly one is visible afterward. Only "1" to
	 * "4" name existing objects.
	 */
	public void changeCatBody(String bodyNumber) {
		GetGraphObjectByName("catBody1").GetObjectSprite().setVisible(false);
		GetGraphObjectByName("catBody2").GetObjectSprite().setVisible(false);
		GetGraphObjectByName("catBody3").GetObjectSprite().setVisible(false);
		GetGraphObjectByName("catBody4").GetObjectSprite().setVisible(false);
		GetGraphObjectByName("catBody"+bodyNumber).GetObjectSprite().setVisible(true);		
	}

	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		Sprite catSleep = GetGraphObjectByName("catBody3").GetObjectSprite();
		if (pTimerHandler.getTimerSeconds() == 10f || pTimerHandler.getTimerSeconds() == 10.1f ) {
			if (!catSleep.isVisible()) {
			MakeCatBlink();	
			if (pTimerHandler.getTimerSeconds() == 10.1f)
				if (!GetGraphObjectByName("catBody1").GetObjectSprite().isVisible())
					changeCatBody("1");
			}			
		}
		// Every 64 s bubble spawning flips on or off, and the cat toggles sleep: awake on body 1
		// or 2 goes to body 3, otherwise it wakes on body 1.
		if (pTimerHandler.getTimerSeconds() == 64f ) {
			particleSystem.setParticlesSpawnEnabled(!particleSystem.isParticlesSpawnEnabled());
		}
		if (pTimerHandler.getTimerSeconds() == 10f || pTimerHandler.getTimerSeconds() == 10.5f) {
			if (catRotateLeftEar)
				rotateLeftEar();
			else
				rotateRightEar();
			catRotateLeftEar=!catRotateLeftEar;
			catMeowSoundIsPlaying=false;
			GetGraphObjectByName("catPaw").GetObjectSprite().setVisible(false);
		}
		if (pTimerHandler.getTimerSeconds() == 64f ) {			
			Sprite catNonSleep = GetGraphObjectByName("catBody1").GetObjectSprite();
			Sprite catNonSleep2 = GetGraphObjectByName("catBody2").GetObjectSprite();
			if (!catNonSleep.isVisible() && !catNonSleep2.isVisible()) {
			changeCatBody("1");
			}
			else 
			{
			changeCatBody("3");
			}
		}
		if (pTimerHandler.getTimerSeconds() == 10.2f ) {
			mouseLegWillRotate = true;
		}
		// The 1 s timer stops any tap-started wiggle within a second and re-arms the mouse sound.
		if (pTimerHandler.getTimerSeconds() == 10.6f || 
			pTimerHandler.getTimerSeconds() == 1f) {
			mouseLegWillRotate = false;
			mouseSneakIsPlaying = false;
		}
		
		
	}
	/**
	 * Bubble region used by the particle system. The two fields below are replaced whenever
	 * ReloadTextures runs.
	 */
	private ITextureRegion mBubbleTextureRegion;
	private ITexture mBubbleTexture;
	private BitmapTextureAtlas mBgTextureAtlas;
	public ITextureRegion bg_TextureRegion;
}
