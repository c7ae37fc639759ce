/*
 * Widget fixed at 209 by 19 holding an inner bar built from the levelProgress region at offset
 * 9,0. setProgress sets the bar's width in proportion to progress over max. The bar starts hidden
 * and shows again for any nonzero progress.
 */
package com.melsavik.megabirdsmatch.scene;

import com.melsavik.megabirdsmatch.resource.ResourceManager;

import org.andengine.c.b.a_2;

public class ProgressBar extends a_2
{
    private int max = 100;
    private int progress = 0;

    org.andengine.c.e.e bar;

    public ProgressBar( float pX, float pY,float pWidth, float pHeight, org.andengine.opengl.d.e pVertexBufferObjectManager)
    {
        // pWidth and pHeight are ignored: the size is always 209 by 19, and 209 is also the full
        // bar width used in setProgress.
        super(pX, pY, 209, 19, pVertexBufferObjectManager);
        initialize();
        a(org.andengine.e.d.a.i);
    }

    private void initialize()
    {
        createBar();
    }

    private void createBar()
    {
        // Reads ResourceManager textures during construction, so textures must already be loaded.
        bar = new org.andengine.c.e.e( 9, 0,ResourceManager.getInstance().textures.levelProgress, aa());
        b(bar);
        bar.a(false);
    }

    private void resetPosition(){
        bar.a_(9,0);
    }

    private void show(){
        bar.a(true);
    }

    public void hide()
    {
        bar.a(false);
    }

    public void setMax(int max)
    {
        this.max = max;
    }

    public float getBarWidth(){
        return bar.C();
    }

    public void setProgress(int newProgress)
    {
        // Clamps the value into 0 to max. If max is 0, every value clamps to 0, so the hidden
        // branch skips the division. For example, with max 100, progress 50 gives ratio 0.5 and a
        // width of 104.5, and 150 clamps to 100, giving 209.
        if (newProgress > max) {
            newProgress = max;
        }
        if (newProgress < 0) {
            newProgress = 0;
        }
        this.progress = newProgress;

        if (newProgress != 0){
            show();
            float ratio = (float)newProgress / (float)max;
            float barWidth = ratio * 209;
            bar.g(barWidth);
            resetPosition();
        } else {
            hide();
        }
    }
}
