/*
 * Collapsible header-and-description block. A click on the view or on any bound child flips the
 * collapsed flag, which hides or shows the description container and swaps the button between the
 * expand and collapse icons. Child views are looked up by id in bindViews, on the first setter
 * call or when inflation finishes, so the layout must contain all four ids. Clicks are ignored
 * while the expand button is not visible.
 */
package com.beldaza.reader.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldaza.reader.DrawableIds;
import com.beldaza.reader.ViewIds;

public class ExpandableInfoView extends RelativeLayout implements View.OnClickListener{
    /**
     * Starts true, so after inflation the description is hidden and the expand icon is shown.
     */
    private boolean collapsed = true;
    private Drawable expandIcon;
    private Drawable collapseIcon;

    TextView headerText;
    View descriptionContainer;
    TextView descriptionText;
    ImageView expandButton;

    public ExpandableInfoView(Context context){
        super(context);
        loadIcons();
    }

    public ExpandableInfoView(Context context, AttributeSet attrs){
        super(context, attrs, 0);
        loadIcons();
    }

    public ExpandableInfoView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        loadIcons();
    }

    @SuppressWarnings("deprecation")
    void loadIcons(){
        expandIcon = getResources().getDrawable(DrawableIds.ic_mas);
        collapseIcon = getResources().getDrawable(DrawableIds.ic_menos);

        // A click anywhere on the view toggles the description
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // expandButton is bound in onFinishInflate or by a setter, so the view must be inflated or
        // filled before it is clicked.
        if (expandButton.getVisibility() == View.VISIBLE) {
            collapsed = !collapsed;
            updateViews();
        }
    }

    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();
        updateViews();
    }

    /**
     * Each lookup must find its view in this layout, or the setOnClickListener call right after it
     * throws NullPointerException.
     */
    private void bindViews(){
        headerText = (TextView)findViewById(ViewIds.info_header_text);
        headerText.setOnClickListener(this);

        descriptionContainer = findViewById(ViewIds.info_description_container);
        descriptionContainer.setOnClickListener(this);

        descriptionText = (TextView)findViewById(ViewIds.info_description_text);
        descriptionText.setOnClickListener(this);

        expandButton = (ImageView)findViewById(ViewIds.expand_collapse_button);
        expandButton.setOnClickListener(this);
    }

    public void setHeaderText(String text){
        if(headerText == null){
            bindViews();
        }

        // Calling trim throws NullPointerException on null input. Leading and trailing whitespace
        // is dropped before the text is shown.
        text = text.trim();

        headerText.setText(text);
    }

    public CharSequence getHeaderText(){
        // Before any binding this returns an empty string, not null.
        return (headerText == null)?"" : headerText.getText();
    }

    public void setDescriptionText(String text){
        if(descriptionText == null){
            bindViews();
        }

        text = text.trim();


        descriptionText.setText(text);
    }

    public CharSequence getDescriptionText(){
        return (descriptionText == null)?"" : descriptionText.getText();
    }

    /**
     * Runs at inflation and on every toggle. It binds again only while a child it needs is still
     * unbound.
     */
    private void updateViews(){
        //Need to bind children views before trying to access them
        if(descriptionContainer == null || expandButton == null){
            bindViews();
        }

        descriptionContainer.setVisibility(collapsed? View.GONE : View.VISIBLE);

        expandButton.setImageDrawable(collapsed? expandIcon : collapseIcon);
    }


}
