// Stand-in for the image editor SDK (com.aviary.android.feather): the result of a
// background task, as handed to a FutureListener.
package com.aviary.android.feather.common.threading;

public interface Future<T> {

	/**
	 * The task's result; throws what the task failed with.
	 */
	T get() throws Exception;
}
