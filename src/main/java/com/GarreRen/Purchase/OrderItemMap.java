/*
 * Static table of purchasable items keyed by order type, filled by SetOrderUnit and read by
 * CGamePurchase.Order through GetOrderUnit.
 */
package com.GarreRen.Purchase;

import com.GarreRen.Tools.CGameLogMsg;

import java.util.HashMap;

public class OrderItemMap {
	private static final String TAG="OrderItem ";

	private static String	mSmid="1";
	
	public static void SetSmid(String strSmid){
		mSmid=strSmid;
	}
	                                           
	/**
	 * Static, so every backend instance reads the same items.
	 */
	private static HashMap<Integer,CGameOrderUnit> mMapOrderInfo =new HashMap<Integer,CGameOrderUnit>();
	
	public static void SetOrderUnit(int orderType, String orderName, String desc, String orderNum, long prices )
	{
		// A repeated order type replaces the earlier unit; the message is only printed.
		if(mMapOrderInfo.containsKey(orderType)==true){
			System.out.println(TAG+ "Contains Key "+orderType+" now override!");
		}
		CGameLogMsg.println(TAG + "prices "+prices);

		CGameOrderUnit orderInfo=new CGameOrderUnit(orderType, orderName, desc, orderNum, prices);
		mMapOrderInfo.put(orderType, orderInfo);
	}
	
	public static CGameOrderUnit GetOrderUnit(int orderType)
	{
		CGameOrderUnit orderUnit=null;
		// An unknown type is logged and gives null rather than throwing.
		if ( mMapOrderInfo.containsKey(orderType)==true )
		{
			orderUnit = mMapOrderInfo.get(orderType);
		}
		else
		{
			CGameLogMsg.println(TAG+ " No Key " + orderType);
		}
		return orderUnit;	
	}
}
