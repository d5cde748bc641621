/*
 * Draws 27 index labels evenly down the view's height and maps a touch's vertical position to the
 * same slot. The slot's label goes to the listener on press and while moving. Drawing and touch
 * both rely on the same order of LETTERS.
 */
package com.bm.zebralife.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z index beside the city list: touching a letter reports it to the listener.
 */
public class MyLetterView extends View {

    /**
     * The order here fixes both the drawn positions and the touch mapping: "#" comes first, then A
     * to Z.
     */
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;

    /**
     * Told the letter under the finger.
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    public MyLetterView(Context context) {
        this(context, null);
    }

    public MyLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 12sp, converted to pixels with the font scale, so the labels follow the user's text size
        // setting.
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label gets an equal slice of the height, with its baseline at the slice's bottom.
        // For example, a height of 540 gives slices of 20, so "A" sits at y 40.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales y to a slot. For example, y 45 in a height of 540 gives 45 / 540 × 27 = 2.25,
        // which truncates to 2, so "B".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Slots outside 0 to 26, from touches dragged past the ends, are ignored. The lift itself
        // is not reported, and a move that stays within one slot reports the same letter again.
        if (index >= 0 && index < LETTERS.length && mListener != null
                && event.getAction() != MotionEvent.ACTION_UP) {
            mListener.onTouchingLetterChanged(LETTERS[index]);
        }
        // Consuming every event keeps the move events coming after the press.
        return true;
    }
}
