// Stand-in for WeChat's SDK: a request handed to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq
{
	public String transaction;
}
