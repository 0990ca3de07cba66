// Stand-in for the image editor SDK (com.aviary.android.feather): the callback told
// when a Future is done.
package com.aviary.android.feather.common.threading;

public interface FutureListener<T> {

	void onFutureDone(Future<T> future);
}
