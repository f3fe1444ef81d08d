// Stand-in for WeChat's SDK: WeChat's answer, whose errCode it puts into the intent it sends back
// under EXTRA_ERR_CODE.
package com.tencent.mm.sdk.modelbase;

public class BaseResp
{
	public static final String EXTRA_ERR_CODE = "wx_resp_errcode";

	/**
	 * WeChat's SDK also defines -1, -3 and -5 here.
	 */
	public interface ErrCode
	{
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
}
