// Stand-in for the billing SDK: no payment is made. Each order answers the listener that init kept,
// unpaid (flag 1, failed) unless a test's own call to setAnswerFlag says otherwise.
package com.weedong.mobiledemo;

import android.content.Context;

public class PayManage
{
	private static PayManage mInstance = null;
	private ResultListener mListener = null;
	private int mAnswerFlag = 1;

	public static PayManage getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new PayManage();
		}
		return mInstance;
	}

	public void init(Context context, ResultListener listener)
	{
		mListener = listener;
	}

	public void setAnswerFlag(int flag)
	{
		mAnswerFlag = flag;
	}

	public void order(int payCode)
	{
		System.out.println("PayManage.order " + payCode + " -> flag " + mAnswerFlag);
		if (mListener != null)
		{
			mListener.result(mAnswerFlag);
		}
	}
}
