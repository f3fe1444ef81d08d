/*
 * Singleton facade that wires an Android context to the WeidongPayBridge backend and forwards
 * orders, app settings and lifecycle events to it. RegisterContext must come first, because Init
 * returns early without a context. Init creates the bridge and an IAPListener that wraps the
 * caller's IPurchase. Orders are posted to a Handler and placed on the bridge after a short delay.
 * Bill errors come back through IAPListener to ProcessBillingError, which shows them as toasts.
 */
package com.GarreRen.IAP.MM;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.GarreRen.Purchase.CGamePurchase;
import com.GarreRen.Purchase.SimCardInfo;
import com.EvdeNia.CGameAlertDialog;
import com.EvdeNia.ToastParam;
import com.PelteVio.LogSystem;
import com.cyvonor.BearRacing.cg.WeidongPayBridge;

public class MMPurchase{
	public static final int		LOOK_FOR_INIT_STATE=0;
	public static final int		ORDER_ITEM=1;
	public static final int		DELAY_SEND_MESSAGE = 200;
	private static MMPurchase	mInstance=null;
	private Context				mContext=null;
	private WeidongPayBridge			mPurchase=null;
	private IAPListener			mListener;
	/**
	 * Lazily creates the shared instance on the first call and returns that same object
	 * afterwards.
	 */
	public static MMPurchase Instance(){
		if(mInstance==null)	mInstance=new MMPurchase();
		return mInstance;
	}
	
	/**
	 * Does nothing until Init has assigned mPurchase.
	 */
	public void CallExitApplication(Activity activity, ISDKExitCallBack callBacklistener){
		if ( mPurchase != null )	mPurchase.CallExitApplication(activity,callBacklistener);
	}

	/**
	 * Like SetCallBackInfo, this needs Init first. Each value is kept under its id in AppInfo.
	 */
	public void SetAppInfo(String strAppKey,String strSecretKey,String strMarket){
		mPurchase.SetAppInfo(CGamePurchase.APP_KEY, strAppKey);
		mPurchase.SetAppInfo(CGamePurchase.SECRET_KEY, strSecretKey);
		mPurchase.SetAppInfo(CGamePurchase.MARKET_TYPE, strMarket);
	}
	
	public void SetCallBackInfo(String strImei,
			                    String strSpID,
			                    String strAppVersion         )
	{
		// Stored as one query-style string under CALLBACK_INFO, for example
		// imei=123&spid=9&version=1.0.
		mPurchase.SetAppInfo(CGamePurchase.CALLBACK_INFO, 
				             "imei=" + strImei 
				             + "&spid=" + strSpID 
				             + "&version=" + strAppVersion);
	}
	
	public void RegisterContext(Context context){
		mContext=context;
		// Also starts SimCardInfo with the same context, so its telephony queries work once this
		// returns.
		SimCardInfo.Instance().StartUp(mContext);
	}
	public void UnRegisterContext(){
		mContext=null;
	}

	public void onInitFinish(){

	}
	public void Init(IPurchase listener){
		// Without a registered context nothing is set up, and mPurchase keeps its previous value.
		if(mContext==null)	return;
		mListener=new IAPListener(listener);
		// Exceptions from Setup or InitSDK are only printed; mPurchase stays assigned if
		// getInstance itself succeeded.
		try{
			mPurchase=WeidongPayBridge.getInstance();
			mPurchase.Setup(mContext,mListener);
			mPurchase.InitSDK();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void order(int nCommand){
		System.out.println("MMPurchase.order " + nCommand);
		
		// the order is placed from mHandler after a short delay
		Message msg=mHandler.obtainMessage(ORDER_ITEM);
		// The purchase id is boxed into an Integer here and cast back in handleMessage before
		// Order is called.
		msg.obj=nCommand;
		// DELAY_SEND_MESSAGE is in milliseconds, so the order runs 200 ms later on the handler's
		// thread.
		mHandler.sendMessageDelayed(msg, DELAY_SEND_MESSAGE);
	}
	
	/**
	 * Shows the error text in a toast, except for the cancel state 20003.
	 */
	public void ProcessBillingError(int state,String strInfo){
		ToastParam tp=new ToastParam();
		tp.mShowPos=3;
		tp.mMessage=strInfo;

		// 20003: the user cancelled the bill, no toast for that
		if ( 20003 != state )
		{
			CGameAlertDialog.Instance().CallDialog(CGameAlertDialog.SHOW_TOAST, tp);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			LogSystem.Instance().Log("handleMessage ");
			super.handleMessage(msg);
			switch(msg.what){
				// LOOK_FOR_INIT_STATE is accepted but triggers nothing.
				case LOOK_FOR_INIT_STATE:{
					
				}break;
				case ORDER_ITEM:{
					try{
						System.out.println("mPurchase.Order " + msg.obj);
						LogSystem.Instance().Log("mPurchase.Order ");
						// Exceptions from the backend order are printed and dropped, so the caller
						// of order gets no signal of failure.
						mPurchase.Order((Integer)msg.obj);
					}catch (Exception e) {
						e.printStackTrace();
					}
				}break;
			}
		}
	};
	/**
	 * Shows a fixed warning toast at the same position, 3, that ProcessBillingError uses.
	 */
	public void WarningInitException(){
		ToastParam tp=new ToastParam();
		tp.mMessage="SIM卡数据异常，请检查SIM卡状况！";
		tp.mShowPos=3;
		CGameAlertDialog.Instance().CallDialog(CGameAlertDialog.SHOW_TOAST, tp);
	}
	
	/**
	 * Each lifecycle hook is forwarded only after Init has created mPurchase; before that it does
	 * nothing.
	 */
	public void onResume(){
		if(mPurchase!=null)	mPurchase.onResume();
	}
	public void onPause(){
		if(mPurchase!=null)	mPurchase.onPause();
	}
	public void onDestroy(){
		if(mPurchase!=null)	mPurchase.onDestroy();
	}
	public void onStop(){
		if(mPurchase!=null)	mPurchase.onStop();
	}
	public void onRestart(){
		if(mPurchase!=null)	mPurchase.onRestart();
	}
	public void onNewIntent(Intent intent){
		if(mPurchase!=null)	mPurchase.onNewIntent(intent);
	}
	
	/**
	 * Reruns InitSDK on the existing bridge; unlike Init it creates nothing and does nothing if
	 * Init never ran.
	 */
	public void InitSDK()
	{
		if ( mPurchase != null )
		{
			try {
				mPurchase.InitSDK();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
