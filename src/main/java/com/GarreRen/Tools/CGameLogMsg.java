package com.GarreRen.Tools;

/**
 * One log line on standard output.
 */
public class CGameLogMsg {
	public static void println(String strMsg){
		// Goes to System.out, where the test helper Printed can capture it.
		System.out.println(strMsg);
	}
}
