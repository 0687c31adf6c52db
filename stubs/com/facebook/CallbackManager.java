// Stand-in for the Facebook SDK, a sign-in and share service that is not rebuilt here. The
// login and share screens answer through the host activity's onActivityResult: RESULT_OK gives
// onSuccess, RESULT_CANCELED onCancel, and an "error" extra in the data onError with its text.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import java.util.function.Function;

public class CallbackManager {
    private final SparseArray<Handler<?>> mHandlers = new SparseArray<>();

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Stand-in's own: hands results for requestCode to callback, success made by result. */
    public <T> void register(int requestCode, FacebookCallback<T> callback, Function<Intent, T> result) {
        mHandlers.put(requestCode, new Handler<>(callback, result));
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Handler<?> handler = mHandlers.get(requestCode);
        if (handler == null) {
            return false;
        }
        handler.handle(resultCode, data);
        return true;
    }

    private static class Handler<T> {
        final FacebookCallback<T> callback;
        final Function<Intent, T> result;

        Handler(FacebookCallback<T> callback, Function<Intent, T> result) {
            this.callback = callback;
            this.result = result;
        }

        void handle(int resultCode, Intent data) {
            String error = data != null ? data.getStringExtra("error") : null;
            if (error != null) {
                callback.onError(new FacebookException(error));
            } else if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(result.apply(data));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            }
        }
    }
}
