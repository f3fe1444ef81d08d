// Stand-in for the exit dialog of the carrier's game SDK: a plain dialog asking whether to quit.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class GameInterface
{
	public interface GameExitCallback
	{
		void onConfirmExit();
		void onCancelExit();
	}

	public static void exit(Activity activity, final GameExitCallback callback)
	{
		new AlertDialog.Builder(activity).setMessage("退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						callback.onConfirmExit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						callback.onCancelExit();
					}
				}).setCancelable(false).show();
	}
}
