/*
 * Receives one asynchronous result of type T through onResult.
 */
package com.fennonor.pokertv.message;

public interface Callback<T> {
  void onResult(T data);
}
