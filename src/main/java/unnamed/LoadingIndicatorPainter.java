/*
 * Painter whose constructor fixes every drawing parameter for a loading indicator: sizes, three
 * colors, offset tables, a byte pattern and two integer constants, plus work arrays and a stroke
 * paint. All fields are final and are set only here.
 */
package unnamed;

import android.graphics.Paint;

public final class LoadingIndicatorPainter implements Painter {

   public final float[] buffer;
   public final float[] coords;
   public final byte[] pattern;
   public final Paint paint;
   public final int sequenceA;
   public final int sequenceB;
   public final float[][] matrix;
   public final float[] offsets;
   public final int endColor;
   public final float radius;
   public final float size;
   public final float spacing;
   public final float strokeWidth;
   public final int midColor;
   public final float[] xOffsets;
   public final int startColor;
   public final float inset;
   public final float[] yOffsets;


   public LoadingIndicatorPainter() {
      UrlEncoder.getInstance();
      this.size = 45.0F;
      this.radius = 42.0F;
      this.strokeWidth = 2.0F;
      this.inset = 4.0F;
      this.spacing = 8.0F;
      // -1 as an Android color int is opaque white, so all three colors start out white.
      this.startColor = -1;
      this.midColor = -1;
      this.endColor = -1;
      this.offsets = new float[]{0.0F, 1.0F, 0.33F, 0.66F};
      this.xOffsets = new float[]{0.0F, 3.0F, -3.0F};
      // The vertical offsets are ±42, the same as radius, while the horizontal ones are only ±3.
      this.yOffsets = new float[]{0.0F, 42.0F, -42.0F};
      this.pattern = new byte[]{(byte)8, (byte)8, (byte)9, (byte)8, (byte)6, (byte)8, (byte)4, (byte)8, (byte)4, (byte)8, (byte)4, (byte)1, (byte)4, (byte)10, (byte)4, (byte)8, (byte)4, (byte)4, (byte)6, (byte)4, (byte)9, (byte)4, (byte)8, (byte)4, (byte)8, (byte)4, (byte)8, (byte)6, (byte)8, (byte)9, (byte)8, (byte)8};
      // Flag 1 is the anti-aliasing flag.
      this.paint = new Paint(1);
      this.sequenceA = 1935858840;
      this.sequenceB = 179303760;
      // Work arrays of fixed size (16, 32 and 2×4), allocated once in the constructor.
      this.coords = new float[16];
      this.buffer = new float[32];
      this.matrix = new float[2][4];
      Paint paint = this.paint;
      Paint.Style style = Paint.Style.STROKE;
      paint.setStyle(style);
      // Stroke style draws outlines only, and square caps extend each line end by half the stroke
      // width.
      this.paint.setStrokeCap(Paint.Cap.SQUARE);
   }
}
