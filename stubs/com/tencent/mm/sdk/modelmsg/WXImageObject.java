// Stand-in for WeChat's SDK: a picture to share, kept as PNG bytes so that the bitmap can be freed.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXImageObject implements WXMediaMessage.IMediaObject
{
	public byte[] imageData;

	public WXImageObject(Bitmap bmp)
	{
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		imageData = output.toByteArray();
	}

	public String toString()
	{
		return "image " + imageData.length + " bytes";
	}
}
