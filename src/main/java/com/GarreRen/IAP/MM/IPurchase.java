package com.GarreRen.IAP.MM;

/**
 * Bill result: 20001 paid, 20002 failed, 20003 cancelled, 20004 unknown item.
 */
public interface IPurchase {
	/**
	 * state is one of the codes above; orderNumber arrives as null for an unknown item id.
	 */
	public void onBillingFinish(int state, String orderNumber, String transId);
}
