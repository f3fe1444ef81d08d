/*
 * Queues text-to-texture jobs keyed by texture ID in a map, and each access locks on that map.
 * addTexture records a job, refreshTexture marks it ready, and processRender renders every ready
 * job and then removes it. Jobs not marked ready wait for a later pass. Size queries and
 * setTextEdge act only on pending jobs, so after rendering they return -1 or do nothing.
 * calcTextSize and getTypeface measure text on their own, separately from the queue.
 */
package com.garreren.unity.unitytexfont;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UnityTexFont
{
    /**
     * This is only the map's initial capacity; the HashMap grows past 32 entries.
     */
    private static final int TEXTURE_QUEUE_CAPACITY = 32;
	
    
    private Map<Integer, FontTexture> updateTexMap = new HashMap<Integer, FontTexture>(TEXTURE_QUEUE_CAPACITY);
    
    
    /**
     * The JVM initializes the holder class lazily and thread-safely, so the instance is created on
     * the first getInstance call.
     */
    private static class SingletonHolder {  
        static final UnityTexFont INSTANCE = new UnityTexFont();  
    }  

    public static UnityTexFont getInstance() {  
        return SingletonHolder.INSTANCE;  
    }   
    
    private UnityTexFont()
    {
    }
    
    
    public void addTexture(int textureID, String text, String fontName, int fontSize, boolean isBold, boolean isItalic, int alignment, int maxWidthPixels, int maxHeightPixels, boolean isSingleline)
    {
		FontTexture update = new FontTexture(textureID, text, fontName, fontSize, isBold, isItalic, alignment, maxWidthPixels, maxHeightPixels, isSingleline);
    	
		synchronized (updateTexMap)
		{
			// A second add with the same ID replaces the pending job, so the latest request wins.
			updateTexMap.put(textureID, update);
		}
    }
 
    public void removeTexture(int textureID)
    {
		synchronized (updateTexMap)
		{
			updateTexMap.remove(textureID);			
		}
    }
    
    public void refreshTexture(int textureID)
    {
    	synchronized (updateTexMap)
		{
    		FontTexture tex = updateTexMap.get(textureID);
    		if(tex != null)
    		{
    			// This only flags the job; drawing happens in processRender.
    			tex.setReady();
    		}
		}
    }
    
    public int getTextureWidth(int textureID)
    {
    	synchronized (updateTexMap)
		{
    		FontTexture tex = updateTexMap.get(textureID);
    		if(tex == null)
    		{
    			// -1 means no pending job: never added, removed, or already rendered.
    			return -1;
    		}
    		
    		return tex.getTextureWidth();
		}
    }
    
    public int getTextureHeight(int textureID)
    {
    	synchronized (updateTexMap)
		{
    		FontTexture tex = updateTexMap.get(textureID);
    		if(tex == null)
    		{
    			return -1;
    		}
    		
    		return tex.getTextureHeight();
		}
    }
    
    public int getTextWidth(int textureID)
    {
    	synchronized (updateTexMap)
		{
    		FontTexture tex = updateTexMap.get(textureID);
    		if(tex == null)
    		{
    			return -1;
    		}
    		
    		return tex.getTextWidth();
		}
    }
    
    public int getTextHeight(int textureID)
    {
    	synchronized (updateTexMap)
		{
    		FontTexture tex = updateTexMap.get(textureID);
    		if(tex == null)
    		{
    			return -1;
    		}
    		
    		return tex.getTextHeight();
		}
    }
    
    public void setTextEdge(int textureID, float width)
    {
    	synchronized (updateTexMap)
		{
    		FontTexture tex = updateTexMap.get(textureID);
    		if(tex != null)
    		{
    			tex.setEdge(width);
    		}
		}
    }

    public void processRender()
    {
		synchronized (updateTexMap)
		{
			if(!updateTexMap.isEmpty())
			{
				// An explicit iterator lets rendered entries be removed during the loop without a
				// ConcurrentModificationException.
				Iterator<Map.Entry<Integer, FontTexture>> iterator = updateTexMap.entrySet().iterator();
				while (iterator.hasNext())
				{
					FontTexture tex = iterator.next().getValue();
					if (tex.isReady())
					{
						tex.render();

						iterator.remove();
					}
					
				}
				
			}
			
		}
    }
    
    
    /**
     * Returns {width, height} in pixels; null or empty text gives {0, 0}.
     */
    public float[] calcTextSize(String text,String fontName, int fontSize, boolean isBold, boolean isItalic)
    {
    	float[] size = new float[2];

        if (text == null)
        {
            size[0] = 0;
            size[1] = 0;
            
            return size;
        }
 
        if(text.length() <= 0)
        {
            size[0] = 0;
            size[1] = 0;
            
            return size;
        }
        
 
        TextPaint paint = new TextPaint();
        
        Typeface typeface = getTypeface(fontName, isBold, isItalic);
        if (typeface != null)
        {
            paint.setTypeface(typeface);
        }
        
        
	    paint.setTextSize(fontSize);
        
	    paint.setAntiAlias(true);
	    
	    Paint.FontMetrics fm = paint.getFontMetrics();
	    
	    size[0] = paint.measureText(text);
	    // Ascent is negative, so an ascent of -20 and a descent of 5 give a height of 25.
	    size[1] = fm.descent - fm.ascent;
	    
    	return size;
    }
    
    /**
     * The BOLD and ITALIC bits are OR-ed together, so both together give style 3. An empty name,
     * or a null result from create, falls back to the default typeface of that style.
     */
    Typeface getTypeface(String fontName, boolean isBold, boolean isItalic)
    {
        int style = 0;
        
        if (isBold)
        {
        	style |= Typeface.BOLD;
        }

        if (isItalic)
        {
        	style |= Typeface.ITALIC;
        }
        
        Typeface typeface = null;
        if (fontName.length() > 0)
        {
        	typeface = Typeface.create(fontName, style);
        }
        
        if (typeface == null)
        {
        	typeface = Typeface.defaultFromStyle(style);
        }
        
        return typeface;
    }
    	
}
