/*
 * Glide bitmap transformation that cuts the centred square out of an image and paints it into a
 * circle of the same size.
 */
package com.tv.wellavex.utils.ImageUtil.glideUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.k;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public final class CircleCropTransformation
    extends BitmapTransformation {
    
    public CircleCropTransformation(Context context){
        super(context);
    }
    
    @Override 
    protected final Bitmap transform(BitmapPool pool, Bitmap
        toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = toTransform ;
       if(bitmap==null) return null;
        // The square's side is the shorter edge; for a 400×300 image sz is 300 and the crop starts
        // at x 50, y 0.
        int sz = Math.min(bitmap.getWidth(),bitmap.getHeight()) ;
       Bitmap squared = Bitmap.createBitmap(
           bitmap,(bitmap.getWidth()-sz)/2,
           (bitmap.getHeight()-sz)/2,sz,
           sz);
       bitmap=squared ;
       // Reuses a pooled sz×sz ARGB_8888 bitmap when Glide has one, otherwise allocates one; the
       // alpha channel holds the area outside the circle.
       Bitmap inBitmap = pool.get(sz,sz,
           Bitmap.Config.ARGB_8888) ;
       Bitmap result =(inBitmap!=null)?
           inBitmap:Bitmap.createBitmap(sz,
           sz,Bitmap.Config.ARGB_8888) ;
       Canvas canvas = new Canvas(result) ;
       Paint paint = new Paint() ;
       BitmapShader 
           shader = new BitmapShader(bitmap,
           BitmapShader.TileMode.CLAMP,
           BitmapShader.TileMode.CLAMP) ;
       paint.setShader(shader) ;
       paint.setAntiAlias(true);
       // A radius of half the side makes the circle touch all four edges: with sz 300 it is
       // centred at (150,150) with radius 150.
       float r = sz/2f;
       canvas.drawCircle(r,r,r,paint);
       k.a(bitmap);
       return result ;
   }
    
    /**
     * Returns the class name, so Glide's cache treats every instance as the same transformation.
     */
    @Override 
    public final String getId() { return
        this.getClass().getName() ; }
}
