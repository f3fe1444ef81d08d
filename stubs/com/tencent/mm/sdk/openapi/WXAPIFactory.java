// Stand-in for WeChat's SDK: no WeChat app is reached. The API object checks each request as WeChat
// would, prints what it hands over, and reads the answer that WeChat puts into the intent it sends back.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory
{
	public static IWXAPI createWXAPI(Context context, String appId)
	{
		return new StandInAPI(appId);
	}

	private static class StandInAPI implements IWXAPI
	{
		// The WeChat version that this stand-in plays: the first one that shares to the timeline.
		private static final int SUPPORTED_API = 0x21020001;
		private static final int MAX_THUMB_BYTES = 32 * 1024;
		private final String mAppId;
		private boolean mRegistered = false;

		StandInAPI(String appId)
		{
			mAppId = appId;
		}

		public boolean registerApp(String appId)
		{
			mRegistered = appId != null && appId.length() > 0;
			return mRegistered;
		}

		public int getWXAppSupportAPI()
		{
			// This value is fixed in this stub; WeChat's SDK reads it from the installed app and
			// gives 0 when WeChat is absent.
			return SUPPORTED_API;
		}

		public boolean sendReq(BaseReq req)
		{
			if (!mRegistered || !(req instanceof SendMessageToWX.Req))
			{
				return false;
			}
			SendMessageToWX.Req send = (SendMessageToWX.Req) req;
			if (send.message == null || send.message.thumbData == null || send.message.thumbData.length > MAX_THUMB_BYTES)
			{
				return false;
			}
			System.out.println("WeChat(" + mAppId + ") <- " + send.transaction + " scene " + send.scene + " "
					+ send.message.mediaObject + " title " + send.message.title + " thumb " + send.message.thumbData.length + " bytes");
			return true;
		}

		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler)
		{
			if (intent == null || !intent.hasExtra(BaseResp.EXTRA_ERR_CODE) || handler == null)
			{
				return false;
			}
			BaseResp resp = new BaseResp();
			resp.errCode = intent.getIntExtra(BaseResp.EXTRA_ERR_CODE, 0);
			handler.onResp(resp);
			return true;
		}
	}
}
