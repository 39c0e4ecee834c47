/*
 * Each test launches the app afresh, registers Lua function 7, calls the game's Java entry points,
 * and compares the lines the stubs log under their tags with the expected sequence. Lua lines are
 * read only after gl has drained the GL thread, because bridge calls land there, and main-thread
 * work is run with idle before reading. Where the SDK in stubs answers a call at once, the test
 * fires the stored listener again with another status to play the player's other choice.
 */
package cn.uc.gamesdk.jni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.cj.gamesdk.jni.CJApplication;
import cn.norviren.shanhaijing.uc.Play;
import cn.norviren.shanhaijing.uc.Sanguo;
import cn.uc.gamesdk.UCGameSDK;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The game's Java side, with the app launched from its manifest as Android does. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private ActivityController<? extends Activity> game;

	@Before
	public void launch() throws Exception {
		// Resets the static haveInit flag so that each launch starts as if the SDK had never been
		// initialised, whatever an earlier test did.
		field(UCGameSdk.class, "haveInit").set(null, false);
		game = Play.launch();
		// 7 is the function id that every expected Lua line names, as in "function 7 gets ...".
		UCGameSdk.setCallBackFun(7);
	}

	@Test
	public void gameStartsFromItsManifest() throws Exception {
		assertTrue(CJApplication.getApp() instanceof CJApplication);
		// The application Robolectric built from the manifest is the one getApp returns.
		assertSame(RuntimeEnvironment.getApplication(), CJApplication.getApp());
		assertTrue(game.get() instanceof Sanguo);
		assertSame(game.get(), UCGameSdk._gameActivity);
		View view = ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(view instanceof Cocos2dxGLSurfaceView);
		// Reads GLSurfaceView's private chooser to check the EGL sizes the game asked for: red 5,
		// green 6, blue 5, no alpha, depth 16 and stencil 8.
		Object chooser = field(GLSurfaceView.class, "mEGLConfigChooser").get(view);
		int[] sizes = new int[6];
		String[] names = { "mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize" };
		for (int i = 0; i < sizes.length; i++) {
			sizes[i] = field(chooser.getClass(), names[i]).getInt(chooser);
		}
		assertArrayEquals(new int[] { 5, 6, 5, 0, 16, 8 }, sizes);
		assertEquals(List.of("init Sanguo"), Play.logs("PSNative"));
		// Pausing ends the TalkingData session that resume started, giving the third expected
		// line.
		game.pause();
		assertEquals(List.of("init YOUR_TALKINGDATA_APP_ID ANDROID_UC", "session start YOUR_TALKINGDATA_APP_ID ANDROID_UC",
				"session end YOUR_TALKINGDATA_APP_ID ANDROID_UC"), Play.logs("TalkingDataGA"));
	}

	@Test
	public void introVideoOverwritesTheCopyAndSkipsTheMovieWhenItEnds() throws Exception {
		// Writes a one-byte file first, so equal bytes afterwards prove that g_playVideo overwrote
		// an existing copy with the asset.
		File copy = new File(game.get().getFilesDir().getParentFile(), "open.mp4");
		Files.write(copy.toPath(), new byte[] { 1 });
		Sanguo.g_playVideo();
		Play.host(game.get());
		assertArrayEquals(game.get().getAssets().open("open.mp4").readAllBytes(), Files.readAllBytes(copy.toPath()));
		// The completion result 99 from AntsVideo is what turns into SKIPMOVIE for function 7.
		assertEquals(List.of("function 7 gets SKIPMOVIE"), lua());
	}

	@Test
	public void videoResultOtherThan99IsIgnored() throws Exception {
		Sanguo.g_playVideo();
		idle();
		// Feeds RESULT_CANCELED in place of 99 to the pending request, and nothing may reach Lua.
		shadowOf(game.get()).receiveResult(shadowOf(game.get()).getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, null);
		idle();
		assertEquals(List.of(), lua());
	}

	@Test
	public void withNoLuaCallbackNothingIsSent() throws Exception {
		// Id -1 means no Lua function is registered, so every call below must send nothing.
		UCGameSdk.setCallBackFun(-1);
		UCGameSdk.loginCallBack("sid");
		UCGameSdk.logOutCallBack();
		UCGameSdk.skipMovie();
		UCGameSdk.payBack();
		UCGameSdk.exitSDK();
		assertEquals(List.of(), lua());
	}

	@Test
	public void initSdkHandsTheGameParametersOnTheMainThread() {
		UCGameSdk.initSDK();
		// Runs the work initSDK posts to the main thread; the expected log lines assume it has
		// run.
		idle();
		assertEquals(List.of("orientation LANDSCAPE", "login UI USE_STANDARD", "logout, listener " + LogoutListener.class.getName(),
				"initSDK gameId 724470, cpId 60599, serverId 0, FeatureSwitch(true, false), log level ERROR, debug false, listener "
						+ InitResultListener.class.getName()), sdk());
		// The SDK in stubs answers init at once with status 0 and data "init".
		assertEquals(List.of("statusCode 0, data init"), Play.logs("JNI_InitResultListener"));
	}

	@Test
	public void loginSuccessGoesToLuaOnceWhenTheLoginUiCloses() throws Exception {
		UCGameSdk.login();
		// login already got 0 and -600 from the SDK in stubs; a second -600 must not send
		// loginSuccess again, and the sid is the one that login stored.
		UCGameSDK.defaultSDK().listeners.get("login").callback(-600, null);
		assertEquals(List.of("function 7 gets loginSuccess," + UCGameSDK.defaultSDK().getSid()), lua());
	}

	@Test
	public void logoutInUcUiTellsLua() throws Exception {
		UCGameSdk.initSDK();
		// The logout listener was stored by setLogoutNotifyListener during initSDK; status 0 must
		// reach Lua as loginOut.
		UCGameSDK.defaultSDK().listeners.get("logout").callback(0, null);
		assertEquals(List.of("function 7 gets loginOut"), lua());
	}

	@Test
	public void floatButtonIsShownStopsInitAndGoesWithTheGame() {
		UCGameSdk.createFloatButton();
		UCGameSdk.initSDK();
		idle();
		// Destroying the game must remove the float button and then open the exit dialog, in that
		// order in the log.
		game.pause().stop().destroy();
		assertEquals(List.of("createFloatButton, listener " + FloatMenuListener.class.getName(),
				"float button at (0, 70), visible true", "float button removed", "exitSDK, listener "
						+ UCGameSDK.defaultSDK().listeners.get("exitSDK").getClass().getName()), sdk());
	}

	@Test
	public void exitTellsLuaWhenThePlayerLeavesOnly() throws Exception {
		UCGameSdk.exitSDK();
		// The SDK in stubs already answered -702 (the player leaves) inside exitSDK; this -703
		// must add nothing, so Lua gets exactly one loginExit and the function is released once.
		UCGameSDK.defaultSDK().listeners.get("exitSDK").callback(-703, null);
		assertEquals(List.of("function 7 gets loginExit", "function 7 released"), lua());
	}

	@Test
	public void savedRoleIsSubmittedWithANumericZone() {
		CJApplication app = (CJApplication) CJApplication.getApp();
		app.onSetAcountID("r1");
		app.setUName("Hero");
		app.setLevel(12);
		app.setGameServerName("S3");
		// With no server set, the zone is submitted as 0.
		app.onSaved();
		// "3" parses, so the zone is submitted as 3.
		app.setGameServer("3");
		app.onSaved();
		// "S3" is not numeric, and this save submits nothing; only two lines are expected.
		app.setGameServer("S3");
		app.onSaved();
		String role = "submitExtendData loginGameRole {\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"zoneId\":";
		assertEquals(List.of(role + "0,\"zoneName\":\"S3\"}", role + "3,\"zoneName\":\"S3\"}"), sdk());
	}

	@Test
	public void payHandsTheOrderAndOnlyAPaidOneTellsLua() throws Exception {
		// The order id is the first argument, and it shows up as customInfo; the amount 6 is
		// logged as 6.0 because PaymentInfo keeps a float. The SDK in stubs answers -1 at once, so
		// Lua hears nothing.
		UCGameSdk.pay("o1", "r1", "Hero", "12", "http://localhost/n", "ada", 6);
		assertEquals(List.of(), lua());
		// Status 0 is a paid order and reaches Lua as PAYSUCCEED.
		UCGameSDK.defaultSDK().listeners.get("pay").callback(0, null);
		assertEquals(List.of("function 7 gets PAYSUCCEED"), lua());
		assertEquals(List.of("pay amount 6.0, roleId r1, roleName Hero, grade 12, customInfo o1, notifyUrl http://localhost/n, "
				+ "transactionNumCP ada, from CJApplication, listener " + PayListener.class.getName()), sdk());
	}

	private static List<String> lua() throws InterruptedException {
		// Lua bridge calls run on the GL thread, so the log is complete only after gl has drained
		// it.
		Play.gl();
		return Play.logs("Lua");
	}

	private static List<String> sdk() {
		return Play.logs("UCGameSDK");
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Field field(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		// Needed because the fields read here are private.
		field.setAccessible(true);
		return field;
	}
}
