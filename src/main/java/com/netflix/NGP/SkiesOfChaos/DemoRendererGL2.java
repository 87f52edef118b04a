/*
 * Extends the base renderer for ES 2. When a surface is first created, it stores the framebuffer
 * object bound at that moment in m_defaultFrameBuffer before the shared surface setup runs.
 */
package com.netflix.NGP.SkiesOfChaos;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.yoyogames.runner.DemoRenderer;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.StringTable;

public class DemoRendererGL2 extends DemoRenderer {
    public  DemoRendererGL2(Context ctx) {
        super(ctx);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Outside the Startup state, the call returns without recording a framebuffer or running
        // the base setup.
        if(m_state != DemoRenderer.eState.Startup)
        {
            //renderer is not in a suitable state to process surface creation
            Log.i(StringTable.getString(7516),"onSurfaceCreated() aborted on re-create 1, state is currently " + m_state);
            return;
        }

        {
        	IntBuffer _fb = IntBuffer.allocate(1);
            gl.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, _fb);
            m_defaultFrameBuffer = _fb.get(0);
            Log.i(StringTable.getString(7516), "Renderer instance is gl2.0, framebuffer object is: " + m_defaultFrameBuffer);
        }

        // The base setup runs only after m_defaultFrameBuffer has been filled in.
        super.onSurfaceCreated(gl,config);
    }

}
