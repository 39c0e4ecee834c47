package cn.uc.gamesdk.jni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;

import cn.cj.gamesdk.jni.CJApplication;
import cn.norviren.shanhaijing.uc.Play;
import cn.norviren.shanhaijing.uc.Sanguo;

import java.lang.reflect.Field;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The jobs of the game's Java side, with the app launched from its manifest as Android does. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private ActivityController<? extends Activity> game;

	@Before
	public void launch() throws Exception {
		game = Play.launch();
	}

	@Test
	public void gameStartsFromItsManifest() throws Exception {
		assertTrue(CJApplication.getApp() instanceof CJApplication);
		assertSame(RuntimeEnvironment.getApplication(), CJApplication.getApp());
		assertTrue(game.get() instanceof Sanguo);
		assertSame(game.get(), UCGameSdk._gameActivity);
		View view = ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(view instanceof Cocos2dxGLSurfaceView);
		Object chooser = field(GLSurfaceView.class, "mEGLConfigChooser").get(view);
		int[] sizes = new int[6];
		String[] names = { "mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize" };
		for (int i = 0; i < sizes.length; i++) {
			sizes[i] = field(chooser.getClass(), names[i]).getInt(chooser);
		}
		assertArrayEquals(new int[] { 5, 6, 5, 0, 16, 8 }, sizes);
		assertEquals(List.of("init Sanguo"), Play.logs("PSNative"));
		game.pause();
		assertEquals(List.of("init YOUR_TALKINGDATA_APP_ID ANDROID_UC", "session start YOUR_TALKINGDATA_APP_ID ANDROID_UC",
				"session end YOUR_TALKINGDATA_APP_ID ANDROID_UC"), Play.logs("TalkingDataGA"));
	}

	private static Field field(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
