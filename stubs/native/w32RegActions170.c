/* Stand-in for w32RegActions170.dll, the Windows library behind ssOiRegSysActionsw32170: a JNI
 * library whose natives call the OiixRegistryOps method of the same name, with the named machine's
 * keys written "\\<machineName>\<key>". An OiilNativeException thrown there reaches the caller. */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define S "Ljava/lang/String;"

/* The key on the named machine; a null or empty machine name means this machine. */
static jstring machineKey(JNIEnv *env, jstring key, jstring machineName)
{
    if (machineName == NULL || (*env)->GetStringLength(env, machineName) == 0 || key == NULL)
        return key;
    const char *machine = (*env)->GetStringUTFChars(env, machineName, NULL);
    const char *name = (*env)->GetStringUTFChars(env, key, NULL);
    char *path = malloc(strlen(machine) + strlen(name) + 4);
    sprintf(path, "\\\\%s\\%s", machine, name);
    (*env)->ReleaseStringUTFChars(env, machineName, machine);
    (*env)->ReleaseStringUTFChars(env, key, name);
    jstring result = (*env)->NewStringUTF(env, path);
    free(path);
    return result;
}

static void callRegistryOps(JNIEnv *env, const char *name, const char *signature, ...)
{
    jclass ops = (*env)->FindClass(env, "oracle/sysman/oii/oiix/OiixRegistryOps");
    if (ops == NULL)
        return;
    jmethodID method = (*env)->GetStaticMethodID(env, ops, name, signature);
    if (method == NULL)
        return;
    va_list args;
    va_start(args, signature);
    (*env)->CallStaticVoidMethodV(env, ops, method, args);
    va_end(args);
}

JNIEXPORT void JNICALL Java_ssOiRegSysActionsw32170_RegCopyKey(JNIEnv *env, jclass cls, jstring sourceKey, jstring sourceSubKey, jstring destKey, jstring destSubKey, jstring machineName)
{
    callRegistryOps(env, "RegCopyKey", "(" S S S S ")V", machineKey(env, sourceKey, machineName), sourceSubKey, machineKey(env, destKey, machineName), destSubKey);
}

JNIEXPORT void JNICALL Java_ssOiRegSysActionsw32170_RegCreateKey(JNIEnv *env, jclass cls, jstring key, jstring subKey, jstring machineName)
{
    callRegistryOps(env, "RegCreateKey", "(" S S ")V", machineKey(env, key, machineName), subKey);
}

JNIEXPORT void JNICALL Java_ssOiRegSysActionsw32170_RegDeleteKey(JNIEnv *env, jclass cls, jstring key, jstring subKey, jstring machineName)
{
    callRegistryOps(env, "RegDeleteKey", "(" S S ")V", machineKey(env, key, machineName), subKey);
}

JNIEXPORT void JNICALL Java_ssOiRegSysActionsw32170_RegDeleteEmptyKey(JNIEnv *env, jclass cls, jstring key, jstring subKey, jstring machineName)
{
    callRegistryOps(env, "RegDeleteEmptyKey", "(" S S ")V", machineKey(env, key, machineName), subKey);
}

JNIEXPORT void JNICALL Java_ssOiRegSysActionsw32170_RegSetValue(JNIEnv *env, jclass cls, jstring key, jstring subKey, jstring valueName, jstring data, jstring machineName)
{
    callRegistryOps(env, "RegSetValue", "(" S S S S "I)V", machineKey(env, key, machineName), subKey, valueName, data, (jint)0);
}

JNIEXPORT void JNICALL Java_ssOiRegSysActionsw32170_RegSetNumValue(JNIEnv *env, jclass cls, jstring key, jstring subKey, jstring valueName, jint data, jstring machineName)
{
    callRegistryOps(env, "RegSetNumValue", "(" S S S "I)V", machineKey(env, key, machineName), subKey, valueName, data);
}

JNIEXPORT void JNICALL Java_ssOiRegSysActionsw32170_RegSetBinValue(JNIEnv *env, jclass cls, jstring key, jstring subKey, jstring valueName, jstring data, jstring machineName)
{
    callRegistryOps(env, "RegSetBinValue", "(" S S S S ")V", machineKey(env, key, machineName), subKey, valueName, data);
}

JNIEXPORT void JNICALL Java_ssOiRegSysActionsw32170_RegSetStringArrayValue(JNIEnv *env, jclass cls, jstring key, jstring subKey, jstring valueName, jobjectArray data, jstring machineName)
{
    callRegistryOps(env, "RegSetStringArrayValue", "(" S S S "[" S ")V", machineKey(env, key, machineName), subKey, valueName, data);
}

JNIEXPORT void JNICALL Java_ssOiRegSysActionsw32170_RegDeleteValue(JNIEnv *env, jclass cls, jstring key, jstring subKey, jstring valueName, jstring machineName)
{
    callRegistryOps(env, "RegDeleteValue", "(" S S S ")V", machineKey(env, key, machineName), subKey, valueName);
}
