package com.cyvonor.BearRacing.cg;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Test helper: what a piece of code prints on standard output. */
public class Printed
{
	public static String by(Runnable code)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try
		{
			code.run();
		}
		finally
		{
			// Restored even if code throws, so later output is not lost.
			System.setOut(out);
		}
		// Captured text is echoed to the real output so it still shows.
		out.print(buffer);
		return buffer.toString();
	}
}
