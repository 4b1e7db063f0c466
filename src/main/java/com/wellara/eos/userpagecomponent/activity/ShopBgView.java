/*
 * Draws a decorative background. A two-color horizontal gradient fills the top 80% of the view,
 * and a lower half-ellipse filled with the same gradient hangs below it to give a curved bottom
 * edge. Width and height are read at draw time, so the shapes scale with the laid-out size.
 */
package com.wellara.eos.userpagecomponent.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

public class ShopBgView extends View {

    public ShopBgView(Context context) {
        super(context);
    }

    public ShopBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ShopBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Drops the first two characters and reads the rest as hex with the alpha forced opaque:
     * "0x336699" gives 0xff336699.
     */
    private int parseHexColor(String color){
        String colorStr = color.substring(2);
        return (0xff << 24) | Integer.parseInt(colorStr, 16);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        super.onDraw(canvas);
        // A new Paint and shader are built on every draw.
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        //创建一个线性渐变，前3个参数是渐变开始的点坐标x0,y0，中间3个参数是渐变结束的点的坐标x1,y1，
        // int[] colors是数组，用来指定颜色，float[] positions也是一个数组，用来指定位置，有了前面的颜色数组，
        // 为什么还要位置数组呢？因为位置数组和颜色数组之间存在着一一对应的关系，这里可以这样理解，当然它的内部不是这样进行的。
        // positions的取值范围[0,1]，positions数组和colors数组需要一一对应，positions数组的长度和colors数组长度可以不相等，
        // 但最终也是是一一对应的，例如当colors数组长度大于positions数组长度时，多余的颜色是没有位置的，被忽略不会显示，
        // 当加入颜色数组长度小于positions数组的长度时，这两个数组元素以最小长度的数组为基准进行对应。当position数组的长度为0时，
        // 表示颜色数组均匀分布渐变，当position数组只有一个值(0<=值<=1)时，说明该位置与第一个颜色对应，其它颜色被忽略了；
        // 当position数组只有n个数值(0<=值<=1)时，说明这些颜色的位置为用户指定。最后的一个参数TileMode，这个参数是用来指定当着色器大小小于指定区域，
        // 超出的部分该如何绘制，有3个取值：CLAMP、REPEAT、MIRROR，CLAMP表示如果着色器(Shader)范围比指定的渲染范围小的话，
        // 那么剩下的部分就显示边缘的颜色，REPEAT表示如果着色器(Shader)范围比指定的渲染范围小的话，那么剩下的部分就将着色器重新显示来填充，
        // MIRROR是从两个着色器边界由内到外镜像显示。
        Shader mShader = new LinearGradient(width, 0, 0, 0, new int[]{Color.parseColor("#ffeb1b85"), Color.parseColor("#ffff4f4f")},
                new float[]{0, 1}, Shader.TileMode.CLAMP);
        // The gradient runs from x = width to x = 0, so the first color sits at the right edge and
        // the second at the left.
        paint.setShader(mShader);
        RectF rect = new RectF(0,0, width, height * 8 / 10);
        canvas.drawRect(rect, paint);
        // The oval reaches 50px past each side; with height 500 it spans y 300 to 500 and is
        // centered at 400, the bottom of the rectangle, so the 0 to 180 sweep fills its lower half
        // from 400 down to 500.
        final RectF oval = new RectF(-50, height * 6 / 10, width + 50, height);
        //画圆弧，第二个参数是起始角度，第三个参数是扫过的角度
        // 如果第4个参数是false,则仅仅画一个弧线
        canvas.drawArc(oval, 0, 180, true, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs last and sets the measured size again from the default rules, so
        // its result is the one that stands.
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
