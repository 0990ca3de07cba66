// Stand-in for the image editor SDK (com.aviary.android.feather): its content service
// class, here only holding the pack type enum.
package com.aviary.android.feather.cds;

public final class AviaryCds {

	private AviaryCds() {
	}

	public enum PackType {
		EFFECT,
		FRAME,
		STICKER
	}
}
