/*
 * Stand-in for libbacktrace-native, the native part of the Backtrace crash-reporting library
 * (com.github.backtrace-labs.backtrace-android:backtrace-library), which ships for Android ABIs only.
 * The library's Java classes load it on first use; this build of it, for the machine the tests run on,
 * offers the JNI functions the library declares and does nothing: native crash capture is off, so
 * initialize() answers false, and attributes stay with the Java client.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_backtraceio_library_BacktraceDatabase_initialize(JNIEnv *env, jobject self,
        jstring url, jstring databasePath, jstring handlerPath, jobjectArray attributeKeys,
        jobjectArray attributeValues, jobjectArray attachmentPaths, jboolean enableClientSideUnwinding,
        jobject unwindingMode) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_backtraceio_library_BacktraceDatabase_addAttribute(JNIEnv *env, jobject self,
        jstring key, jstring value) {
}

JNIEXPORT void JNICALL Java_backtraceio_library_BacktraceDatabase_disable(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL Java_backtraceio_library_base_BacktraceBase_crash(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL Java_backtraceio_library_base_BacktraceBase_dumpWithoutCrash__Ljava_lang_String_2(
        JNIEnv *env, jobject self, jstring message) {
}

JNIEXPORT void JNICALL Java_backtraceio_library_base_BacktraceBase_dumpWithoutCrash__Ljava_lang_String_2Z(
        JNIEnv *env, jobject self, jstring message, jboolean setMainThreadAsFaultingThread) {
}
