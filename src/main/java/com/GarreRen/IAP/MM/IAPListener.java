/*
 * Turns bill results from the purchase backend into a call on an optional IPurchase listener,
 * unpacking the order number and transaction id from the result map.
 */
package com.GarreRen.IAP.MM;

import com.GarreRen.Purchase.ICGamePurchase;

import java.util.HashMap;

public class IAPListener implements ICGamePurchase {

	private IPurchase	mListener=null;
	public IAPListener(){
	}
	public IAPListener(IPurchase listener){
		mListener=listener;
	}

	@Override
	public void OnCGameInitFinish(int state) {
	}

	@Override
	public void OnCGameBillFinish(int state, HashMap args) {
	      String	strTransID="00000000000000000000";
	      String	strOrderNumber = (String)args.get(30001);
	      
	      // Only state 20001 takes the transaction id from key 30002; any other state keeps the
	      // default id and passes the key 30003 text to ProcessBillingError.
	      if ( state == 20001 )
	      {
	         strTransID = (String)args.get(30002);
	      }
	      else
	      {
	         String strInfo = (String)args.get(30003);
	         MMPurchase.Instance().ProcessBillingError(state,strInfo);
	      }

		if(mListener!=null)	mListener.onBillingFinish( state,strOrderNumber, strTransID);
	}

}
