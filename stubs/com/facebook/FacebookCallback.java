// Stands in for Facebook Login's FacebookCallback: a plain stand-in.
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
