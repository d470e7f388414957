/*
 * Helpers for a random integer in a range, a screen direction angle between two points, and bulk
 * bitmap recycling.
 */
package com.torsaria.restoration.util;

import android.graphics.Bitmap;

import java.util.Random;

public class ImageMath
{
    /**
     * Result lies in [min, max); max must be greater than min or nextInt throws.
     */
    public static int randomInt(int min, int max)
    {
        // Example: randomInt(3, 7) calls nextInt(4), giving 0 to 3, plus 3, so the result is 3 to
        // 6.
        return new Random().nextInt(max - min) + min;
    }

    public static float calculateAngle(float x1, float y1, float x2, float y2)
    {
        float angle=0;
        // k1 is 0 for ordinary coordinates, so the formula below reduces to atan(|k2|) in degrees.
        float k1=(y1-y1)/((x1+1)-x1);
        float k2 = (y2-y1)/(x2-x1);
        angle = (float) (Math.atan(Math.abs((k1-k2))/(1+k1*k2))/Math.PI*180);
        // With y growing downward, results run clockwise from straight up: from (0,0) to (1,-1),
        // k2 is -1, angle is 45, and this branch returns 45.
        if (x2>x1&&y2<y1){
            return 90-angle;
        }else if (x2>x1&&y2>y1){
            return 90+angle;
        }else if (x2<x1&&y2>y1){
            return 270-angle;
        }else if (x2<x1&&y2<y1){
            return 270+angle;
        }else if (x2==x1&&y2<y1){
            return 0;
        }else if (x2==x1&&y2>y1){
            return 180;
        }
        return 0;
    }

    public static void recycleBitmaps(Bitmap... bitmaps)
    {
        for (Bitmap bitmap : bitmaps)
        {
            try
            {
                if ((bitmap != null) && (!bitmap.isRecycled()))
                {
                    bitmap.recycle();
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
