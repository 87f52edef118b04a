/*
 * Hosts the game's OpenGL ES surface and forwards its input to the native runner. The constructor
 * probes for ES 2 support, asks the native library to set up GL functions, and installs either the
 * ES 1 DemoRenderer or the ES 2 DemoRendererGL2, with this view as the EGL config chooser. The
 * static m_usingGL2 flag it sets then decides which renderable type and client version
 * chooseConfig asks for. chooseConfig lists the configs that meet an RGB565 colour and 16-bit
 * depth minimum. It test-creates a context to read extensions and a preference, ranks every config
 * by a packed sort key, and returns the first one that can really be made current. Touch, mouse
 * and click input is offered to registered extensions first and otherwise goes to the native
 * runner through RunnerJNILib.
 */
package com.netflix.NGP.SkiesOfChaos;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.yoyogames.runner.IExtensionBase;
import com.yoyogames.runner.IniBundle;
import com.yoyogames.runner.DemoRenderer;
import com.yoyogames.runner.RunnerActivity;
import com.yoyogames.runner.RunnerJNILib;

import java.util.Locale;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

import unnamed.StringTable;

/**
 * The view is its own EGLConfigChooser, so chooseConfig can use getHolder() and m_context while it
 * tests configs.
 */
public class DemoGLSurfaceView extends GLSurfaceView implements GLSurfaceView.EGLConfigChooser {
    /**
     * Set to 1 when the ES 2 renderer is installed and 0 for ES 1. Because it is static,
     * chooseConfig reads it rather than any per-instance state.
     */
    public static int m_usingGL2;
    /**
     * Set to 1 by chooseConfig when the probe context's extension string contains a given table
     * entry. It is never cleared here.
     */
    public static int m_astcSupported;
    public DemoRenderer mRenderer;
    /**
     * Assigned on both constructor paths before setRenderer. chooseConfig reads it to reach the
     * RunnerActivity preferences.
     */
    private Context m_context;
    int m_prev;

    public DemoGLSurfaceView(Context context, AttributeSet attrs){
        super(context,attrs);
        boolean bBuildGL2 = true;
        boolean isgl2 = false;
        RunnerActivity runnerActivity = RunnerActivity.CurrentActivity;
        // The ini file must be set up before mYYPrefs is read below.
        runnerActivity.setupIniFile();
        runnerActivity.RestrictOrientation(false, false, false, false, true);

        IniBundle yyPrefs = runnerActivity.mYYPrefs;
        String tag = StringTable.getString(7516);

        {
            Log.i(tag, "Trying GL2 config...");
            // The probe opens and terminates its own EGL display, so it works before this view has
            // a surface.
            isgl2 = checkGL20Support(context);
            int isgl2n = isgl2 ?  1 : 0;
            // Without the native library the GL2 check result decides the renderer
            int result = isgl2n;

            // When the native library loaded, its initGLFuncs result replaces the probe result.
            // For example, an ES 2 capable device (isgl2n 1) whose initGLFuncs(1) returns 0 still
            // ends up on the ES 1 path.
            if(!RunnerJNILib.ms_loadLibraryFailed)
            {
                if (isgl2n <= 0)
                {
                    result = RunnerJNILib.initGLFuncs(0);
                }
                else
                {
                    result = RunnerJNILib.initGLFuncs(1);
                }
            }

            // A zero result selects ES 1, and the return keeps the ES 2 block below from running.
            if(result == 0)
            {
                m_usingGL2 = 0;
                Log.i(tag, "Using OpenGL ES 1 renderer");
                Log.i(tag, "DemoGLSurfaceView: CREATED");

                m_context = context;

                m_prev = 0 ;
                mRenderer = new DemoRenderer(context);

                // GLSurfaceView only accepts a config chooser before setRenderer, so the order of
                // these two calls matters.
                setEGLConfigChooser(this);
                setRenderer(mRenderer);
                return;
            }
        }

        if(bBuildGL2)
        {
            m_usingGL2 = 1;
            // The client version must also be set before setRenderer, so that GLSurfaceView's
            // default context factory creates an ES 2 context.
            setEGLContextClientVersion(2);
            if(bBuildGL2)
            {
                Log.i(tag, "Using OpenGL ES 2 renderer");
                Log.i(tag, "DemoGLSurfaceView: CREATED");

                m_context = context;

                m_prev = 0 ;
                mRenderer = new DemoRendererGL2(context);
                setEGLConfigChooser(this);
                setRenderer(mRenderer);
            }
        }
    }

