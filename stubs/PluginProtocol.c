/* Stand-in for the PluginProtocol native library (the game's plugin framework loader): built by
   gcc into libPluginProtocol.so. nativeLoadPlugins loads the one plugin there is, the push plugin
   PushJ, with the context that PluginWrapper.init was given. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_game_framework_unity_GameActivity_nativeLoadPlugins(JNIEnv *env, jclass cls)
{
    jclass wrapper = (*env)->FindClass(env, "com/game/framework/PluginWrapper");
    jfieldID field = (*env)->GetStaticFieldID(env, wrapper, "sContext", "Landroid/content/Context;");
    jobject context = (*env)->GetStaticObjectField(env, wrapper, field);
    jclass push = (*env)->FindClass(env, "com/game/framework/PushJ");
    jmethodID init = (*env)->GetMethodID(env, push, "<init>", "(Landroid/content/Context;)V");
    (*env)->NewObject(env, push, init, context);
}
