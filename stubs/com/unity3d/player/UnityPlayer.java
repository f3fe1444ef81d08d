// Stand-in for the Unity engine's message bridge: prints what the engine would hand to the game's
// scripts and keeps it, as "gameObject.method(message)", so that a run can read what reached the game.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer
{
	public static final List<String> mSentMessages = new ArrayList<String>();

	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		String line = gameObject + "." + method + "(" + message + ")";
		System.out.println("UnitySendMessage " + line);
		mSentMessages.add(line);
	}
}
