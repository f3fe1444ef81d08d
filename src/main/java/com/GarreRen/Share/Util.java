/*
 * Encodes a bitmap as lossless PNG bytes in memory.
 */
package com.GarreRen.Share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {
	//图片转为PNG数据，needRecycle时回收图片
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle)
	{
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if(needRecycle)
		{
			// Recycling comes only after compress, so the bytes are already written; the caller
			// must not use bmp again.
			bmp.recycle();
		}
		return output.toByteArray();
	}
}
