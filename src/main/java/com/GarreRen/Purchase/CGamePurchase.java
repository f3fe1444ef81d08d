/*
 * Base purchase backend that holds a context and an ICGamePurchase listener and looks up order
 * units by id before handing them to Process_Order. Setup must run before InitSDK, which throws
 * unless both a context and a listener are set. Settings live in the shared AppInfo, so every
 * instance sees the same values. Order records the looked-up unit in mLastOrderUnit, and the
 * cancel and failure messages later read the order number from it.
 */
package com.GarreRen.Purchase;

import android.content.Context;

import com.GarreRen.Tools.CGameLogMsg;
import com.GarreRen.Tools.GetSignatureTool;

import java.util.HashMap;

/**
 * Base purchase backend. Subclasses override OnInit and Process_Order, and report results through
 * NotifyInitFinish and NotifyBillFinish.
 */
public class CGamePurchase {
	private static final String	TAG="CGamePurchase";
	/**
	 * Ids 1000 to 1003 are AppInfo keys; because AppInfo ignores repeated writes, each can be set
	 * only once per process.
	 */
	public static final int	APP_KEY=1000;
	public static final int SECRET_KEY=1001;
	public static final int MARKET_TYPE=1002;
	
	/* 
	 * 回调信息存储字段
	 */
	public static final int CALLBACK_INFO=1003;

	protected Context			mContext=null;
	protected ICGamePurchase	mListener=null;
    
	public void Setup(Context context,ICGamePurchase listener){
		mContext=context;
		mListener=listener;
	    // Also hands the context to GetSignatureTool.
	    GetSignatureTool.SetContext(mContext);

	}
	
	public CGamePurchase() {
		super();
	}
    /**
     * Overwritten by every Order call, even with null, and read by BillCancelMsg and
     * BillFailedMsg.
     */
    protected CGameOrderUnit mLastOrderUnit=null;
    public CGameOrderUnit GetLastOrderUnit(){
    	return mLastOrderUnit;
    }

	public void SetAppInfo(int infoID,String strInfo){
		AppInfo.Instance().SetAppInfo(infoID, strInfo);
	}
	public String GetAppInfo(int infoID){
		return AppInfo.Instance().GetAppInfo(infoID);
	}
	
	/**
	 * With no listener the result is only logged.
	 */
	protected void NotifyInitFinish(int nErrorCode){
		if(mListener!=null){
			mListener.OnCGameInitFinish(nErrorCode);
		}else{
			CGameLogMsg.println("CGamePurchase-Init Finish Missing Listener");
		}
		
	}
	protected void NotifyBillFinish(int nErrorCode,HashMap args){
		if(mListener!=null){
			mListener.OnCGameBillFinish(nErrorCode, args);
		}else{
			CGameLogMsg.println("CGamePurchase-Bill Finish Missing Listener");
		}
	}
	public void InitSDK() throws Exception{
		if(mContext==null || mListener==null){
			throw new Exception("Missing Context or Listener");
		}
		OnInit();
	}
	protected void OnInit(){
		
	}
	/**
	 * An unknown id gives a null order unit. That null is stored and passed on to Process_Order.
	 */
	public void Order(int nPurchaseID){
		CGameOrderUnit orderUnit=OrderItemMap.GetOrderUnit(nPurchaseID);
		mLastOrderUnit=orderUnit;
		Process_Order(orderUnit);
	}
	
	protected void Process_Order(CGameOrderUnit orderUnit){
		
	}
	public void Love_Jack_Mind(int nPurchaseID){
		
	}
	

	public String CreateTradeId(){
			  String curTime = TimeHelper.GetCurrentTime();
	
	          // The trade id is the MD5 of the current time string, so calls that see the same
	          // time string get the same id.
	          return MD5.md5(curTime);
	}	
	
	/**
	 * This needs a prior Order with a known id. A null mLastOrderUnit throws here.
	 */
	protected void BillCancelMsg(){
	      HashMap<Integer,Object> args = new HashMap<Integer,Object>();

	      // Keys follow IAPListener: 30001 holds the order number, 30002 the transaction id and
	      // 30003 the error text.
	      args.put(30001,mLastOrderUnit.GetOrderNum());
	      args.put(30002,"00000000000000000000");

		  // 20003 is the cancel state, for which ProcessBillingError shows no toast.
		  NotifyBillFinish(20003,args);
	}
	
	protected void BillFailedMsg(String strInfo){
	      HashMap<Integer,Object> args = new HashMap<Integer,Object>();

	      args.put(30001,mLastOrderUnit.GetOrderNum());
	      args.put(30002,"00000000000000000000");
	      args.put(30003, strInfo);

		  // IAPListener treats 20002 as a non-success state, so strInfo reaches
		  // ProcessBillingError and is shown as a toast.
		  NotifyBillFinish(20002,args);
	}
	
	public void onDestroy(){
		
	}
	
	public void onPause(){
		
	}
	
	public void onResume(){
		
	}
}
