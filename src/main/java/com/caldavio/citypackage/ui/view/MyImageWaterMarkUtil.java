/*
 * Draws a text watermark and an optional logo onto a copy of a photo. One shared instance holds a
 * logo bitmap, a flag and five provider callbacks, which the setters fill before
 * setupWaterMarkBitmap reads them; a provider left null gives an empty message or no fresh icon.
 * setupWaterMarkBitmap copies the source into a new RGB_565 bitmap and draws the logo near the top
 * left. It then stacks fixed and provided lines as a block near the bottom right, wrapping the
 * address line when the flag is set. The static helpers decode and rescale bitmaps without
 * touching the instance.
 */
package com.caldavio.citypackage.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.IOException;
import java.io.InputStream;

public class MyImageWaterMarkUtil {

    /**
     * Gap in pixels between the widest watermark line and the right edge. It is not multiplied by
     * the scale factor.
     */
    private static final int WATER_MARKER_OFFSET = 10;
    /**
     * Base text size, multiplied by the scale factor. The same product is also the vertical step
     * between watermark baselines.
     */
    private static final int TEXT_Font_SIZE = 10;
    /**
     * Logo drawn on the watermark. It is replaced on each setupWaterMarkBitmap call when an icon
     * provider is set; otherwise whatever setLogobm stored is drawn.
     */
    private Bitmap logobm;

