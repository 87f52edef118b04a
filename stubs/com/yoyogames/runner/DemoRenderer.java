// Stand-in for the game engine's ES 1 renderer (com.yoyogames.runner.DemoRenderer), the base of the game's
// DemoRendererGL2. It keeps the state and framebuffer fields the subclass reads and draws nothing.
package com.yoyogames.runner;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class DemoRenderer implements GLSurfaceView.Renderer {
    public enum eState {
        Startup,
        Running,
    }

    public eState m_state = eState.Startup;
    public int m_defaultFrameBuffer;
    protected Context m_context;

    public DemoRenderer(Context context) {
        m_context = context;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.i("yoyo", "DemoRenderer: surface created, framebuffer " + m_defaultFrameBuffer);
        m_state = eState.Running;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