    /**
     * Maps Android mouse buttons to runner indices: primary 0, secondary 1, tertiary 2, back 3,
     * forward 4. Other buttons are ignored, and any action other than ACTION_BUTTON_PRESS is
     * reported as a release.
     */
    private void HandleActionButton(MotionEvent e)
    {
        int actionButton = e.getActionButton();
        int outButton = -1;
        switch (actionButton)
        {
            case MotionEvent.BUTTON_PRIMARY:
                outButton = 0;
                break;
            case MotionEvent.BUTTON_TERTIARY:
                outButton = 2;
                break;
            case MotionEvent.BUTTON_SECONDARY:
                outButton = 1;
                break;
            case MotionEvent.BUTTON_BACK:
                outButton = 3;
                break;
            case MotionEvent.BUTTON_FORWARD:
                outButton = 4;
                break;
        }
        if (outButton != -1)
        {
            int action = e.getActionMasked();
            boolean pressed = (action == MotionEvent.ACTION_BUTTON_PRESS);
            RunnerJNILib.MouseButtonEvent(outButton, pressed);
        }
    }


    /**
     * Returns true when at least one config has 4 or more bits per RGB channel and supports ES 2
     * rendering. Only the count is used; the array just caps the fetch at 10.
     */
    private boolean checkGL20Support(Context context)
    {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        int[] version = new int[2];
        egl.eglInitialize(dpy, version);

        int[] configAttribs =
                {
                        EGL10.EGL_RED_SIZE, 4,
                        EGL10.EGL_GREEN_SIZE, 4,
                        EGL10.EGL_BLUE_SIZE, 4,
                        EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        EGL10.EGL_NONE
                };

        EGLConfig[] configs = new EGLConfig[10];
        int[] num_config = new int[1];
        egl.eglChooseConfig(dpy, configAttribs, configs, configs.length, num_config);
        // Releases the display connection that was opened only for this probe.
        egl.eglTerminate(dpy);
        // num_config starts at zero, so unless eglChooseConfig writes a count the result is false.
        return num_config[0] > 0;
    }

