package com.netflix.mediaclient.util;

import com.netflix.mediaclient.Log;

import java.io.File;

import unnamed._u6e8u6e6u6e4;

public final class ConditionalFragmentAdapter {

    // The usable space of the directory's file system, 0 for a path that is null, missing or no directory.
    public static long getAvailableSpace(File f) {
        if (f == null || !f.exists() || !f.isDirectory()) {
            Log.error(_u6e8u6e6u6e4._۟ۦۥ(8092), _u6e8u6e6u6e4._۟ۦۥ(8091) + (f != null && f.exists()));
            return 0;
        }

        return f.getUsableSpace();
    }
}
