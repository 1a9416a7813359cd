/*
 * Text block that shows at most collapsedLines (14) lines, with a toggle button when the text is
 * longer. setText raises needsCollapse. The next measure pass then lays the text out with no line
 * limit, counts its lines, and only after that decides whether to cap the lines and show the
 * button. A click on the text or the button flips collapsed, swapping the icon and the line limit,
 * but only while the button is visible. Text that is empty after trimming hides the whole view.
 */
package com.beldaza.reader.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldaza.reader.DrawableIds;
import com.beldaza.reader.ViewIds;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    TextView textView;
    ImageButton toggleButton;

    /**
     * Set by setText and cleared by the first measure pass that acts on it, so each new text has
     * its line count checked once.
     */
    private boolean needsCollapse = false;
    private boolean collapsed = true;
    private int collapsedLines = 14;
    private Drawable expandIcon;
    private Drawable collapseIcon;


    public ExpandableTextView(Context context) {
        super(context);
        loadDefaults();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        loadDefaults();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadDefaults();
    }

    void loadDefaults() {
        collapsedLines = 14;
        expandIcon = getResources().getDrawable(DrawableIds.ic_expand);
        collapseIcon = getResources().getDrawable(DrawableIds.ic_colapse);
    }

    @Override
    public void onClick(View view) {
        if (toggleButton.getVisibility() == View.VISIBLE) {
            collapsed = !collapsed;
            toggleButton.setImageDrawable(collapsed ? expandIcon : collapseIcon);
            // Integer.MAX_VALUE removes the line cap while expanded.
            textView.setMaxLines(collapsed ? collapsedLines : Integer.MAX_VALUE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //After new text was set, measure it in full to decide whether the toggle button is
        //needed. Otherwise simply run the parent's behavior
        if (needsCollapse && getVisibility() != View.GONE) {
            // Cleared before measuring, so the passes that follow take the plain branch until new
            // text is set.
            needsCollapse = false;
            //Show all lines of the text
            toggleButton.setVisibility(View.GONE);
            textView.setMaxLines(Integer.MAX_VALUE);
            //First measurement pass
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The test is strictly greater. With 20 lines against 14 the button appears; with
            // exactly 14 lines it stays hidden.
            if (textView.getLineCount() > collapsedLines) {
                // When already expanded, the full text is kept, but the button is still shown so
                // the text can be collapsed again.
                if (collapsed) {
                    //Limit view to maximum lines number
                    textView.setMaxLines(collapsedLines);
                }
                //show button
                toggleButton.setVisibility(View.VISIBLE);
                //Measure again with the new line limit and button
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void bindViews() {
        textView = (TextView) findViewById(ViewIds.expandable_text);
        textView.setOnClickListener(this);

        toggleButton = (ImageButton) findViewById(ViewIds.expand_collapse);
        toggleButton.setOnClickListener(this);
    }

    public void setText(String text) {
        needsCollapse = true;

        if (textView == null) {
            bindViews();
        }
        text = text.trim();
        textView.setText(text);

        // A GONE view skips the check in onMeasure, so the raised flag waits until the view is
        // visible and measured.
        setVisibility((text.length() == 0) ? View.GONE : View.VISIBLE);
    }

    public CharSequence getText() {
        return (textView == null) ? "" : textView.getText();
    }


}