    /** Debugging procedure to output a motion event. */
    private void dumpEvent(MotionEvent event) {
        /** Pointer to text description of motion event getAction() return value. */
        String[]      actionToString = {
                StringTable.getString(864),
                StringTable.getString(863),
                StringTable.getString(7530),
                StringTable.getString(7531),
                StringTable.getString(7532),
                StringTable.getString(7533),
                StringTable.getString(7534),
                "7?",
                "8?",
                "9?"
        };

        StringBuilder sb = new StringBuilder(StringTable.getString(7535));
        int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        sb.append(actionToString[actionCode]);
        if (     (actionCode == MotionEvent.ACTION_POINTER_DOWN)
                || (actionCode == MotionEvent.ACTION_POINTER_UP) ) {
            // Shifting the unmasked action leaves the pointer index. For example, 0x0105 (index 1,
            // ACTION_POINTER_DOWN) >> 8 gives 1.
            sb.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_ID_SHIFT);
            sb.append(")");
        }
        sb.append("[");
        for (int i = 0; i < event.getPointerCount(); i++) {
            sb.append("#").append(i);
            sb.append("(pid ").append(event.getPointerId(i));
            sb.append(")=").append((int)event.getX(i));
            sb.append(StringTable.getString(2047)).append((int)event.getY(i));
            if (i + 1 < event.getPointerCount())
                sb.append(";");
        }
        sb.append("]");
        Log.i("yoyo", sb.toString());
    }


    /**
     * Falls back to defValue when the query fails, so the sort key counts unreadable attributes as
     * 0.
     */
    private int findConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attrib, int defValue)
    {
        int[] result = new int[1];
        if(egl.eglGetConfigAttrib(display, config, attrib, result))
        {
            return result[0];
        }
        else
        {
            return defValue;
        }
    }

    // Ranks configs by caveat (none best), then fewer sample buffers, then buffer, depth and stencil size.
    private int generateConfigSortKey(EGL10 egl, EGLDisplay display, EGLConfig config, boolean prefer16Bit)
    {
        int buffer = findConfigAttrib(egl, display, config, EGL10.EGL_BUFFER_SIZE, 0);
        int depth = findConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
        int stencil = findConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
        int config_caveat = findConfigAttrib(egl, display, config, EGL10.EGL_CONFIG_CAVEAT, 0);
        int multiSample = findConfigAttrib(egl, display, config, EGL10.EGL_SAMPLE_BUFFERS, 0);

        // Key layout: bit 25 means no caveat, bit 24 a slow config, bits from 18 hold 32 minus
        // sample buffers, then buffer size from bit 12, depth from bit 6 and stencil in the low
        // bits. Example: no caveat, 0 sample buffers, buffer 16, depth 16, stencil 0 gives
        // 0x2000000 | 0x800000 | 0x10000 | 0x400 = 0x2810400.
        int sortKey = (32 - multiSample) << 18;
        switch(config_caveat)
        {
            case EGL10.EGL_NONE:
                sortKey |= 0x02000000;
                break;
            case EGL10.EGL_SLOW_CONFIG:
                sortKey |= 0x01000000;
                break;
            default:
                sortKey |= 0x00000000;
                break;
        }
        sortKey |= buffer << 12;
        sortKey |= depth << 6;
        sortKey |= stencil;
        // When 16-bit colour is preferred, any config with a buffer wider than 16 bits gets -1.
        // That sorts it below every non-negative key, so it is only tried after all 16-bit
        // configs; for example, buffer 32 gives -1.
        return prefer16Bit && buffer > 16 ? -1 : sortKey;
    }

    /**
     * Builds one log line per config. Each attribute falls back to 0 when its query fails, and the
     * single value array is reused across queries.
     */
    private String printConfig(EGL10 egl, EGLDisplay display,
                               EGLConfig config) {
        int[] value = new int[1];

        String r = "";

        // Describe configuration details
        r= String.format(Locale.US,
                "EGLConfig %d: rgba=%d%d%d%d depth=%d stencil=%d", egl.eglGetConfigAttrib(display, config, EGL10.EGL_CONFIG_ID, value) ? value[0] : 0,
                egl.eglGetConfigAttrib(display, config, EGL10.EGL_RED_SIZE, value)  ? value[0] : 0,
                egl.eglGetConfigAttrib(display, config, EGL10.EGL_GREEN_SIZE, value) ? value[0] : 0,
                egl.eglGetConfigAttrib(display, config, EGL10.EGL_BLUE_SIZE, value) ? value[0] : 0,
                egl.eglGetConfigAttrib(display, config, EGL10.EGL_ALPHA_SIZE, value) ? value[0] : 0,
                egl.eglGetConfigAttrib(display, config, EGL10.EGL_DEPTH_SIZE, value) ? value[0] : 0,
                egl.eglGetConfigAttrib(display, config, EGL10.EGL_STENCIL_SIZE, value) ? value[0] : 0);
        r += " EGL_ALPHA_MASK_SIZE=" + (egl.eglGetConfigAttrib(display, config, EGL10.EGL_ALPHA_MASK_SIZE, value) ? value[0] : 0);
        r += " EGL_BUFFER_SIZE=" + (egl.eglGetConfigAttrib(display, config, EGL10.EGL_BUFFER_SIZE, value) ? value[0] : 0);
        r += " EGL_COLOR_BUFFER_TYPE=" + (egl.eglGetConfigAttrib(display, config, EGL10.EGL_COLOR_BUFFER_TYPE, value) ? value[0] : 0);
        int configCaveat = egl.eglGetConfigAttrib(display, config, EGL10.EGL_CONFIG_CAVEAT, value) ? value[0] : 0;
        // The caveat is printed in hex, while the other attributes are printed in decimal.
        r += String.format(Locale.US, " EGL_CONFIG_CAVEAT=0x%04x", configCaveat);
        r += " EGL_LEVEL=" + (egl.eglGetConfigAttrib(display, config, EGL10.EGL_LEVEL, value) ? value[0] : 0);
        r += " EGL_LUMINANCE_SIZE=" + (egl.eglGetConfigAttrib(display, config, EGL10.EGL_LUMINANCE_SIZE, value) ? value[0] : 0);
        r += " EGL_MAX_PBUFFER_WIDTH=" + (egl.eglGetConfigAttrib(display, config, EGL10.EGL_MAX_PBUFFER_WIDTH, value) ? value[0] : 0);
        r += " EGL_MAX_PBUFFER_HEIGHT=" + (egl.eglGetConfigAttrib(display, config, EGL10.EGL_MAX_PBUFFER_HEIGHT, value) ? value[0] : 0);
        r += " EGL_MAX_PBUFFER_PIXELS=" + (egl.eglGetConfigAttrib(display, config, EGL10.EGL_MAX_PBUFFER_PIXELS, value) ? value[0] : 0);
        r += " EGL_MAX_PBUFFER_HEIGHT=" + (egl.eglGetConfigAttrib(display, config, EGL10.EGL_MAX_PBUFFER_HEIGHT, value) ? value[0] : 0);
        r += " EGL_MAX_PBUFFER_HEIGHT=" + (egl.eglGetConfigAttrib(display, config, EGL10.EGL_MAX_PBUFFER_HEIGHT, value) ? value[0] : 0);
        r += " EGL_NATIVE_RENDERABLE=" + (egl.eglGetConfigAttrib(display, config, EGL10.EGL_NATIVE_RENDERABLE, value) ? value[0] : 0);
        r += " EGL_NATIVE_VISUAL_TYPE=" + (egl.eglGetConfigAttrib(display, config, EGL10.EGL_NATIVE_VISUAL_TYPE, value) ? value[0] : 0);
        r += " EGL_RENDERABLE_TYPE=" + (egl.eglGetConfigAttrib(display, config, EGL10.EGL_RENDERABLE_TYPE, value) ? value[0] : 0);
        r += " EGL_SAMPLE_BUFFERS=" + (egl.eglGetConfigAttrib(display, config, EGL10.EGL_SAMPLE_BUFFERS, value) ? value[0] : 0);
        r += " EGL_SAMPLES=" + (egl.eglGetConfigAttrib(display, config, EGL10.EGL_SAMPLES, value) ? value[0] : 0);
        r += " EGL_SURFACE_TYPE=" + (egl.eglGetConfigAttrib(display, config, EGL10.EGL_SURFACE_TYPE, value) ? value[0] : 0);
        r += " EGL_TRANSPARENT_TYPE=" + (egl.eglGetConfigAttrib(display, config, EGL10.EGL_TRANSPARENT_TYPE, value) ? value[0] : 0);
        r += " EGL_TRANSPARENT_RED_VALUE=" + (egl.eglGetConfigAttrib(display, config, EGL10.EGL_TRANSPARENT_RED_VALUE, value) ? value[0] : 0);
        r += " EGL_TRANSPARENT_GREEN_VALUE=" + (egl.eglGetConfigAttrib(display, config, EGL10.EGL_TRANSPARENT_GREEN_VALUE, value) ? value[0] : 0);
        r += " EGL_TRANSPARENT_BLUE_VALUE=" + (egl.eglGetConfigAttrib(display, config, EGL10.EGL_TRANSPARENT_BLUE_VALUE, value) ? value[0] : 0);

        return r;
    }


    /**
     * GLSurfaceView calls this while it sets up EGL. It returns the first config in sorted order
     * that passes a full context, surface and make-current test, and throws
     * IllegalArgumentException when none does.
     */
    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {

        String tag = StringTable.getString(7516);

        Log.i(tag, StringTable.getString(7536));
        int[] num_config = new int[1];

        // The renderable type follows m_usingGL2, so ES 1 and ES 2 builds enumerate different
        // configs.
        int[] configSpec = new int[]{

                // RGB565 with a 16 bit depth buffer is the minimum spec
                EGL10.EGL_RED_SIZE, 5,
                EGL10.EGL_GREEN_SIZE, 6,
                EGL10.EGL_BLUE_SIZE, 5,
                EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_RENDERABLE_TYPE, (m_usingGL2 != 0 ? EGL14.EGL_OPENGL_ES2_BIT : EGL14.EGL_OPENGL_ES_BIT),
                EGL10.EGL_NONE
        };

        // With a null array and size 0, this call only counts the matches into num_config.
        egl.eglChooseConfig(display, configSpec, null, 0,
                num_config);
        int error = egl.eglGetError();
        // On failure, configSpec itself is replaced, so the fetch below uses the same reduced spec
        // the count came from.
        if (EGL10.EGL_SUCCESS != error) {
            // Retry without the renderable type requirement
            Log.i(tag, "Error choosing original minspec EGL config : " + error);

            configSpec = new int[]{
                    EGL10.EGL_RED_SIZE, 5,
                    EGL10.EGL_GREEN_SIZE, 6,
                    EGL10.EGL_BLUE_SIZE, 5,
                    EGL10.EGL_DEPTH_SIZE, 16,
                    EGL10.EGL_NONE
            };
            egl.eglChooseConfig(display, configSpec, null, 0,num_config);
            error = egl.eglGetError();

            if(EGL10.EGL_SUCCESS != error)
            {
                Log.i(tag, "Still an error choosing cutdown minspec EGL config : " + error);
                throw new IllegalArgumentException(
                        "No EGL configs match our minimum required spec. GL Error: " + error);

            }

        }

        int numConfigs = num_config[0];

        // Zero matches leave nothing to rank or test, so selection stops here.
        if (numConfigs <= 0) {
            throw new IllegalArgumentException(StringTable.getString(7555));
        }

        EGLConfig[] configs = new EGLConfig[numConfigs];
        // The second call fills an array sized exactly to the count from the first call.
        egl.eglChooseConfig(display, configSpec, configs, numConfigs,
                num_config);

        error = egl.eglGetError();
        if (EGL10.EGL_SUCCESS != error) {
            Log.i(tag, "Error fetching EGL configs : " + error);
        }

        // Test whether the first config really works
        boolean failcfg = false;

        // Requests client version 2 or 1 to match m_usingGL2.
        int[] contextAttribs = { EGL14.EGL_CONTEXT_CLIENT_VERSION, (m_usingGL2 != 0 ? 2 : 1), EGL10.EGL_NONE };
        EGLContext context =  egl.eglCreateContext(display, configs[0], EGL10.EGL_NO_CONTEXT, contextAttribs);
        error = egl.eglGetError();
        // On EGL_BAD_ATTRIBUTE the context is retried with no attributes. contextAttribs stays
        // null so that the per-config tests below create their contexts the same way.
        if (EGL10.EGL_BAD_ATTRIBUTE == error) {
            Log.i(tag, StringTable.getString(7537));
            context =  egl.eglCreateContext(display, configs[0], EGL10.EGL_NO_CONTEXT, null);
            error = egl.eglGetError();
            contextAttribs = null;
        }

        // This probe on configs[0] exists to read the extension string. Its outcome, failcfg,
        // becomes the prefer16Bit argument of the sort key.
        if (error == EGL10.EGL_SUCCESS && context != null && context != egl.EGL_NO_CONTEXT)
        {
            // The test surface is built from this view's own holder, the same window the renderer
            // will draw into.
            EGLSurface surface = egl.eglCreateWindowSurface(display, configs[0], getHolder(), null);
            if (surface == null || surface == egl.EGL_NO_SURFACE)
            {
                if (egl.eglGetError() != EGL10.EGL_SUCCESS)
                {
                    Log.i(tag, "window surface can't be created");
                }
                failcfg = true;
            }
            else
            {
                if (!egl.eglMakeCurrent(display, surface, surface, context))
                {
                    Log.i(StringTable.getString(7538), StringTable.getString(7539));
                    failcfg = true;
                }
                else
                {
                    GL gl = context.getGL();
                    // Without a GL10 interface the extensions cannot be read, so the probe counts
                    // as failed.
                    if (gl instanceof GL10)
                    {
                        String extensions = ((GL10)gl).glGetString(GL10.GL_EXTENSIONS);
                        Log.i(tag, "OpenGL ES Extensions : " + extensions);

                        // failcfg is cleared only when the extension string contains this table
                        // entry. Otherwise configs wider than 16 bits are pushed to the end of the
                        // order.
                        if(extensions.contains(StringTable.getString(7540)))
                        {
                        	Log.i(tag, StringTable.getString(7541));

                            failcfg = false;
                        }
                        else
                        {
                            failcfg = true;
                        }

                        if(extensions.contains(StringTable.getString(7542)))
                        {
                            Log.i(tag, StringTable.getString(7543));
                            m_astcSupported = 1;
                        }
                    }
                    else
                    {
                        failcfg = true;
                    }
                    // The context is unbound before the surface and context are destroyed, because
                    // EGL defers deleting objects that are still current.
                    egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                }
                egl.eglDestroySurface(display, surface);
            }

            egl.eglDestroyContext(display, context);
        }
        else
        {
            Log.i(tag, StringTable.getString(7544) + (m_usingGL2 != 0 ? StringTable.getString(7545) : StringTable.getString(7546)) + "context. EGLError: " + error);
            failcfg = true;
        }

        IniBundle prefs = null;

        // If the preference equals 1, the probe result stands. Any other value forces failcfg to
        // true, so 16-bit configs are preferred. When the preferences cannot be reached, only the
        // reasons are logged and the probe result stands.
        if(m_context != null && (m_context instanceof RunnerActivity) && ((RunnerActivity)m_context).mYYPrefs != null)
        {
            prefs = ((RunnerActivity)m_context).mYYPrefs;
            if(prefs.getInt(StringTable.getString(7547)) == 1)
            {
                Log.i(tag, StringTable.getString(7548));
            }
            else
            {
                Log.i(tag, StringTable.getString(7549));
                failcfg = true;
            }
        }
        else
        {
            if(m_context == null)
            {
                Log.i(tag, StringTable.getString(7550));
            }
            if(!(m_context instanceof RunnerActivity))
            {
                Log.i(tag, StringTable.getString(7551));
            }
            if(((RunnerActivity)m_context).mYYPrefs == null)
            {
                Log.i(tag, StringTable.getString(7552));
            }
        }

        // Keys are computed once per config, so the sort compares integers rather than querying
        // EGL again.
        int[] sortKeyTbl = new int[numConfigs];
        for(int i = 0; i < numConfigs; ++i)
        {
            sortKeyTbl[i] = generateConfigSortKey(egl, display, configs[i], failcfg);
        }
        // Sort it into order (largest first)
        boolean sorted = false;
        // A bubble sort that puts the largest key first. configs and sortKeyTbl are swapped
        // together so they stay aligned. Only a strictly smaller key swaps, so equal keys keep
        // eglChooseConfig's order.
        while(sorted == false)
        {
            sorted = true;
            for(int i = 0; i < numConfigs - 1; ++i)
            {
                if(sortKeyTbl[i] < sortKeyTbl[i + 1])
                {
                    EGLConfig tmp = configs[i];
                    configs[i] = configs[i+1];
                    configs[i+1] = tmp;

                    int sk = sortKeyTbl[i];
                    sortKeyTbl[i] = sortKeyTbl[i+1];
                    sortKeyTbl[i+1] = sk;
                    sorted = false;
                }
            }
        }

        int selectedCfg = -1;

        // Test the configs in sorted order until one works
        for(int i = 0; i < numConfigs; ++i)
        {
            // Each candidate gets the full test that rendering needs: a context, a window surface,
            // and make-current.
            Log.i(tag, "Trying EGL config : " + printConfig(egl, display, configs[i]));
            context =  egl.eglCreateContext(display, configs[i], EGL10.EGL_NO_CONTEXT, contextAttribs);
            error = egl.eglGetError();
            // When context creation fails there is nothing to destroy, so the loop falls through
            // to the next config.
            if (error != EGL10.EGL_SUCCESS || context == null || context == egl.EGL_NO_CONTEXT)
            {
                Log.i(tag, "Selected EGL config failed: " + error);
            }
            else
            {
                EGLSurface surface = egl.eglCreateWindowSurface(display, configs[i], getHolder(), null);
                if (surface == null || surface == egl.EGL_NO_SURFACE)
                {
                    if (egl.eglGetError() != EGL10.EGL_SUCCESS)
                    {
                        Log.i(tag, "Surface can't be created - can't use this mode");
                    }
                    // The context is destroyed before continue, because it is the only object this
                    // failed attempt created.
                    egl.eglDestroyContext(display, context);
                    continue;
                }
                else
                {
                    if (!egl.eglMakeCurrent(display, surface, surface, context))
                    {
                        Log.i(tag, "eglMakeCurrent failed - can't use this mode");
                    }
                    else
                    {
                    	Log.i(tag, StringTable.getString(7553));
                        // The first config that can be made current wins. Its test objects are
                        // unbound and destroyed because GLSurfaceView creates its own context and
                        // surface from the returned config.
                        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                        selectedCfg = i;
                        egl.eglDestroySurface(display, surface);
                        egl.eglDestroyContext(display, context);
                        break;
                    }
                    // When make-current fails, the surface is destroyed here and the context just
                    // after, then the next config is tried.
                    egl.eglDestroySurface(display, surface);
                }
                egl.eglDestroyContext(display, context);
            }
        }

        // -1 means no config passed the loop above.
        if(selectedCfg == -1)
        {
        	throw new IllegalArgumentException(StringTable.getString(7554));
        }

        return configs[selectedCfg];
    }

    /**
     * Each IExtensionBase extension may consume the event first. Mouse-source events are then
     * always consumed, even actions with no case. Events from any other source go to the base
     * class.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent e)
    {
        if(RunnerActivity.mExtension != null)
        {
            for(int i = 0; i < RunnerActivity.mExtension.length; i++)
            {
                if(RunnerActivity.mExtension[i] instanceof IExtensionBase)
                {
                    if(((IExtensionBase)RunnerActivity.mExtension[i]).onGenericMotionEvent(e))
                    {
                        return true;
                    }
                }
            }
        }

        // The source must equal SOURCE_MOUSE exactly; a source value with other bits set goes to
        // the base class.
        if(e.getSource() == InputDevice.SOURCE_MOUSE)
        {
            int action = e.getActionMasked();
            switch(action) {
                case MotionEvent.ACTION_SCROLL : {
                    // Only the vertical scroll axis is forwarded.
                    float value = e.getAxisValue(MotionEvent.AXIS_VSCROLL);
                    RunnerJNILib.MouseWheelEvent(value);
                    break;
                }
                // Hover and drag moves both report the pointer position the same way.
                case MotionEvent.ACTION_HOVER_MOVE: // 7
                case MotionEvent.ACTION_MOVE: {
                    float x = e.getX();
                    float y = e.getY();
                    RunnerJNILib.MouseMoveEvent(x,y);
                    break;
                }
                case MotionEvent.ACTION_BUTTON_PRESS: // 11
                case MotionEvent.ACTION_BUTTON_RELEASE: // 12
                {
                    HandleActionButton(e);
                    break;
                }
            }
            return true;
        }
        else
        {
            return super.onGenericMotionEvent(e);
        }
    }

    /**
     * Mouse-source events are consumed here without being forwarded. After the extensions, every
     * touch goes to the native runner, one call per pointer.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent e)
    {
        if(e.getSource() == InputDevice.SOURCE_MOUSE)
        {
            return true;
        }

        if(RunnerActivity.mExtension != null)
        {
            for(int i = 0; i < RunnerActivity.mExtension.length; i++)
            {
                if(RunnerActivity.mExtension[i] instanceof IExtensionBase)
                {
                    if(((IExtensionBase)RunnerActivity.mExtension[i]).onTouchEvent(e))
                    {
                        return true;
                    }
                }
            }
        }

        // Check for load failure
        if(RunnerJNILib.ms_loadLibraryFailed)
        {
            // The event is consumed without reaching the native runner, whose library did not
            // load.
            return true;
        }

        int action = e.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;

        // Only a non-primary pointer lifting (ACTION_POINTER_UP) triggers performClick; ACTION_UP
        // does not.
        if(actionCode == MotionEvent.ACTION_POINTER_UP)
        {
            performClick();
        }

        for(int i = 0; i < e.getPointerCount() ; i++)
        {
            int pid = e.getPointerId(i);

            // On pointer down/up only the changed pointer gets the action, the others are reported as moves
            if ((actionCode == MotionEvent.ACTION_POINTER_DOWN) || (actionCode == MotionEvent.ACTION_POINTER_UP))
            {
                // The changed pointer's index comes from the action bits. For example, with two
                // fingers down and the second lifting, action 0x0106 gives index 1: pointer 1 is
                // sent ACTION_POINTER_UP and pointer 0 is sent ACTION_MOVE.
                if ((action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT == i)
                {
                    RunnerJNILib.TouchEvent(actionCode, pid, e.getX(i), e.getY(i));
                }
                else
                {
                    RunnerJNILib.TouchEvent(MotionEvent.ACTION_MOVE, pid, e.getX(i), e.getY(i));
                }
            }
            else
            {
                // For DOWN, UP, MOVE and CANCEL, every pointer is sent the same action code.
                RunnerJNILib.TouchEvent(actionCode, pid, e.getX(i), e.getY(i));
            }
        }

        // Without a vsync handler, the calling thread sleeps one frame per touch event: 1000
        // divided by mGameSpeedControl, or by the maximum refresh rate when that is 0. For
        // example, 60 gives 16.67, cast to 16 ms.
        if(RunnerActivity.CurrentActivity.vsyncHandler == null)
        {
            try
            {
                Thread.sleep((int)((1000.0f / (RunnerJNILib.mGameSpeedControl != 0 ? RunnerJNILib.mGameSpeedControl : RunnerJNILib.mMaxRefreshRateSupported))));
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        return true;
    }

    /**
     * super.performClick() keeps the view's standard click handling. The result is true only if an
     * extension handles the click; otherwise it is false, whatever the base class returned.
     */
    @Override
    public boolean performClick()
    {
        super.performClick();

        if(RunnerActivity.mExtension != null)
        {
            for(int i = 0; i < RunnerActivity.mExtension.length; i++)
            {
                if(RunnerActivity.mExtension[i] instanceof IExtensionBase)
                {
                    if(((IExtensionBase)RunnerActivity.mExtension[i]).performClick())
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
