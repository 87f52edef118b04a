// Stand-in for the game engine's ini preferences (com.yoyogames.runner.IniBundle), read by the game's
// surface view. Keys that were never put read as 0, as a missing key does in the engine.
package com.yoyogames.runner;

import java.util.HashMap;
import java.util.Map;

public class IniBundle {
    private final Map<String, Integer> ints = new HashMap<>();

    public int getInt(String key) {
        Integer value = ints.get(key);
        return value == null ? 0 : value;
    }

    public void putInt(String key, int value) {
        ints.put(key, value);
    }
}
