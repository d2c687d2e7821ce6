/*
 * Draws one to five overlapping circular badges for a list of behaviour tags. Callers pass the
 * list to setBehaviorTagRespsBeans and then call notifyDataSetChanged to redraw. onDraw uses the
 * size saved in onSizeChanged and picks a layout by tag count: one centred circle, two side by
 * side, or three or more spaced round a ring. Each tag's getTagType() indexes the label list
 * loaded in init, which supplies an image or colour resource. On the ring, the last circle is
 * drawn by setBitmapToRound, which gives up the area it shares with circle 0 so the chain of
 * overlaps closes.
 */
package com.beltaNor.dress.project.tool.control.imageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.business.item.getBehavior.BeanGetBehavior;
import com.beltaNor.dress.project.module.controller.bean.BehaviorLabel;
import com.beltaNor.dress.project.module.controller.beanUtil.BehaviorLabelUtils;

import java.util.List;

public class MoreCircleImageView extends View {
   private static final String TAG = "MoreCircleImageView";

   private Paint linePaint;
   /**
    * Number of circles MoreCircle places on the ring: the tag count capped at maxSize, so with 7
    * tags only the first 5 are drawn.
    */
   private int practicalLineSize;//真实线段的数量
   private int maxSize;//最大线段的数量
   private float angle;//默认的角度
   /**
    * Distance from the view centre to each outer circle's centre. It is recomputed from width on
    * every onDraw.
    */
   private float centreCircleRadius;//中心圆的半径
   private float smallCircleRadius;//小圆的半径

   private float height;//View的整体高度
   private float width;//Veiw的整体宽度

    /**
     * Width of the white ring round each circle. It is also the margin subtracted so images and
     * fills sit inside that ring.
     */
    private float whiteBase;

    /**
     * Lookup indexed by a tag's getTagType(). Every type in the data must be a valid index here,
     * or List.get throws.
     */
    List<BehaviorLabel> behaviorLabelList;
    /**
     * Tags to draw. When this is null or empty, nothing is drawn.
     */
    List<BeanGetBehavior.BehaviorTagRespListBean.BehaviorTagRespsBean> behaviorTagRespsBeans;

