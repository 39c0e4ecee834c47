/*
 * Drives the whole app as one scripted session: play launches the manifest's launcher activity,
 * runs each semicolon-separated call from the lua property through lua and then host, and finally
 * tears the activity down and drains the GL thread. Every step shares Robolectric's main looper
 * and the one Cocos2dxGLSurfaceView that gl posts to, so launch must run first. GameTest reuses
 * launch, host, gl and logs.
 */
package cn.norviren.shanhaijing.uc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import cn.cj.gamesdk.jni.CJApplication;
import cn.uc.gamesdk.jni.UCGameSdk;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches the game from its manifest's launcher as Android does, then plays the engine's
 * Lua: -Dlua="name arg ...; ..." calls UCGameSdk's or Sanguo's public statics, or CJApplication's
 * public methods on getApp(). It prints what Lua gets and what the stand-ins log.
 * Run: mvn -q test -Dtest=Play -Dlua="setCallBackFun 7; login"
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() throws Exception {
		// Sends every Log call, the stubs' included, to standard output, so a run prints what Lua
		// gets as it happens.
		ShadowLog.stream = System.out;
		ActivityController<? extends Activity> game = launch();
		// An absent property gives one empty call, and so does a blank part such as the middle of
		// "a; ;b"; the isEmpty check skips both. For example, "setCallBackFun 7; login" yields
		// ["setCallBackFun", "7"] and then ["login"].
		for (String call : System.getProperty("lua", "").split(";")) {
			String[] words = call.trim().split("\\s+");
			if (!words[0].isEmpty()) {
				lua(words);
				host(game.get());
			}
		}
		// The teardown can queue GL work, so gl runs once more after destroy.
		game.pause().stop().destroy();
		gl();
	}

	/** Launches the app's launcher activity, as Android does from the manifest. */
	public static ActivityController<? extends Activity> launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Resolves the MAIN/LAUNCHER entry of the manifest; with no such entry the intent is null
		// and the next line throws NullPointerException.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup drives the activity through create, start, resume and visible, as a real launch
		// would.
		return Robolectric.buildActivity(launcher, intent).setup();
	}

	/** One call of the engine's Lua: a method name, then its arguments. */
	static void lua(String[] words) throws Exception {
		Object app = CJApplication.getApp();
		// Owners are searched in this order, so a name found in UCGameSdk wins over the same name
		// in Sanguo or CJApplication. A match needs only the same name and argument count; among
		// overloads with equal counts, whichever getMethods lists first is taken, and that order
		// is not specified.
		for (Class<?> owner : new Class<?>[] { UCGameSdk.class, Sanguo.class, CJApplication.class }) {
			for (Method method : owner.getMethods()) {
				Class<?>[] types = method.getParameterTypes();
				if (method.getName().equals(words[0]) && types.length == words.length - 1) {
					Object[] args = new Object[types.length];
					for (int i = 0; i < types.length; i++) {
						// Strings pass as they are; a primitive is wrapped (int to Integer) and
						// parsed with that wrapper's valueOf. For example, "7" becomes Integer 7
						// and is unboxed by invoke, "yes" for a boolean becomes false, and "x" for
						// an int throws NumberFormatException through the reflective call.
						args[i] = types[i] == String.class ? words[i + 1]
								: MethodType.methodType(types[i]).wrap().returnType()
										.getMethod("valueOf", String.class).invoke(null, words[i + 1]);
					}
					// Static methods take a null receiver, and instance methods run on the
					// application from getApp; an exception inside the call comes back wrapped in
					// InvocationTargetException.
					method.invoke(Modifier.isStatic(method.getModifiers()) ? null : app, args);
					return;
				}
			}
		}
		// Reached only when no owner has a method with this name and argument count, which fails
		// the test run.
		throw new IllegalArgumentException("no such call: " + String.join(" ", words));
	}

	/**
	 * The host's part after a call: runs the main looper; an activity that the game started for
	 * result is started, its video played to the end, and its result handed back; then the GL thread
	 * runs what was queued for it.
	 */
	public static void host(Activity game) throws InterruptedException {
		// Runs whatever the call posted to the main thread, such as the game's
		// startActivityForResult.
		shadowOf(Looper.getMainLooper()).idle();
		// Taking the intent removes it from the queue, so at most one started activity is handled
		// per call.
		ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		if (started != null) {
			Class<? extends Activity> type = (Class<? extends Activity>) shadowOf(started.intent).getIntentClass();
			Activity video = Robolectric.buildActivity(type, started.intent).setup().get();
			// Relies on the started activity's only content child being its VideoView, as
			// AntsVideo's setContentView makes it.
			VideoView view = (VideoView) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
			// Robolectric plays no media, so completion is fired directly; the null MediaPlayer is
			// never read by AntsVideo.onCompletion, which sets result 99.
			shadowOf(view).getOnCompletionListener().onCompletion(null);
			// Hands the video's result code and intent to the game's onActivityResult, as the
			// system would when the video activity finishes.
			shadowOf(game).receiveResult(started.intent, shadowOf(video).getResultCode(), shadowOf(video).getResultIntent());
			// Runs the main-thread work that the game's result handling posted.
			shadowOf(Looper.getMainLooper()).idle();
		}
		gl();
	}

	/** Waits until the GL thread has run the events queued so far. */
	public static void gl() throws InterruptedException {
		// The GL handler runs posts in order, so once this countDown runs, every event queued
		// before it has run too. await has no timeout, and with no view yet created getInstance is
		// null and this throws.
		CountDownLatch done = new CountDownLatch(1);
		Cocos2dxGLSurfaceView.getInstance().queueEvent(done::countDown);
		done.await();
	}

	/** The messages logged under a tag, oldest first. */
	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
