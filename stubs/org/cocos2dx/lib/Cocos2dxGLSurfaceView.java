/*
 * Stand-in for the Cocos2d-x engine's GL surface, which this project does not rebuild: a plain
 * view in place of the renderer, logging when it is resumed.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
    private static final String TAG = "Cocos2dxGLSurfaceView";

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Only logs; the engine's version resumes GL rendering.
     */
    public void onResume() {
        Log.d(TAG, "onResume");
    }
}
