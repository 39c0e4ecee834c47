/*
 * Hosts the Cocos2d-x game: it loads the native library, wires PSNative, TalkingDataGA and the UC
 * SDK to this activity, and forwards pause, resume and destroy to them. g_playVideo copies the
 * intro video from the APK assets into the app's data directory, then posts a message to the
 * static handler, which starts the AntsVideo activity for a result. When that activity returns
 * result code 99, onActivityResult posts a second message, and the handler tells Lua through
 * UCGameSdk to skip the movie. The static mContext and folderDir are set in onCreate and must be
 * set before g_playVideo runs.
 */
package cn.norviren.shanhaijing.uc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.uc.gamesdk.jni.UCGameSdk;

import com.tendcloud.tenddata.TalkingDataGA;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.utils.PSNative;

public class Sanguo extends Cocos2dxActivity {

	// 视频文件的拷贝目录
	private static String folderDir;
	/**
	 * Points at the running activity; the handler casts it to Activity to start the video screen.
	 */
	public static Context mContext;

	static {
		System.loadLibrary("game");
	}

	/**
	 * Message codes for the handler, which ignores any other code.
	 */
	private static int START_PLAY_VIDEO = 30;
	private static int START_PLAY_OVER = 31;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PSNative.init(this);

		TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID",
				"ANDROID_UC");

		UCGameSdk.setCurrentActivity(this);

		Sanguo.mContext = this;

		folderDir = Sanguo.mContext.getFilesDir().getAbsolutePath();
		// Drops the last five characters, the trailing "files" of the files-dir path, e.g.
		// "/data/data/app/files" becomes "/data/data/app/", so the separator is kept for the copy.
		folderDir = folderDir.substring(0, folderDir.length() - 5);

	}
	
	@Override
	protected void onDestroy() {
		// runOnUiThread runs at once when called on the UI thread, as here, so the SDK teardown
		// happens before super.onDestroy.
		UCGameSdk.destroyFloatButton();
		UCGameSdk.exitSDK();
		super.onDestroy();  
    }

	@Override
	protected void onResume() {
		super.onResume();
		TalkingDataGA.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TalkingDataGA.onPause(this);
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Sanguo should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	public static void g_playVideo() {

		AntsVideo.VideoName = "open.mp4";

		// overWrite is true, so each call replaces any earlier copy before the video activity
		// opens it.
		Sanguo.copyFileFromApkAssets(folderDir, "", AntsVideo.VideoName, true);

		Sanguo.sendMsg(START_PLAY_VIDEO);

	}

	private static void sendMsg(int flag) {
		Message msg = new Message();
		msg.what = flag;
		handler.sendMessage(msg);
	}

	/**
	 * A no-argument Handler binds to the looper of the thread that initialises this class, and
	 * messages from sendMsg are handled there.
	 */
	static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == START_PLAY_VIDEO) {
				Log.e("", "begin START_PLAY_VIDEO all ======================");
				Intent i = new Intent(Sanguo.mContext, AntsVideo.class);
				// REORDER_TO_FRONT brings an existing AntsVideo instance forward instead of
				// stacking a new one; request code 0 is not checked when the result returns.
				i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				((Activity) Sanguo.mContext).startActivityForResult(i, 0);
				Log.e("", "LOGIN_SUCCESS all ======================");
			}
			else if (msg.what == START_PLAY_OVER) {
				Log.e("", "=========333=============");
				// Need to update the lua status
				UCGameSdk.skipMovie(); 
				Log.e("", "=========6666666=============");
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		// Only result code 99 is acted on, whatever the request code, and it goes through the
		// handler so that skipMovie runs there.
		switch (resultCode) {
		case 99:
			sendMsg(START_PLAY_OVER);
			
			Log.e("", "loginSDK =====START_PLAY_OVER=============");
			break;
		}

	}

	private static void copyFileFromApkAssets(String folder,
			String secondFolder, String file, boolean overWrite) {
		try {
			Log.e("", "folderDir: " + folder);
			Log.e("", "folderDir: " + folder + secondFolder + ", file name: "
					+ file);

			// The path is built by string concatenation, so folder must end with a separator, as
			// folderDir does.
			File outFile = new File(folder + secondFolder, file);

			// When overWrite is false, an existing file is kept and the asset is not read; when it
			// is true, the file is deleted and written again.
			if (outFile.exists()) {
				Log.e("", "outFile exists");
				if (overWrite)
					outFile.delete();
				else
					return;

				outFile = new File(folder + secondFolder, file);
			}
			Log.e("", "outFile not exists");

			InputStream in = mContext.getAssets().open(file);
			Log.e("", "open getAssets");

			OutputStream out = new FileOutputStream(outFile);
			int len = -1;
			// Copies in chunks of up to 1,024,000 bytes; read returns -1 at the end of the asset,
			// which ends the loop.
			byte[] buf = new byte[1024*1000];
			while ((len = in.read(buf)) > 0) {
				Log.e("", "read len...............");
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
