/*
 * Plays the file named by VideoName in a bare full-screen VideoView, and completion and error end
 * the same way.
 */
package cn.norviren.shanhaijing.uc;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.VideoView;

import java.io.File;

/**
 * Plays the video that Sanguo.g_playVideo copied into the app data folder, full screen. When the
 * video ends, or cannot be played, it returns result 99 and finishes.
 */
public class AntsVideo extends Activity implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener {

	/**
	 * Read once in onCreate, so it must be set before the activity starts; null makes the File
	 * constructor throw.
	 */
	public static String VideoName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VideoView videoView = new VideoView(this);
		setContentView(videoView);
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setVideoPath(new File(getFilesDir().getParentFile(), VideoName).getPath());
		videoView.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		setResult(99);
		finish();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion and finish a second time.
		onCompletion(mp);
		return true;
	}
}
