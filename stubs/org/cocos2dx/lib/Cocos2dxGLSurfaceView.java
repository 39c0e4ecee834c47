// Stand-in for the Cocos2d-x engine's game view: a plain GLSurfaceView with no renderer. Its GL thread
// runs the queued events in order.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private static Cocos2dxGLSurfaceView instance;
	private final Handler glThread;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		HandlerThread thread = new HandlerThread("GLThread");
		thread.start();
		glThread = new Handler(thread.getLooper());
		instance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return instance;
	}

	@Override
	public void queueEvent(Runnable event) {
		// Posts to its own HandlerThread, not the renderer thread that Android's setRenderer
		// starts.
		glThread.post(event);
	}
}
