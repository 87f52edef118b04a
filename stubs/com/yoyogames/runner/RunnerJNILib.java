// Stand-in for the game engine's native bridge (com.yoyogames.runner.RunnerJNILib), whose native library
// this tree does not hold. The ds_map and async-event calls keep each map in memory, record every async
// event in order and print it; the GL and input calls only print.
package com.yoyogames.runner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RunnerJNILib {
    public static boolean ms_loadLibraryFailed = true;
    public static int mMaxRefreshRateSupported = 60;
    public static int mGameSpeedControl = 0;

    /** One async event as the runner got it: its type and its map. */
    public static class AsyncEvent {
        public final int type;
        public final Map<String, Object> map;

        AsyncEvent(int type, Map<String, Object> map) {
            this.type = type;
            this.map = map;
        }

        @Override
        public String toString() {
            return "async event " + type + " " + map;
        }
    }

    public static final List<AsyncEvent> events = new ArrayList<>();
    private static final Map<Integer, Map<String, Object>> dsMaps = new LinkedHashMap<>();
    private static int nextDsMap = 0;

    public static synchronized int jCreateDsMap(String[] keys, String[] svalues, double[] dvalues) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (keys != null) {
            for (int i = 0; i < keys.length; i++) {
                map.put(keys[i], svalues != null && svalues[i] != null ? svalues[i] : (Object) dvalues[i]);
            }
        }
        int id = nextDsMap++;
        dsMaps.put(id, map);
        return id;
    }

    public static synchronized void DsMapAddString(int id, String key, String value) {
        dsMaps.get(id).put(key, value);
    }

    public static synchronized void DsMapAddDouble(int id, String key, double value) {
        dsMaps.get(id).put(key, value);
    }

    public static synchronized void CreateAsynEventWithDSMap(int id, int eventType) {
        AsyncEvent event = new AsyncEvent(eventType, dsMaps.remove(id));
        events.add(event);
        System.out.println("runner: " + event);
    }

    public static int initGLFuncs(int useGL2) {
        System.out.println("runner: initGLFuncs " + useGL2);
        return useGL2;
    }

    public static void MouseButtonEvent(int button, boolean pressed) {
        System.out.println("runner: MouseButtonEvent " + button + " " + pressed);
    }

    public static void MouseWheelEvent(float value) {
        System.out.println("runner: MouseWheelEvent " + value);
    }

    public static void MouseMoveEvent(float x, float y) {
        System.out.println("runner: MouseMoveEvent " + x + " " + y);
    }

    public static void TouchEvent(int action, int pointerId, float x, float y) {
        System.out.println("runner: TouchEvent " + action + " " + pointerId + " " + x + " " + y);
    }
}
