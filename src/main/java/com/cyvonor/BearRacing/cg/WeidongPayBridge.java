/*
 * Connects the CGamePurchase order flow to the PayManage payment SDK through one shared instance.
 * OnInit registers a listener that turns the SDK's result flag into NotifyBillFinish,
 * BillFailedMsg or BillCancelMsg for mLastOrderUnit. Process_Order builds an argument map and
 * starts an SDK order. Any failure while starting the order is reported as 20004 with that map.
 * The lifecycle overrides forward to the base class, and CallExitApplication wraps the
 * GameInterface exit prompt.
 */
package com.cyvonor.BearRacing.cg;

import android.app.Activity;
import android.content.Intent;

import cn.cmgame.billing.api.GameInterface;

import com.GarreRen.IAP.MM.ISDKExitCallBack;
import com.GarreRen.Purchase.CGameOrderUnit;
import com.GarreRen.Purchase.CGamePurchase;
import com.GarreRen.Tools.CGameLogMsg;
import com.PelteVio.LogSystem;
import com.weedong.mobiledemo.PayManage;
import com.weedong.mobiledemo.ResultListener;

import java.util.HashMap;

public class WeidongPayBridge extends CGamePurchase
{

	private PayManage mPurchase = null;
    

    private static WeidongPayBridge mInstance = null;
    
    public static WeidongPayBridge getInstance()
    {
    	if(mInstance == null)
    	{
    		mInstance = new WeidongPayBridge();
    	}
    	return mInstance;
    }
    
    
	@Override
	public void Process_Order(CGameOrderUnit unit)
	{
		CGameLogMsg.println("Process_Order BEGIN"); 
		
		if(unit == null)
		{
			CGameLogMsg.println("unit NULL"); 
			// A null unit is reported with code 20004 and an empty map.
			NotifyBillFinish(20004, new HashMap<Integer, Object>());
			LogSystem.Instance().Log("mPurchase Error unit NULL");
		}
		else
		{
			mPurchase = PayManage.getInstance();
			HashMap<Integer, Object> args = new HashMap<Integer, Object>();
			
			args.put(30001, unit.GetOrderNum());
			args.put(30002, "00000000000000000000");
			// These are the same keys the success map in OnInit uses; a failure message is added
			// under 30003.
			args.put(30004, unit);
			args.put(30003, "支付失败，请稍后重试");
			
			LogSystem.Instance().Log("Process_Order BEGIN");
			if(mPurchase == null)
			{
				NotifyBillFinish(20004, args);
				CGameLogMsg.println("mPurchase NULL"); 
				LogSystem.Instance().Log("mPurchase Error mPurchase NULL");
			}
			else
			{
				try 
				{
					// Parses mLastOrderUnit's order number. "12|a|b" orders item 12. A null unit,
					// fewer than three '|' parts, or a non-integer first part throws and lands in
					// the catch.
					String strArray[] = mLastOrderUnit.GetOrderNum().split("\\|");
					String str0 = strArray[0];
					String str1 = strArray[1];
					String str2 = strArray[2];
					CGameLogMsg.println("str0:"+str0+",str1:"+str1+",str2:"+str2);
					LogSystem.Instance().Log("PayManager order Begin");
					PayManage.getInstance().order(Integer.parseInt(str0));
					LogSystem.Instance().Log("PayManager order End");
				}
				catch (Exception e)
				{
					e.printStackTrace();
					NotifyBillFinish(20004, args);
					LogSystem.Instance().Log("mPurchase Error BILL_ERROR");
				}
				LogSystem.Instance().Log("Process_Order END");
			}
		}
	}
    
	@Override
	public void OnInit()
	{
		super.OnInit();
		
		CGameLogMsg.println("OnGameInit()");
		
		// The listener is registered with the context taken from the base class after
		// super.OnInit() has run.
		PayManage.getInstance().init(mContext, new ResultListener()
		{ 
			@Override
			public void result(int flag)
			{
				CGameLogMsg.println("Pay Result Flag = "+ flag);
				if (flag == 0)
				{
					if(mLastOrderUnit == null)
					{
						CGameLogMsg.println("Error Bill Missing OrderUnit");
					}
					else
					{
						HashMap<Integer, Object> argTmp = new HashMap<Integer, Object>();
						argTmp.put(30001, mLastOrderUnit.GetOrderNum());
						argTmp.put(30002, "12312");
						argTmp.put(30004, mLastOrderUnit);
						
						NotifyBillFinish(20001, argTmp);
						
						// Clearing the unit makes a repeated success callback log "Missing
						// OrderUnit" instead of reporting the same order twice.
						mLastOrderUnit = null;
					}
				}
				else if(flag == 1 || flag == 7)
				{
					BillFailedMsg("支付失败，请稍后重试");
				}
				else
				{
					BillCancelMsg();
				}
			}
		});
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	public void onStop()
	{
	}
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	public void onRestart()
	{
	}
	public void onNewIntent(Intent intent)
	{
	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
public void CallExitApplication(final Activity activity, final ISDKExitCallBack listener)
{
	CGameLogMsg.println("CallExitApplication");
	// Without both an activity and a listener, no exit prompt is shown.
	if(activity == null || listener == null)
		return;
	
	// Both SDK exit answers are forwarded unchanged to the caller's listener.
	GameInterface.exit(activity, new GameInterface.GameExitCallback() {
        @Override 
        public void onConfirmExit() { 
        	if(listener != null)
        		listener.onConfirmExit();
        }  
        @Override  
        public void onCancelExit() { 
        	if(listener != null)
        		listener.onCancelExit();
        } 
    });
}

}