    /**
     * Scales both axes by one factor and leaves the input bitmap untouched. With a factor of 0.5,
     * a 120x80 bitmap becomes 60x40.
     */
    private Bitmap changeBitmapSize(Bitmap bitmap, float scalse) {
        Matrix matrix = new Matrix();
        matrix.postScale(scalse, scalse);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap
                .getHeight(), matrix, true);
    }

    /**
     * When true, setupWaterMarkBitmap uses the layout with the wrapped address line.
     */
    private boolean isNative;
    private static MyImageWaterMarkUtil instance;
    private IMessageOne iMessageOne;
    private IMessageTwo iMessageTwo;
    private IMessageThree iMessageThree;
    private IMessageFour iMessageFour;
    private IWaterIcon iWaterIcon;

    private MyImageWaterMarkUtil() {
    }

    /**
     * Creates the shared instance on first use. Providers set on it persist until unInstance
     * clears the reference.
     */
    public static MyImageWaterMarkUtil getInstance() {
        if (instance == null) {
            instance = new MyImageWaterMarkUtil();
        }
        return instance;
    }

    public Bitmap getLogobm() {
        return logobm;
    }

    public IMessageOne getMessageOne() {
        return iMessageOne;
    }

    public IMessageThree getMessageThree() {
        return iMessageThree;
    }

    public IMessageTwo getMessageTwo() {
        return iMessageTwo;
    }

    public IWaterIcon getWaterIcon() {
        return iWaterIcon;
    }

    public IMessageFour getMessageFour() {
        return iMessageFour;
    }

    public boolean isNative() {
        return isNative;
    }

    /**
     * Decodes a raw resource at 16 bits per pixel with no alpha. Returns null when the stream
     * throws an IOException, and BitmapFactory also returns null for undecodable data.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        try (InputStream is = context.getResources().openRawResource(resId)) {
            return BitmapFactory.decodeStream(is, null, opt);
        } catch (IOException e) {
            return null;
        }
    }

    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Recycles the input unless it comes back unscaled, so callers must use only the returned
     * bitmap. For example, 400x300 to 200x150 scales each axis by 0.5.
     */
    public static Bitmap zoomImage(Bitmap bitmap, double newWidth,
                                   double newHeight) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, (int) width,
                (int) height, matrix, true);
        if (newbm != bitmap) {
            recycleBitmap(bitmap);
        }
        return newbm;
    }

    /**
     * Enlarges by 1.5 on each axis, so 100x40 becomes 150x60. The input is always recycled, so
     * callers must use only the returned bitmap.
     */
    public static Bitmap zoomWaterMark(Bitmap bitmap) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = 1.5f;
        float scaleHeight = 1.5f;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, (int) width,
                (int) height, matrix, true);
        recycleBitmap(bitmap);
        return newbm;
    }

    public void setLogobm(Bitmap logobm) {
        this.logobm = logobm;
    }


    public void setMessageFour(IMessageFour iMessageFour) {
        this.iMessageFour = iMessageFour;
    }

    public void setMessageOne(IMessageOne iMessageOne) {
        this.iMessageOne = iMessageOne;
    }

    public void setMessageThree(IMessageThree iMessageThree) {
        this.iMessageThree = iMessageThree;
    }

    public void setMessageTwo(IMessageTwo iMessageTwo) {
        this.iMessageTwo = iMessageTwo;
    }

    public void setNative(boolean aNative) {
        isNative = aNative;
    }

    public void setWaterIcon(IWaterIcon iWaterIcon) {
        this.iWaterIcon = iWaterIcon;
    }

    /**
     * Returns a new bitmap and does not recycle sourceBitmap. The providers, flag and logo are
     * read during this call, so they must be set beforehand.
     */
    public Bitmap setupWaterMarkBitmap(Bitmap sourceBitmap) {
        int w, h;
        w = sourceBitmap.getWidth();
        h = sourceBitmap.getHeight();


        // integer scale factor: image diagonal relative to an 800x800 reference, at least 1
        int sacle = (int) (Math.sqrt(h * h + w * w) / Math.sqrt(800 * 800));
        // A 1600x1200 photo has a diagonal of 2000, giving 2.5 and then 2. An 800x600 photo gives
        // 1.25, truncated to 1, and any smaller image also ends at 1.
        if (sacle > 1) {
        } else {
            sacle = 1;
        }
        // The output has the source's size but uses RGB_565, so any transparency in the source is
        // lost when the source is drawn in.
        Bitmap dstbmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(dstbmp);
        Paint textPaint = new Paint(Paint.DEV_KERN_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        TextPaint txtPaint = new TextPaint();
        Typeface font = Typeface.create("宋体", Typeface.BOLD);
        txtPaint.setColor(Color.WHITE);
        txtPaint.setTypeface(font);
        txtPaint.setTextSize(TEXT_Font_SIZE * sacle);
        txtPaint.setDither(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(font);
        textPaint.setTextSize(TEXT_Font_SIZE * sacle);
        textPaint.setDither(true);
        canvas.drawBitmap(sourceBitmap, 0, 0, textPaint);


        if (iWaterIcon != null) {
            logobm = iWaterIcon.getWaterIcon();
            // The logo scale is half the text scale: scale 1 halves the icon, and scale 2 keeps
            // its size.
            logobm = changeBitmapSize(logobm, sacle * 0.5f);
        }


        if (logobm != null && !logobm.isRecycled()) {
            // Integer division places the logo at one twentieth of the width and one thirty-fifth
            // of the height, for example at (80, 34) on a 1600x1200 image.
            canvas.drawBitmap(logobm, w / 20, h / 35, null);
        }

        String msg1 = "";
        String msg2 = "";
        String msg3 = "";
        String msg4 = "";
        if (iMessageOne != null) {
            msg1 = iMessageOne.getMessageOne();
        }
        // A null provider leaves its message empty. An empty message measures zero width but still
        // takes its line slot.
        float maxWidth = textPaint.measureText(msg1);

        if (iMessageTwo != null) {
            msg2 = iMessageTwo.getMessageTwo();
        }
        maxWidth = Math.max(maxWidth, textPaint.measureText(msg2));

        if (iMessageThree != null) {
            msg3 = iMessageThree.getMessageThree();
        }
        if (iMessageFour != null) {
            msg4 = iMessageFour.getMessageFour();
        }
        // Messages one to three and the labelled lines set the block width, so no line runs past
        // the right edge; only the native address wraps to it.
        maxWidth = Math.max(maxWidth, textPaint.measureText(msg3));
        maxWidth = Math.max(maxWidth, textPaint.measureText("图片上传时间：" + msg4));
        if (!isNative) {
            maxWidth = Math.max(maxWidth, textPaint.measureText("图片拍摄地址：" + msg3));
        }

        if (isNative) {
            float marginR = maxWidth;
            // Wraps the third message to the block width. The lines above it are lifted by its
            // wrapped lines, so it stays clear of the upload time below.
            StaticLayout layout = new StaticLayout("图片上传地址：" + msg3, txtPaint,
                    (int) maxWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
            // Height of the wrapped lines after the first. A one-line address gives 0; two lines
            // of 24 px each give 24.
            int lift = layout.getHeight() - layout.getLineBottom(0);
            // Every line starts at x = w - maxWidth - 10, so the widest line ends 10 px from the
            // right edge; with w 1600 and maxWidth 500 that is x 1090. Baselines step upward by
            // one text size from h - size.
            canvas.drawText("示例公司", w - marginR - WATER_MARKER_OFFSET, h - TEXT_Font_SIZE * sacle * 6 - lift, textPaint);
            canvas.drawText(msg1, w - marginR - WATER_MARKER_OFFSET, h - TEXT_Font_SIZE * sacle * 5 - lift, textPaint);
            canvas.drawText(msg2, w - marginR - WATER_MARKER_OFFSET, h - TEXT_Font_SIZE * sacle * 4 - lift, textPaint);
            // The upload time and source lines are not lifted, so they keep the bottom two slots
            // below the wrapped address.
            canvas.drawText("图片上传时间：" + msg4, w - marginR - WATER_MARKER_OFFSET, h - TEXT_Font_SIZE * sacle * 2, textPaint);
            canvas.drawText("来源：B", w - marginR - WATER_MARKER_OFFSET, h - TEXT_Font_SIZE * sacle, textPaint);
            // The translate below moves the origin so the layout draws at that point.
            canvas.translate(w - marginR - WATER_MARKER_OFFSET, h - TEXT_Font_SIZE * sacle * 4 - lift);
            // The translated origin is the second message's baseline, so the layout's top starts
            // there and its first line falls into the slot the other branch uses for the address
            // line.
            layout.draw(canvas);


        } else {
            float marginR = maxWidth;
            // Uses six fixed slots from h - 6*size up to h - size. For scale 2 and h 1200, the
            // baselines are 1080, 1100, 1120, 1140, 1160 and 1180.
            canvas.drawText("示例公司", w - marginR - WATER_MARKER_OFFSET, h - TEXT_Font_SIZE * sacle * 6, textPaint);
            canvas.drawText(msg1, w - marginR - WATER_MARKER_OFFSET, h - TEXT_Font_SIZE * sacle * 5, textPaint);
            canvas.drawText(msg2, w - marginR - WATER_MARKER_OFFSET, h - TEXT_Font_SIZE * sacle * 4, textPaint);
            canvas.drawText("图片拍摄地址：" + msg3, w - marginR - WATER_MARKER_OFFSET, h - TEXT_Font_SIZE * sacle * 3, textPaint);
            canvas.drawText("图片上传时间：" + msg4, w - marginR - WATER_MARKER_OFFSET, h - TEXT_Font_SIZE * sacle * 2, textPaint);
            canvas.drawText("来源：B", w - marginR - WATER_MARKER_OFFSET, h - TEXT_Font_SIZE * sacle, textPaint);

        }
        canvas.save();
        canvas.restore();

        return dstbmp;
    }

    /**
     * Drops the shared reference, so the next getInstance builds an instance with no providers,
     * flag or logo. This instance keeps its state for any caller still holding it.
     */
    public void unInstance() {
        MyImageWaterMarkUtil.instance = null;
    }

    public interface IUserNetTime {
        long getNetTime();
    }


    public interface IWaterIcon {
        Bitmap getWaterIcon();
    }

    public interface IMessageOne {
        String getMessageOne();
    }

    public interface IMessageTwo {
        String getMessageTwo();
    }

    public interface IMessageThree {
        String getMessageThree();
    }
    public interface IMessageFour {
        String getMessageFour();
    }
}
