package com.GarreRen.Purchase;

/**
 * One item that can be ordered; the order number starts with the billing SDK's pay code.
 */
public class CGameOrderUnit {
	private int		mOrderType;
	private String	mOrderName;
	private String	mDesc;
	/**
	 * Seen as '|'-separated fields after the pay code, e.g. 30000701|1|car; a number without them
	 * bills as 20004.
	 */
	private String	mOrderNum;
	private long	mPrices;
	public CGameOrderUnit(int orderType, String orderName, String desc, String orderNum, long prices){
		mOrderType=orderType;
		mOrderName=orderName;
		mDesc=desc;
		mOrderNum=orderNum;
		mPrices=prices;
	}
	public String GetOrderNum(){
		return mOrderNum;
	}
}
