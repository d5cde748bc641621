/*
 * Stand-in for the new-generation helper library's ScrollerNumberPicker (com.corelibs.views, not
 * served anywhere): a vertical wheel of texts with one selected row.
 */
package com.corelibs.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Shows up to five rows of texts with the selected one in the middle. Dragging moves the
 * selection a row per row height (the listener's selecting is told on each step); lifting the
 * finger (or tapping a row above or below) settles it and tells endSelect. Setting the data or
 * the default row from code tells the listener nothing.
 */
public class ScrollerNumberPicker extends View {

    private static final int VISIBLE_ROWS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float rowHeight;

    private ArrayList<String> data = new ArrayList<>();

    private int selected;

    private float downY;

    private int downSelected;

    private boolean dragged;

    private OnSelectListener onSelectListener;

    public ScrollerNumberPicker(Context context) {
        this(context, null);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = 36 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(Color.GRAY);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(16 * density);
        selectedPaint.setColor(Color.BLACK);
    }

    /**
     * Replaces the rows; the selection moves to the first row.
     */
    public void setData(ArrayList<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        selected = 0;
        invalidate();
    }

    /**
     * The rows.
     */
    public ArrayList<String> getData() {
        return data;
    }

    /**
     * Selects a row (kept within the rows).
     */
    public void setDefault(int index) {
        selected = clamp(index);
        invalidate();
    }

    /**
     * The selected row's text, or "" when there are no rows.
     */
    public String getSelectedText() {
        return data.isEmpty() ? "" : data.get(selected);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, data.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        for (int offset = -VISIBLE_ROWS / 2; offset <= VISIBLE_ROWS / 2; offset++) {
            int index = selected + offset;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            Paint paint = offset == 0 ? selectedPaint : textPaint;
            float baseline = centerY + offset * rowHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(data.get(index), x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = event.getY();
                downSelected = selected;
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int steps = Math.round((downY - event.getY()) / rowHeight);
                if (steps != 0) {
                    dragged = true;
                }
                moveTo(downSelected + steps);
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    moveTo(selected + (int) Math.floor((event.getY() - getHeight() / 2f) / rowHeight + 0.5f));
                }
                if (onSelectListener != null) {
                    onSelectListener.endSelect(selected, getSelectedText());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (onSelectListener != null) {
                    onSelectListener.endSelect(selected, getSelectedText());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(int index) {
        int target = clamp(index);
        if (target != selected) {
            selected = target;
            invalidate();
            if (onSelectListener != null) {
                onSelectListener.selecting(selected, getSelectedText());
            }
        }
    }

    /**
     * Told about selection changes made by the user.
     */
    public interface OnSelectListener {

        /**
         * The selection is moving.
         */
        void selecting(int id, String text);

        /**
         * The selection settled.
         */
        void endSelect(int id, String text);
    }
}
