/*
 * Tests UnityTexFont's texture bookkeeping with real text measurement from NATIVE graphics mode.
 * The font object is one shared instance, so each test uses its own texture ids.
 */
package com.garreren.unity.unitytexfont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnityTexFontTest
{
	private static final String TEXT = "Bear racing to the finish line";
	private final UnityTexFont font = UnityTexFont.getInstance();

	@Test
	public void textIsMeasuredAndWrappedWithinTheMaximums()
	{
		font.addTexture(1, TEXT, "", 24, false, false, 0, 1024, 256, true);
		float[] size = font.calcTextSize(TEXT, "", 24, false, false);
		// Single-line text with no edge is as wide as its rounded-up measured size, within 1
		// pixel, and its texture has the same size.
		assertEquals(Math.ceil(size[0]), font.getTextWidth(1), 1);
		assertEquals(font.getTextWidth(1), font.getTextureWidth(1));
		assertEquals(font.getTextHeight(1), font.getTextureHeight(1));

		font.addTexture(2, TEXT, "", 24, false, false, 1, 120, 256, false);
		assertTrue(font.getTextWidth(2) <= 120);
		// A 120-pixel limit wraps the text to at least three lines.
		assertTrue(font.getTextHeight(2) >= 3 * font.getTextHeight(1));

		font.addTexture(3, TEXT, "", 24, false, false, 2, 120, 40, false);
		// A 40-pixel cap clips the height, and unknown ids report -1.
		assertEquals(40, font.getTextHeight(3));
		assertEquals(-1, font.getTextWidth(99));
		assertEquals(-1, font.getTextureHeight(99));
	}

	@Test
	public void edgeGrowsTheTexture()
	{
		font.addTexture(4, TEXT, "", 24, true, true, 0, 1024, 256, true);
		int width = font.getTextureWidth(4);
		int height = font.getTextureHeight(4);
		font.setTextEdge(4, 2.5f);
		// An edge of 2.5 rounds up to 3 pixels per side, so the texture grows by 6.
		assertEquals(width + 6, font.getTextureWidth(4));
		assertEquals(height + 6, font.getTextureHeight(4));
	}

	@Test
	public void processRenderUploadsReadyTexturesAndDropsThem()
	{
		font.addTexture(5, TEXT, "", 24, false, false, 0, 512, 64, true);
		font.addTexture(6, TEXT, "", 24, false, false, 0, 512, 64, true);
		font.setTextEdge(5, 2);
		font.refreshTexture(5);
		font.processRender();
		// Rendering drops texture 5, which was refreshed, while texture 6 stays until
		// removeTexture.
		assertEquals(-1, font.getTextureWidth(5));
		assertTrue(font.getTextureWidth(6) > 0);
		font.removeTexture(6);
		assertEquals(-1, font.getTextureWidth(6));
	}
}
