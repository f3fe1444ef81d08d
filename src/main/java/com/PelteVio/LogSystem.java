/*
 * Singleton logger whose Log writes content to standard output with no added newline. initSystem
 * builds a log file path under a fixed subdirectory of getSDPath(), which currently returns an
 * empty string.
 */
package com.PelteVio;

import android.annotation.SuppressLint;

import java.io.BufferedWriter;

@SuppressLint("SimpleDateFormat") 
public class LogSystem
{
	protected static LogSystem mInstance = null;
	protected BufferedWriter out = null;
	protected String logFilePath = "DefaultLog.txt";
	public static LogSystem Instance()
	{
		if(mInstance == null)
		{
			mInstance = new LogSystem();
		}
		
		return mInstance;
	}
	
	public String getSDPath()
	{
		return "";
	}
	
	public void initSystem(String logFileName)
	{
		// For example, "game.txt" gives "/xiongchumo/game.txt", because getSDPath() returns "".
		logFilePath = getSDPath() + "/xiongchumo/" + logFileName;
	}
	
	public void destroySystem()
	{
		
	}

	public void Log(String content) 
	{
		System.out.print(content);
	}
	
	public void ClearLog()
	{
		
	}
}
