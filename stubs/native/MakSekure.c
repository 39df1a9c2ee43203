/* Stand-in for the maker's native library MakSekure: returns the ads-service URL from a setting (MAKSEKURE_URL) that points at this machine. */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL Java_thm_photo_editor_flowercrown_MitUtils_LoadMakSekure_MitAdsService(JNIEnv *env, jobject self) {
    const char *url = getenv("MAKSEKURE_URL");
    return (*env)->NewStringUTF(env, url && *url ? url : "http://127.0.0.1:18089/");
}