   public MoreCircleImageView(Context context) {
       this(context, null);
   }
   public MoreCircleImageView(Context context, AttributeSet attrs) {
       this(context, attrs, 0);
   }
   public MoreCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
       super(context, attrs, defStyleAttr);
       linePaint = new Paint();
       practicalLineSize = 5;
       maxSize = 5;
       angle = 45f;
       whiteBase = getResources().getDimension(R.dimen.padding_1_5);
       // init must run after whiteBase is read, because the ring paint's stroke width comes from
       // it.
       init();
   }

   private void init() {
       linePaint.setColor(getResources().getColor(R.color.white));
       linePaint.setAntiAlias(true);
       linePaint.setStrokeWidth(whiteBase);
       // STROKE style makes drawArc with linePaint draw only an outline ring, not a filled disc.
       linePaint.setStyle(Paint.Style.STROKE);
       behaviorLabelList = new BehaviorLabelUtils().getMap();
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
       super.onSizeChanged(w, h, oldw, oldh);
       // onDraw relies on these values; before the first layout they are 0 and every circle
       // collapses to a point.
       height = (float) h;
       width = (float) w;
   }

   @Override
   protected void onDraw(Canvas canvas) {
       super.onDraw(canvas);
       if (behaviorTagRespsBeans == null || behaviorTagRespsBeans.size() == 0) return;
       // Works out to about 0.207 × width. For example, width 341.4 gives 341.4 / 3.414 = 100,
       // then (341.4 − 200) / 2 = 70.7.
       centreCircleRadius = (float) ((width - (((width / 3.4140000000000000000)) * 2)) / 2);
       switch (behaviorTagRespsBeans.size()) {
           case 0:
               break;
           case 1:
               oneCircle(canvas);
               break;
           case 2:
               TwoCircle(canvas);
               break;
           default:
               MoreCircle(canvas);
               break;
       }


   }

    /**
     * 一个标签时居中画一个圆
     *
     * @param canvas
     */
    private void oneCircle(Canvas canvas) {
       BehaviorLabel behaviorLabel = behaviorLabelList.get(behaviorTagRespsBeans.get(0).getTagType());
       // The single circle's radius is 0.3 × width; width 400 gives radius 120, centred in the
       // view.
       setBitmap(canvas, width / 2f, height / 2f, width/10f*3, behaviorLabel.getImg(),whiteBase);
    }

    /**
     * 两个标签时左右各画一个圆
     *
     * @param canvas
     */
    private void TwoCircle(Canvas canvas) {
       // With width 400, each circle has radius 100 and its centre sits 82.8 left or right of the
       // middle, so the two circles overlap.
       smallCircleRadius = width / 4;

       BehaviorLabel behaviorLabel = behaviorLabelList.get(behaviorTagRespsBeans.get(0).getTagType());
       setBitmap(canvas, ((float) width / 2) - centreCircleRadius, (height / 2f), smallCircleRadius, behaviorLabel.getImg(),whiteBase);


       BehaviorLabel behaviorLabel2 = behaviorLabelList.get(behaviorTagRespsBeans.get(1).getTagType());
       setBitmap(canvas, ((float) width / 2) + centreCircleRadius, (height / 2f), smallCircleRadius, behaviorLabel2.getImg(),whiteBase);
    }

    /**
     * Subtracting this from each step angle puts circle 0 directly above the centre: −90° gives
     * cos 0 and sin −1, so the point is (w/2, h/2 − R).
     */
    float rotationAngle = 90f;

    /**
     * 三个及以上标签时沿中心圆排列
     *
     * @param canvas
     */
    private void MoreCircle(Canvas canvas) {
       smallCircleRadius = centreCircleRadius;

       if (behaviorTagRespsBeans.size()>=maxSize){//防止数据越界
           practicalLineSize = maxSize;
       }else {//防止数据越界
           practicalLineSize = behaviorTagRespsBeans.size();
       }
       // Three or four circles reuse the ring radius. Five circles get width / 4.8 so neighbours
       // 72° apart still only partly overlap.
       switch (practicalLineSize){
           case 3:
           case 4:
               smallCircleRadius = centreCircleRadius;
               break;
           case 5:
               smallCircleRadius = width / 4.7999999999999999999999999999f;
               break;
       }

       float stepAngle = 360f / practicalLineSize;

       Log.d(TAG, "MoreCircle: " + stepAngle);

       // Circles 0 to n−2 are drawn here in index order, each over its predecessor. The last one
       // is drawn separately below, because it must also meet circle 0.
       for (int i = 0; i < practicalLineSize - 1; i++) {
           // Because cos is subtracted, indices run anticlockwise on screen. With four tags, i = 1
           // gives angle 0°, so circle 1 lands at (w/2 − R, h/2), left of centre.
           float cx = (float) (((float) width / 2) - (Math.cos((stepAngle * i - rotationAngle) * Math.PI / 180) * centreCircleRadius));
           float cy = (float) ((height / 2) + (Math.sin((stepAngle * i - rotationAngle) * Math.PI / 180) * centreCircleRadius));
           BehaviorLabel behaviorLabel = behaviorLabelList.get(behaviorTagRespsBeans.get(i).getTagType());
           if (practicalLineSize<5) {
               setBitmap(canvas, cx, cy, smallCircleRadius, behaviorLabel.getImg(),whiteBase);
           }else {
               // With five tags, circles are filled with the label's colour instead of an image.
               // The disc is shrunk by half the stroke so the white ring drawn next covers its
               // edge.
               drawArc(canvas,cx,cy,smallCircleRadius-(whiteBase/2f),behaviorLabel.getDeepColor());
               if (whiteBase!=0) {
                   canvas.drawArc(new RectF(cx - smallCircleRadius, cy - smallCircleRadius, cx + smallCircleRadius, cy + smallCircleRadius), 0, 360, false, linePaint);
               }
           }
       }

       float cx = (float) (((float) width / 2) - (Math.cos((stepAngle * (practicalLineSize - 1) - rotationAngle) * Math.PI / 180) * centreCircleRadius));

       float cy = (float) ((height / 2) + (Math.sin((stepAngle * (practicalLineSize - 1) - rotationAngle) * Math.PI / 180) * centreCircleRadius));
       BehaviorLabel behaviorLabel = behaviorLabelList.get(behaviorTagRespsBeans.get(practicalLineSize - 1).getTagType());

       // firstX holds the x and firstY the y of circle 0's centre, and they are passed in that order.
       float firstX = (float) (((float) width / 2) - (Math.cos((-rotationAngle) * Math.PI / 180) * centreCircleRadius));
       float firstY = (float) ((height / 2) + (Math.sin((-rotationAngle) * Math.PI / 180) * centreCircleRadius));

       // Circle 0's centre and label let the last circle cut away, or repaint, the area where it
       // lies under circle 0.
       setBitmapToRound(canvas, cx, cy, smallCircleRadius, behaviorLabel,whiteBase, firstX, firstY, behaviorLabelList.get(behaviorTagRespsBeans.get(0).getTagType()));
   }

    /**
     * 直接有边框画图方法
     *
     * @param canvas
     * @param x
     * @param y
     * @param rdius
     * @param img
     */
    private void setBitmap(Canvas canvas, float x, float y, float rdius, int img, float vocalStroke) {
       Bitmap bitmap = BitmapFactory.decodeResource(getResources(), img);
       Matrix matrix = new Matrix();
       // The scale fits the bitmap's width to the inner edge of the ring. For example, radius 100,
       // stroke 3 and a 200 px bitmap give s = 197 / 200 = 0.985.
       float s = (((rdius - vocalStroke / 2) * 2) / bitmap.getWidth());
       matrix.postScale(s, s);

       matrix.postTranslate((x - (bitmap.getWidth() * s / 2f)), y - (bitmap.getHeight() * s / 2f));
       // The ring is drawn first and the bitmap on top of it, centred on (x, y) by the translation
       // above.
       if (vocalStroke!=0) {
           canvas.drawArc(new RectF(x - rdius, y - rdius, x + rdius, y + rdius), 0, 360, false, linePaint);
       }
       canvas.drawBitmap(bitmap, matrix, linePaint);
   }

    /**
     * 有空隙的角度连接图
     *
     * @param mainCanvas
     * @param x
     * @param y
     * @param radius           半径
     * @param behaviorLabel    标签
     * @param side
     * @param xxx
     * @param yyy
     * @param behaviorLabel111
     */
    private void setBitmapToRound(Canvas mainCanvas, float x, float y, float radius, BehaviorLabel behaviorLabel, float side, float xxx, float yyy, BehaviorLabel behaviorLabel111) {

       Bitmap head= BitmapFactory.decodeResource(getResources(), behaviorLabel.getImg());

       // 第一个圆相对当前圆的偏移
       float dx = xxx - x;
       float dy = yyy - y;
       // fleets is the distance between the two centres. Both circles share radius, so the overlap
       // is symmetric about the line joining them.
       float fleets = (float) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
       // back is half the angle of this circle's arc that lies inside circle 0, acos(d / 2r). It
       // is only defined while the circles touch (d ≤ 2r). Four tags give d = R√2 and r = R, so
       // back = 45°.
       float back = (float) ((Math.acos((float) (fleets / 2f) / radius)) * 180 / Math.PI);
       // back2 is the angle between the direction to circle 0 and the +y axis, in the range
       // 0–180°, and ignores the sign of dx. Four tags give dy = −R, so back2 = 135°.
       float back2 = (float) ((Math.acos((dy / fleets))) * 180 / Math.PI);
       float angle = 90 - back2;
       RectF oval=new RectF(x-radius,y-radius,x+radius,y+radius);
       // The outline skips the 2·back degrees facing circle 0. Four tags give a start of 45 + 135
       // + 90 = 270° and a sweep of 270°, leaving out 180–270°, which is centred on 225°, the
       // direction of circle 0.
       mainCanvas.drawArc(oval,back+back2+90,360-(2*back),false,linePaint);

       // The cast applies to radius before doubling, so radius 70.7 gives a 140 px square.
       Bitmap output = Bitmap.createBitmap((int)radius*2,(int) radius*2, Bitmap.Config.ARGB_8888);
       Canvas canvas = new Canvas(output);

       Paint paint = new Paint();
       paint.setAntiAlias(true);
       paint.setColor(0xff424242);

       Path path = new Path();
       // Filling this open arc closes it with a chord, giving the disc minus the segment that
       // faces circle 0.
       path.addArc(0,0,radius*2,radius*2,back+back2+90,360-(2*back));

       canvas.drawARGB(0, 0, 0, 0);
       canvas.drawPath(path, paint);

       // SRC_IN keeps the image or colour drawn next only where the chord-cut disc already has
       // pixels.
       paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//关键
       if (practicalLineSize<5){
           Matrix matrix = new Matrix();
           float ratio = (radius*2) / head.getWidth();
           matrix.postScale(ratio,ratio);
           canvas.drawBitmap(head, matrix, paint);
       }else {
           paint.setColor(getResources().getColor(behaviorLabel.getDeepColor()));
           paint.setStyle(Paint.Style.FILL);
           canvas.drawCircle(radius, radius, radius,paint);
       }
       //设置黑暗中央 ---------------------------------------------------------------------↓-------------
       Bitmap outputCenter = Bitmap.createBitmap((int)radius*2,(int) radius*2, Bitmap.Config.ARGB_8888);
       Canvas canvasCenter = new Canvas(outputCenter);

       paint.setXfermode(null);
       canvasCenter.drawBitmap(output,new Matrix(),paint);


       paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
       // A source alpha of 0 under SRC_IN clears every pixel it covers, leaving holes that circle
       // 0 shows through.
       paint.setAlpha(0);


       if (practicalLineSize<5){
           Path path1 = new Path();
           // The oval is circle 0's bounds in this bitmap's coordinates, grown by half the ring
           // width. Four tags give a start of 360 − 0 − 10 = 350° and a sweep of 110°, centred on
           // 45°, the direction from circle 0 toward this circle.
           path1.addArc(dx -(side/2f),dy-(side/2f),dx+radius*2+(side/2f),dy+radius*2+(side/2f),360-(angle+back)-10,2*back+20);
           canvasCenter.drawPath(path1, paint);
       }else {
           // setColor replaces the zero alpha set above with the colour's own alpha. In this
           // branch the overlap is therefore repainted with the ring colour and then with circle
           // 0's colour, not cleared.
           paint.setColor(linePaint.getColor());
           paint.setStrokeWidth(side);//设置画笔宽度
           canvasCenter.drawArc(new RectF(dx , dy , dx + (radius * 2), dy + (radius * 2)), 360 - (angle + back) - 10, 2 * back + 20, false, paint);
           paint.setColor(getResources().getColor(behaviorLabel111.getDeepColor()));
           canvasCenter.drawCircle(radius + dx, radius + dy, radius - (side / 2f), paint);
       }



       paint.setAlpha(255);
       //设置黑暗中央 ---------------------------------------------------------------------↑-------------


       Matrix matrix = new Matrix();
       // Shrinks the image by the ring width. Radius 100 and side 3 give 197 / 200 = 0.985.
       float ratio2 = (( radius-(side/2f))*2) / outputCenter.getWidth();
       matrix.postTranslate(x-(radius-1.5f*side), y -(radius-side));
       matrix.postScale(ratio2 ,ratio2 );
       mainCanvas.drawBitmap(outputCenter, matrix,linePaint);
    }


   private void drawArc(Canvas canvas,float x,float y,float r,int color){
       Paint point=new Paint();
       point.setColor(getResources().getColor(color));
       point.setStyle(Paint.Style.FILL); // 设置绘制的点的样式为实心圆点
       point.setAntiAlias(true);//抗锯齿
       canvas.drawCircle(x, y, r, point);
   }

    /**
     * 将位图裁剪为圆形
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
       // Crops a centred square and masks it with a circle. A 300×200 bitmap takes source (50, 0,
       // 250, 200) into a 200×200 output with corner radius 100.
       int width = bitmap.getWidth();
       int height = bitmap.getHeight();
       float roundPx;//半径
       float left,top,right,bottom,dst_left,dst_top,dst_right,dst_bottom;//参数（上，左，右，底）
       // When height is greater than or equal to width, the square comes from the top of the
       // image, not its middle.
       if (width <= height) {
           roundPx = width / 2;
           top = 0;
           bottom = width;
           left = 0;
           right = width;
           height = width;
           dst_left = 0;
           dst_top = 0;
           dst_right = width;
           dst_bottom = width;
       } else {//高于宽度
           roundPx = height / 2;//半径
           float clip = (width - height) / 2;
           left = clip;
           right = width - clip;
           top = 0;
           bottom = height;
           width = height;//宽等于高
           dst_left = 0;
           dst_top = 0;
           dst_right = height;
           dst_bottom = height;
       }

       Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);//创建空白位图
       Canvas canvas = new Canvas(output);// 新建一个canvas

       Paint paint = new Paint();
       Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);//读入大小//矩形(四个参数)
       Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
       RectF rectF = new RectF(dst);// 画入大小
       paint.setAntiAlias(true);//设置全局高清（边缘平滑处理）
       canvas.drawARGB(0, 0, 0, 0);//透明底防黑底
       paint.setColor(0xff424242);// 在画布上绘制一个圆
       canvas.drawRoundRect(rectF, roundPx, roundPx, paint);//根据rectF的值，圆角x，圆角y
       paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//关键
       // SRC_IN draws the source only inside the rounded rectangle just painted, which is a full
       // circle because its corner radius is half its side.
       canvas.drawBitmap(bitmap, src, dst, paint); //以Mode.SRC_IN模式合并bitmap和已经draw了的Circle

       return output;
   }


   public List<BeanGetBehavior.BehaviorTagRespListBean.BehaviorTagRespsBean> getBehaviorTagRespsBeans() {
       return behaviorTagRespsBeans;
   }

   public void setBehaviorTagRespsBeans(List<BeanGetBehavior.BehaviorTagRespListBean.BehaviorTagRespsBean> behaviorTagRespsBeans) {
       this.behaviorTagRespsBeans = behaviorTagRespsBeans;
   }

   public void notifyDataSetChanged(){
       // The setter does not redraw on its own, so this call is needed after new tags are set.
       this.invalidate();
   }

}
