/*
 * Lays out a list of strings as tappable pill-shaped labels that flow into horizontal rows stacked
 * vertically, wrapping a row when its summed measured width reaches the screen width less a 15dp
 * margin. setItems stores the list and the selection and calls buildLayout, which rebuilds every
 * child from scratch; the fold and unfold buttons flip the shared folded flag and rebuild the same
 * way. While folded, only maxLines rows are attached and an expand image can sit on the last
 * visible row; when unfolded, all rows show and a collapse image follows the last label. Label
 * taps reach the registered OnItemClickListener2 with index and text.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ShapeUtils;
import base.app.core.utils.ScreenUtils;
import com.xjmty.xdd.R;

import java.util.ArrayList;
import java.util.List;

public class SpecialMultipleTextView extends LinearLayout {

    private int itemSpacing;
    private int rowSpacing;
    private int textSize;
    private int textColor;
    private int selectedTextColor;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private int minItemHeight;
    private int normalBgColor;
    private int selectedBgColor;
    private int cornerRadius;
    /**
     * Starts true, so the first layout honours maxLines; it is not reset by setItems, so a new
     * list keeps the current fold state.
     */
    private boolean folded = true;
    private List<String> items = new ArrayList<>();
    /**
     * -1 means no label gets the selected colours; any index outside the list has the same effect,
     * since buildLayout only compares it with each loop index.
     */
    private int selectedIndex = -1;
    private OnItemClickListener2 itemClickListener;
    /**
     * Number of rows attached while folded; read from mtv_maxLines with a default of 10.
     */
    private int maxLines;

    public SpecialMultipleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialMultipleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        int defaultSpacing = getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP);
        int defaultTextSize = getResources().getDimensionPixelSize(R.dimen.DIMEN_14DP);
        int defaultPadding = getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP);
        // Every attribute falls back to a resource default, so the view works with no mtv_
        // attributes set; the array is recycled only after all values are copied into fields.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.wondertek.cj_yun.R.styleable.MultipleTextView);
        this.cornerRadius = typedArray.getDimensionPixelSize(R.styleable.MultipleTextView_mtv_cornerRadius, getResources().getDimensionPixelSize(R.dimen.DIMEN_32DP));
        this.itemSpacing = typedArray.getDimensionPixelSize(R.styleable.MultipleTextView_mtv_itemSpacing, defaultSpacing);
        this.rowSpacing = typedArray.getDimensionPixelSize(R.styleable.MultipleTextView_mtv_rowSpacing, defaultSpacing);
        this.textSize = typedArray.getDimensionPixelSize(R.styleable.MultipleTextView_mtv_textSize, defaultTextSize);
        this.textColor = typedArray.getColor(R.styleable.MultipleTextView_mtv_textColor, getResources().getColor(R.color.color_222222));
        this.selectedTextColor = typedArray.getColor(R.styleable.MultipleTextView_mtv_selectedTextColor, getResources().getColor(R.color.color_222222));
        this.normalBgColor = typedArray.getColor(R.styleable.MultipleTextView_mtv_normalBackground, getResources().getColor(R.color.color_f4f4f4));
        this.selectedBgColor = typedArray.getColor(R.styleable.MultipleTextView_mtv_selectedBackground, getResources().getColor(R.color.color_f4f4f4));
        this.paddingLeft = typedArray.getDimensionPixelSize(R.styleable.MultipleTextView_mtv_itemPaddingLeft, defaultPadding);
        this.paddingRight = typedArray.getDimensionPixelSize(R.styleable.MultipleTextView_mtv_itemPaddingRight, defaultPadding);
        this.paddingTop = typedArray.getDimensionPixelSize(R.styleable.MultipleTextView_mtv_itemPaddingTop, 0);
        this.paddingBottom = typedArray.getDimensionPixelSize(R.styleable.MultipleTextView_mtv_itemPaddingBottom, 0);
        this.minItemHeight = typedArray.getDimensionPixelSize(R.styleable.MultipleTextView_mtv_minItemHeight, getResources().getDimensionPixelSize(R.dimen.DIMEN_35DP));
        this.maxLines = typedArray.getInteger(R.styleable.MultipleTextView_mtv_maxLines, 10);
        typedArray.recycle();
        // Rows stack top to bottom; each row built in buildLayout is itself horizontal.
        this.setOrientation(VERTICAL);
    }

    /**
     * Rebuilds all children from items, selectedIndex and folded. Each label's width is its
     * natural width plus itemSpacing, summed into currentRowWidth; when the sum reaches the
     * exceedsWidth limit, a new row starts holding just that label. Example with a 1080px screen
     * and a 45px margin: labels of 400, 400 and 300px sum to 1100 at the third, which is at least
     * 1035, so the third label opens row two with width 300.
     */
    private void buildLayout() {
        // Clearing first makes repeated calls from setItems, expandAll and collapse replace the
        // layout instead of appending to it.
        this.removeAllViews();

        ImageView expandButton = new ImageView(this.getContext());
        LayoutParams expandParams = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.DIMEN_41DP), getResources().getDimensionPixelSize(R.dimen.DIMEN_26DP));
        expandButton.setPadding(0, 0, this.itemSpacing, 0);
        expandButton.setImageResource(R.drawable.special_fold);
        expandButton.setLayoutParams(expandParams);
        // Both buttons are created anew on each rebuild, and the added flags below keep each in a
        // single row, since a view that already has a parent cannot be added again.
        expandButton.setOnClickListener(v -> expandAll(v));

        ImageView collapseButton = new ImageView(this.getContext());
        LayoutParams collapseParams = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.DIMEN_41DP), getResources().getDimensionPixelSize(R.dimen.DIMEN_26DP));
        collapseButton.setPadding(0, 0, this.itemSpacing, 0);
        collapseButton.setImageResource(R.drawable.special_unfold);
        collapseButton.setLayoutParams(collapseParams);
        collapseButton.setOnClickListener(v -> collapse(v));

        boolean addedExpand = false;
        boolean addedCollapse = false;
        // Reserve for the button is its 41dp width plus itemSpacing.
        int expandButtonWidth = getResources().getDimensionPixelSize(R.dimen.DIMEN_41DP) + this.itemSpacing;
        LinearLayout currentRow = null;
        int currentRowWidth = 0;
        // Counts attached rows only; rows built but left detached while folded do not raise it.
        int lineCount = 0;

        // While the row count is limited, items past maxLines rows are replaced by the fold button
        for (int i = 0; i < this.items.size(); ++i) {
            TextView textView;
            if (this.selectedIndex >= 0 && this.selectedIndex == i) {
                textView = this.createTextView(i, this.items.get(i), true);
            } else {
                textView = this.createTextView(i, this.items.get(i), false);
            }

            // Ids run from 1 to items.size() in item order.
            textView.setId(i + 1);
            int textWidth = this.measureWidth(textView);
            currentRowWidth += textWidth;
            // i == 0 forces the first row to be created, since currentRow is null until then.
            if (this.exceedsWidth(currentRowWidth) || i == 0) {
                // At a wrap with maxLines rows already attached, the expand button goes onto the
                // last attached row, but only if that row's width without the new label, plus the
                // 41dp-and-spacing reserve, stays under the wrap limit.
                if (this.folded && lineCount == this.maxLines && !this.exceedsWidth(currentRowWidth - textWidth + expandButtonWidth) && !addedExpand && currentRow != null) {
                    currentRow.addView(expandButton);
                    addedExpand = true;
                }
                currentRow = new LinearLayout(this.getContext());
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rowParams.setMargins(0, 0, 0, this.rowSpacing);
                currentRow.setLayoutParams(rowParams);
                currentRow.setOrientation(HORIZONTAL);
                currentRow.setGravity(Gravity.CENTER_VERTICAL);
                // While folded, rows past maxLines are built but never attached, so their items
                // are not shown.
                if (this.folded) {
                    if (lineCount < this.maxLines) {
                        this.addView(currentRow);
                        ++lineCount;
                    }
                } else {
                    this.addView(currentRow);
                    ++lineCount;
                }
                // The new row's width restarts at the label that caused the wrap.
                currentRowWidth = textWidth;
            }

            // Once the row limit is reached, each label is added only while canFitWidth still
            // leaves room for the fold button; the first label that does not fit gets the expand
            // button in its place.
            if (this.folded && lineCount == this.maxLines) {

                if (this.canFitWidth(currentRowWidth)) {
                    currentRow.addView(textView);
                } else if (!addedExpand) {
                    currentRow.addView(expandButton);
                    addedExpand = true;
                }
            } else {
                currentRow.addView(textView);
            }

            // Unfolded, the collapse button goes after the last label; if the last row is too full
            // for it, a fresh attached row is made to hold it.
            if (!this.folded && i == this.items.size() - 1) {
                if (!this.canFitWidth(currentRowWidth)) {
                    currentRow = new LinearLayout(this.getContext());
                    LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    rowParams.setMargins(0, 0, 0, this.rowSpacing);
                    currentRow.setLayoutParams(rowParams);
                    currentRow.setOrientation(HORIZONTAL);
                    currentRow.setGravity(Gravity.CENTER_VERTICAL);
                    this.addView(currentRow);
                }

                if (!addedCollapse) {
                    currentRow.addView(collapseButton);
                    addedCollapse = true;
                }
            }
        }

    }

    /**
     * Builds one single-line label ending in an ellipsis, with a right margin of itemSpacing that
     * measureWidth also counts, and a rounded background in the selected or normal colour. The
     * click handler captures this item's index and text, so each rebuild gives handlers matching
     * the current list.
     */
    private TextView createTextView(int index, String text, boolean selected) {
        TextView textView = new TextView(this.getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, this.itemSpacing, 0);
        textView.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.textSize);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLayoutParams(params);
        if (selected) {
            textView.setTextColor(this.selectedTextColor);
            textView.setBackground(ShapeUtils.createRectangleGradientDrawable(this.cornerRadius, this.selectedBgColor));
        } else {
            textView.setTextColor(this.textColor);
            textView.setBackground(ShapeUtils.createRectangleGradientDrawable(this.cornerRadius, this.normalBgColor));
        }

        textView.setText(text);
        textView.setMaxLines(1);
        textView.setOnClickListener(v -> dispatchItemClick(index, text, v));
        return textView;
    }

    private int measureWidth(TextView textView) {
        // UNSPECIFIED lets the label report its full single-line width, independent of the row it
        // will join; the added itemSpacing matches its right margin.
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        textView.measure(spec, spec);
        return textView.getMeasuredWidth() + this.itemSpacing;
    }

    /**
     * Stricter than exceedsWidth: it also leaves 41dp and one itemSpacing, room for the fold
     * button.
     */
    private boolean canFitWidth(int width) {
        // With a 1080px screen and 45, 123 and 30px for the 15dp, 41dp and itemSpacing sizes, a
        // row fits up to 882px.
        return width <= ScreenUtils.getScreenWidth(this.getContext()) - this.getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP) - this.getResources().getDimensionPixelSize(R.dimen.DIMEN_41DP) - this.itemSpacing;
    }

    /**
     * True once a row sum reaches the screen width minus 15dp; the limit is the screen width, not
     * this view's own width.
     */
    private boolean exceedsWidth(int width) {
        return width >= ScreenUtils.getScreenWidth(this.getContext()) - this.getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP);
    }

    /**
     * Clearing folded removes the row limit and shows every item.
     */
    private void expandAll(View v) {
        this.folded = false;
        this.buildLayout();
    }

    /**
     * Setting folded restores the maxLines row limit.
     */
    private void collapse(View v) {
        this.folded = true;
        this.buildLayout();
    }

    /**
     * Does nothing when no listener is set; the clicked view is not passed on.
     */
    private void dispatchItemClick(int position, String item, View view) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(position, item);
        }
    }

    /**
     * A null or empty list is ignored and the current layout stays. The list is kept by reference,
     * so later changes to it appear only at the next rebuild.
     */
    public void setItems(List<String> items, int selectedIndex) {
        if (items != null && items.size() != 0) {
            this.items = items;
            this.selectedIndex = selectedIndex;
            this.buildLayout();
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position, String item);
    }
}
