// Stand-in for WeChat's SDK: a shared message with its thumbnail and media object.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage
{
	public interface IMediaObject
	{
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage()
	{
	}

	public WXMediaMessage(IMediaObject object)
	{
		mediaObject = object;
	}
}
