/*
 * Singleton wrapper over Android's TelephonyManager that reports SIM state, device and subscriber
 * ids, and carrier checks. StartUp must first be given a context. Until the service is obtained,
 * the id getters return an empty string and IsSIM returns false. The carrier checks read the SIM
 * operator code once and cache it in mOperator, so later calls reuse that first value.
 */
package com.GarreRen.Purchase;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimCardInfo {
	private static SimCardInfo	mInstance=null;
	private TelephonyManager	mTelephony=null;
	private Context				mContext=null;
	private String				mOperator=null;
	public static SimCardInfo Instance(){
		if(mInstance==null)	mInstance=new SimCardInfo();
		return mInstance;
	}
	private SimCardInfo(){
		
	}
	public void StartUp(Context context){
		mContext=context;
		if(mContext!=null){
			try{
				// A failure here is printed and leaves mTelephony null, which IsStartUp then
				// reports as false.
				mTelephony=(TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
			}catch (Exception e) {
				System.out.println("Missing Read Phone State");
				e.printStackTrace();
			}
		}
	}
	/**
	 * This is true once StartUp has obtained the telephony service.
	 */
	public boolean IsStartUp(){
		return mTelephony!=null;
	}
	public boolean IsSIM(){
		return Internal_IsSIM();
	}
	private boolean Internal_IsSIM(){
		// Only the READY state counts; an absent, locked or unknown SIM gives false.
		if(mTelephony!=null && mTelephony.getSimState()==TelephonyManager.SIM_STATE_READY)	return true;
		return false;
	}
	public String GetDeviceId(){
		return Internal_GetDeviceId();
	}
	private String Internal_GetDeviceId(){
		if(mTelephony==null)	return "";
		// Once started, these getters return whatever TelephonyManager gives, which may itself be
		// null; only the not-started case maps to an empty string.
		return mTelephony.getDeviceId();
	}
	public String GetSimSerialNumber(){
		return Internal_GetSimSerialNumber();
	}
	private String Internal_GetSimSerialNumber(){
		if(mTelephony==null)	return "";
		return mTelephony.getSimSerialNumber();
	}
	public String GetSubscriberId(){
		return Internal_GetSubscriberId();
	}
	private String Internal_GetSubscriberId(){
		if(mTelephony==null)	return "";
		return mTelephony.getSubscriberId();
	}
	public boolean IsMobile(){
		return Internal_IsMobile();
	}
	private boolean Internal_IsMobile(){
		// The operator code is fetched on the first carrier check of any kind and then shared by
		// IsMobile, IsUnicom and IsTel.
		if(mOperator==null)	mOperator=mTelephony.getSimOperator();
		// Three operator codes are accepted here, against one in each of the other two checks; a
		// null operator gives false.
		if(mOperator!=null && (mOperator.equals("46000") || mOperator.equals("46002") || mOperator.equals("46007")))	return true;

		
		return false;
	}
	public boolean IsUnicom(){
		return Internal_IsUnicom();
	}
	private boolean Internal_IsUnicom(){
		if(mOperator==null)	mOperator=mTelephony.getSimOperator();
		if(mOperator!=null)	return mOperator.equals("46001");
		return false;
	}
	public boolean IsTel(){
		return Internal_IsTel();
	}
	private boolean Internal_IsTel(){
		if(mOperator==null)	mOperator=mTelephony.getSimOperator();
		if(mOperator!=null)	return mOperator.equals("46003");
		return false;
	}
}
