// Stand-in for the game engine's runner activity (com.yoyogames.runner.RunnerActivity), which the engine
// ships and this tree does not hold. It keeps what the game's files read of it: the current activity,
// the view handler, the ini preferences and the orientation call.
package com.yoyogames.runner;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class RunnerActivity extends Activity {
    public static RunnerActivity CurrentActivity;
    public static Handler ViewHandler;
    public static Object[] mExtension;

    public IniBundle mYYPrefs;
    public Handler vsyncHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CurrentActivity = this;
        ViewHandler = new Handler(Looper.getMainLooper());
        setupIniFile();
    }

    public void setupIniFile() {
        if (mYYPrefs == null) mYYPrefs = new IniBundle();
    }

    public void RestrictOrientation(boolean landscape, boolean portrait, boolean landscapeFlipped, boolean portraitFlipped, boolean sensor) {
        System.out.println("runner: RestrictOrientation " + landscape + " " + portrait + " " + landscapeFlipped + " " + portraitFlipped + " " + sensor);
    }
}
