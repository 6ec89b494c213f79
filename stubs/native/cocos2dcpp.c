/* Stand-in for the game's native library, libcocos2dcpp (the Cocos2d-x engine and the game): each call from
   Java into the game writes one android.util.Log line, tag cocos2dcpp, with the call and its argument. */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *call, const char *arg) {
	char line[512];
	snprintf(line, sizeof line, "%s(%s)", call, arg);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, line));
}

static void logString(JNIEnv *env, const char *call, jstring arg) {
	if (arg == NULL) {
		logCall(env, call, "null");
		return;
	}
	const char *text = (*env)->GetStringUTFChars(env, arg, NULL);
	logCall(env, call, text);
	(*env)->ReleaseStringUTFChars(env, arg, text);
}

JNIEXPORT void JNICALL Java_com_drasavia_wildman2_wildman2_cocosPaySuccess(JNIEnv *env, jclass cls, jint goodsId) {
	char arg[16];
	snprintf(arg, sizeof arg, "%d", goodsId);
	logCall(env, "cocosPaySuccess", arg);
}

JNIEXPORT void JNICALL Java_com_drasavia_wildman2_JniHelperInterface_setPackageName(JNIEnv *env, jclass cls, jstring name) {
	logString(env, "setPackageName", name);
}

JNIEXPORT void JNICALL Java_com_drasavia_wildman2_JniHelperInterface_enterShop(JNIEnv *env, jclass cls) {
	logCall(env, "enterShop", "");
}

JNIEXPORT void JNICALL Java_com_drasavia_wildman2_JniHelperInterface_getWeChatToken(JNIEnv *env, jclass cls, jstring code) {
	logString(env, "getWeChatToken", code);
}
