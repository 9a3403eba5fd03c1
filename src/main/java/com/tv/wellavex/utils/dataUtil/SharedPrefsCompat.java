/*
 * Saves a SharedPreferences edit asynchronously when asked and possible, otherwise synchronously.
 * Editor.apply is looked up once by reflection when the class loads. For method_apply,
 * applyOrCommit invokes it and returns true without waiting. A method_commit request, a missing
 * apply or a failed reflective call all fall through to commit and return its result.
 */
package com.tv.wellavex.utils.dataUtil;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class SharedPrefsCompat {
    private static final Method applyMethod = findApplyMethod();

    private static Method findApplyMethod() {
        try {
            return SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException unused) {
            return null;
        }
    }

    public static boolean applyOrCommit(SharedPreferences.Editor editor, SharedPreferencesApplyMethod methodValue) {
        try {
            if (methodValue == SharedPreferencesApplyMethod.method_apply) {
                if (applyMethod !=  null) {
                    applyMethod.invoke(editor, new Object[0]);
                    return true;
                }
            }
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e2) {
        } catch (InvocationTargetException e3) {
        }
        return editor.commit();
    }
}
