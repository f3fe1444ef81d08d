// Stand-in for the billing SDK's result callback: flag 0 paid, 1 or 7 failed, others cancelled.
package com.weedong.mobiledemo;

public interface ResultListener
{
	void result(int flag);
}
