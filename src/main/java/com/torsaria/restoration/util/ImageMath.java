package com.torsaria.restoration.util;

import android.graphics.Bitmap;

import java.util.Random;

public class ImageMath
{
    /**
     * Result lies in [i, j); j must be greater than i or nextInt throws.
     */
    public static int randomInt(int i, int j)
    {
        return new Random().nextInt(j - i) + i;
    }

    /**
     * k1 is always 0, so angle is the line's angle from the horizontal. Example: (0,0) to (1,-1)
     * gives 45 and returns 90-45=45. A zero dx makes k2 infinite, so those cases are handled
     * separately, returning 0 or 180; identical points also give 0.
     */
    public static float calculateAngle(float f, float f1, float f2, float f3)
    {
        float angle=0;
        float k1=(f1-f1)/((f+1)-f);
        float k2 = (f3-f1)/(f2-f);
        angle = (float) (Math.atan(Math.abs((k1-k2))/(1+k1*k2))/Math.PI*180);
        if (f2>f&&f3<f1){
            return 90-angle;
        }else if (f2>f&&f3>f1){
            return 90+angle;
        }else if (f2<f&&f3>f1){
            return 270-angle;
        }else if (f2<f&&f3<f1){
            return 270+angle;
        }else if (f2==f&&f3<f1){
            return 0;
        }else if (f2==f&&f3>f1){
            return 180;
        }
        return 0;
    }

    /**
     * Null and already recycled bitmaps are skipped, and an error on one does not stop the rest.
     */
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
