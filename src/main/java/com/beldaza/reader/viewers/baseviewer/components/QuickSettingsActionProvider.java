/*
 * Action-bar item that opens a popup of quick reading settings: font type, font size, brightness,
 * reading mode, page transition, orientation lock and a link to more settings. onCreateActionView
 * builds the icon, inflates the popup layout, gives each control a listener object and hides
 * sections according to the capacities Bundle. togglePopup reloads every control from the default
 * SharedPreferences before showing the popup. The listener classes in this package read the
 * package-private fields, write preferences and pass changes to QuickSettingsListener.
 * setCapacities has to come before onCreateActionView, and togglePopup needs the views that
 * onCreateActionView creates.
 */
package com.beldaza.reader.viewers.baseviewer.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.beldaza.reader.viewers.baseviewer.ArrayIds;
import com.beldaza.reader.viewers.baseviewer.DrawableIds;
import com.beldaza.reader.viewers.baseviewer.LayoutIds;
import com.beldaza.reader.viewers.baseviewer.StringResourceIds;
import com.beldaza.reader.viewers.baseviewer.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuickSettingsActionProvider extends ActionProvider {
    
    private View actionView;
    private PopupWindow popupWindow;
    Context context;
    private View settingsView;

    // UI Components
    private Spinner fontTypeSpinner;
    private View fontTypeContainer;
    private View fontTypeSeparator;
    private SeekBar brightnessSeekBar;
    CheckBox brightnessAutoCheck;
    private View brightnessContainer;
    private View brightnessSeparator;
    private LinearLayout seeMoreLayout;
    private SeekBar fontSizeSeekBar;
    CheckBox fontSizeAutoCheck;
    private View fontSizeContainer;
    private View fontSizeSeparator;
    private View pageTransitionContainer;
    private Spinner pageTransitionSpinner;
    private View pageTransitionSeparator;
    private View orientationContainer;
    private CheckBox orientationCheckBox;
    private View orientationSeparator;
    RadioGroup readingModeGroup;
    private View readingModeSeparator;
    ToggleButton dayButton;
    ToggleButton nightButton;
    ToggleButton beigeButton;

    /**
     * The default shared preferences, loaded in onCreateActionView; every control's listener
     * writes its value here.
     */
    SharedPreferences preferences;
    /**
     * False while togglePopup loads the stored values into the controls and true afterwards; the
     * listeners commit only when it is true, so the reload does not write those same values back.
     */
    boolean settingsReady = false;
    /**
     * Static, so one Bundle is shared by every instance. It maps preference keys to booleans that
     * say which sections are offered, and a missing key hides its section.
     */
    private static Bundle capacities = new Bundle();
    /**
     * Starts false so that the font type spinner's first, automatic selection callback is ignored;
     * FontTypeSelectionListener sets it on that call.
     */
    boolean fontTypeReady = false;
    boolean pageTransitionReady = false;
    private boolean orientationReady = false;
    /**
     * Receives the settings changes and the popup opened and closed events; it may be null, and
     * every caller here checks for that.
     */
    QuickSettingsListener listener;

    public QuickSettingsActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateActionView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // The icon shown in the action bar; a click on it goes through ActionViewClickListener.
        actionView = new ImageView(context);

        TypedValue typedValue = new TypedValue();

        int styleRes = typedValue.resourceId;
        int[] actionBarSizeAttrs = { android.R.attr.actionBarSize };
        // Resolves the theme's actionBarSize so the icon is as tall as the bar;
        // getDimensionPixelSize falls back to -1, which as a layout height equals MATCH_PARENT.
        TypedArray actionBarSizeAttributes = context.obtainStyledAttributes(styleRes, actionBarSizeAttrs);
        int actionBarHeight = actionBarSizeAttributes.getDimensionPixelSize(0, -1);
        // A TypedArray is a pooled object and must be recycled once it has been read.
        actionBarSizeAttributes.recycle();

        actionView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, actionBarHeight));

        ((ImageView) actionView).setImageDrawable(context.getResources().getDrawable(DrawableIds.ic_action_txt));
        // Padding is in raw pixels, 20 on each side, with no density scaling.
        actionView.setPadding(20, 0, 20, 0);
        actionView.setOnClickListener(new ActionViewClickListener(this));

        // Inflated without a parent because it becomes the content of the PopupWindow that
        // togglePopup creates later.
        settingsView = layoutInflater.inflate(LayoutIds.quick_settings_action_provider, null);


        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        fontTypeSpinner = (Spinner) settingsView.findViewById(ViewIds.viewer_settings_action_provider_font_type_spinner);
        brightnessSeekBar = (SeekBar) settingsView.findViewById(ViewIds.viewer_settings_action_provider_brightness_seek_bar);
        brightnessAutoCheck = (CheckBox) settingsView.findViewById(ViewIds.viewer_settings_action_provider_brightness_auto_check_box);
        fontSizeSeekBar = (SeekBar) settingsView.findViewById(ViewIds.viewer_settings_action_provider_font_size_seek_bar);
        fontSizeAutoCheck = (CheckBox) settingsView.findViewById(ViewIds.viewer_settings_action_provider_font_size_auto_check_box);
        pageTransitionSpinner = (Spinner) settingsView.findViewById(ViewIds.viewer_settings_action_provider_page_transition_spinner);
        orientationCheckBox = (CheckBox) settingsView.findViewById(ViewIds.viewer_settings_action_provider_orientation_checkbox);
        readingModeGroup = (RadioGroup) settingsView.findViewById(ViewIds.viewer_settings_action_provider_reading_mode_toggle_group);
        dayButton = (ToggleButton) settingsView.findViewById(ViewIds.viewer_settings_action_provider_reading_mode_day_button);
        nightButton = (ToggleButton) settingsView.findViewById(ViewIds.viewer_settings_action_provider_reading_mode_night_button);
        beigeButton = (ToggleButton) settingsView.findViewById(ViewIds.viewer_settings_action_provider_reading_mode_beige_button);
        seeMoreLayout = (LinearLayout) settingsView.findViewById(ViewIds.viewer_settings_action_provider_see_more_settings_layout);

        // Containers for visibility
        fontTypeContainer = settingsView.findViewById(ViewIds.viewer_settings_action_provider_font_type_spinner_container);
        fontTypeSeparator = settingsView.findViewById(ViewIds.viewer_settings_action_provider_font_type_spinner_container_separator);
        brightnessContainer = settingsView.findViewById(ViewIds.viewer_settings_action_provider_brightness_seek_bar_container);
        brightnessSeparator = settingsView.findViewById(ViewIds.viewer_settings_action_provider_brightness_seek_bar_container_separator);
        fontSizeContainer = settingsView.findViewById(ViewIds.viewer_settings_action_provider_font_size_seek_bar_container);
        fontSizeSeparator = settingsView.findViewById(ViewIds.viewer_settings_action_provider_font_size_seek_bar_container_separator);
        pageTransitionContainer = settingsView.findViewById(ViewIds.viewer_settings_action_provider_page_transition_spinner_container);
        pageTransitionSeparator = settingsView.findViewById(ViewIds.viewer_settings_action_provider_page_transition_spinner_container_separator);
        orientationContainer = settingsView.findViewById(ViewIds.viewer_settings_action_provider_orientation_checkbox_container);
        orientationSeparator = settingsView.findViewById(ViewIds.viewer_settings_action_provider_orientation_checkbox_container_separator);
        readingModeSeparator = settingsView.findViewById(ViewIds.viewer_settings_action_provider_reading_mode_toggle_group_separator);

        // The setup calls only attach adapters and listeners; stored values are loaded into the
        // controls each time the popup opens, in togglePopup.
        setupFontTypeSpinner();
        setupBrightnessSeekBar();
        setupFontSizeSeekBar();
        setupReadingModeListeners();
        setupPageTransitionSpinner();
        setupOrientationCheck();
        setupSeeMore();
        // Visibility is decided only here, so capacities set after the action view exists do not
        // change this popup.
        applyVisibility(capacities);

        return actionView;
    }

    /**
     * Only stores the reference; it can be replaced or set to null at any time because each use
     * checks for null.
     */
    public void setEpubSettingsActionProviderListener(QuickSettingsListener listener){
        this.listener = listener;
    }

    /**
     * Writes the static field, so the new Bundle applies to every instance whose action view is
     * built afterwards.
     */
    public void setCapacities(Bundle capacities){
        this.capacities = capacities;
    }

    private void applyVisibility(Bundle capacities){
        int visibility;
        // Each section and its separator show only if the Bundle holds true under that setting's
        // preference key; absent keys count as false, so an empty Bundle hides every section.
        visibility = capacities.getBoolean(context.getString(StringResourceIds.pref_key_font_type_string), false) ? View.VISIBLE : View.GONE;
        fontTypeContainer.setVisibility(visibility);
        fontTypeSeparator.setVisibility(visibility);

        visibility = capacities.getBoolean(context.getString(StringResourceIds.pref_key_font_size_int), false) ? View.VISIBLE : View.GONE;
        fontSizeContainer.setVisibility(visibility);
        fontSizeSeparator.setVisibility(visibility);

        visibility = capacities.getBoolean(context.getString(StringResourceIds.pref_key_brightness_float), false) ? View.VISIBLE : View.GONE;
        brightnessContainer.setVisibility(visibility);
        brightnessSeparator.setVisibility(visibility);

        boolean hasDay = capacities.getBoolean(context.getString(StringResourceIds.pref_key_reading_mode_day_string), false);
        visibility = hasDay ? View.VISIBLE : View.GONE;
        dayButton.setVisibility(visibility);

        boolean hasNight = capacities.getBoolean(context.getString(StringResourceIds.pref_key_reading_mode_night_string), false);
        visibility = hasNight? View.VISIBLE : View.GONE;
        nightButton.setVisibility(visibility);

        boolean hasBeige = capacities.getBoolean(context.getString(StringResourceIds.pref_key_reading_mode_beige_string), false);
        visibility = hasBeige ? View.VISIBLE : View.GONE;
        beigeButton.setVisibility(visibility);

        // The group and its separator stay visible if at least one mode button is; with only night
        // enabled, for example, the group shows a single button.
        visibility = hasDay || hasNight || hasBeige ? View.VISIBLE : View.GONE;
        readingModeGroup.setVisibility(visibility);
        readingModeSeparator.setVisibility(visibility);

        visibility = capacities.getBoolean(context.getString(StringResourceIds.pref_key_screen_category_orientation_blocked_boolean), false) ? View.VISIBLE : View.GONE;
        orientationContainer.setVisibility(visibility);
        orientationSeparator.setVisibility(visibility);

        // The page transition row shows only when see-more is off and the page transition key is
        // true: see-more true hides it whatever the other key says, and see-more false with page
        // transition true shows it.
        boolean pageFlipAnimationVisibility = false;
        if(capacities.getBoolean(context.getString(StringResourceIds.pref_key_see_more_settings), false)){
            pageFlipAnimationVisibility = false;
        }else{
            boolean pageTransitionBoolean = capacities.getBoolean(context.getString(StringResourceIds.pref_key_screen_category_page_transition_string), false);
            if(pageTransitionBoolean){
                pageFlipAnimationVisibility = true;
            }
        }
        visibility = pageFlipAnimationVisibility ? View.VISIBLE : View.GONE;
        pageTransitionContainer.setVisibility(visibility);
        pageTransitionSeparator.setVisibility(visibility);

        // The see-more link has its own key and does not depend on the sections above.
        boolean seeMoreVisibility = capacities.getBoolean(context.getString(StringResourceIds.pref_key_see_more_settings), false);
        visibility = seeMoreVisibility ? View.VISIBLE : View.GONE;
        seeMoreLayout.setVisibility(visibility);
    }

    public void closePopup(){
        // Dismissing fires PopupDismissListener, so the listener gets onSettingsClosed just as it
        // does after a tap outside.
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    @Override
    public boolean hasSubMenu() {
        // With no submenu, the action bar uses the view from onCreateActionView.
        return false;
    }

    /** Toggles the settings popup and reports the action as handled **/
    final boolean performAction() {
        togglePopup();
        return true;
    }

    /** Shows or hides the Popup Window in which the settings are displayed **/
    protected void togglePopup() {
        // The window is created once, on first use, and kept, so every opening reuses the same
        // settingsView and controls.
        if(popupWindow == null){
            popupWindow = new PopupWindow(settingsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), ""));
            // With outside touches and focus enabled, a tap outside the popup or the back key
            // closes it, and both reach PopupDismissListener.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(new PopupDismissListener(this));
        }
        if(popupWindow.isShowing()){
            popupWindow.dismiss();
        }else{
            // Setting the controls from code fires their change listeners; settingsReady stays
            // false meanwhile so those listeners skip their commits. The reload runs on every
            // opening, so values changed elsewhere show up.
            settingsReady = false;
            restoreBrightness();
            restoreFontType();
            restoreAutoBrightness();
            restoreFontSize();
            restoreFontSizeAuto();
            restoreReadingMode();
            restorePageTransition();
            restoreOrientation();
            settingsReady = true;

            // Anchored below the icon created in onCreateActionView.
            popupWindow.showAsDropDown(actionView);
            if(listener != null){
                listener.onSettingsOpened();
            }
        }
    }

    /** UI Components initialization and update BEGIN **/
    private void setupFontTypeSpinner(){
        // The spinner shows the options array, while restoreFontType and FontTypeSelectionListener
        // use the values array at the same positions, so both arrays must keep the same order and
        // length.
        ArrayAdapter<CharSequence> fontTypeAdapter = ArrayAdapter.createFromResource(context, ArrayIds.setting_font_type_options, android.R.layout.simple_spinner_item);
        fontTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontTypeSpinner.setAdapter(fontTypeAdapter);
        fontTypeSpinner.setOnItemSelectedListener(new FontTypeSelectionListener(this));
    }

    private void restoreFontType(){
        String currentFontType = preferences.getString(context.getString(StringResourceIds.pref_key_font_type_string),
                context.getResources().getString(StringResourceIds.setting_font_type_values_sans));
        String[] anchorFontTypes = context.getResources().getStringArray(ArrayIds.setting_font_type_values);
        List<String> anchorList = new ArrayList<>(Arrays.asList(anchorFontTypes));
        // The stored value's position in the values array is the spinner position to select,
        // because the two arrays line up.
        int position = anchorList.indexOf(currentFontType);
        fontTypeSpinner.setSelection(position);
    }

    private void setupBrightnessSeekBar(){
        // Progress 0 to 100 stands for brightness 0.0 to 1.0, converted by brightnessToProgress
        // and progressToBrightness.
        brightnessSeekBar.setMax(100);
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));
    }

    private void restoreBrightness(){
        final String BRIGHTNESS_SYSTEM_KEY = "screen_brightness";
        // A stored value below zero, or none at all (default -1), means automatic brightness; only
        // then is the system setting read.
        float savedBrightness = preferences.getFloat(context.getString(StringResourceIds.pref_key_brightness_float), -1);
        if(savedBrightness >= 0){
            brightnessSeekBar.setProgress(brightnessToProgress(savedBrightness));
        }else{
            try {
                // The system setting holds 0 to 255, and the cast before dividing keeps the
                // fraction: 128 gives 0.502 and progress 50. A missing setting falls back to 0.5,
                // also progress 50.
                savedBrightness = (float) Settings.System.getInt(context.getContentResolver(), BRIGHTNESS_SYSTEM_KEY)/255;
            } catch (Settings.SettingNotFoundException ignore) {
                savedBrightness = 0.5f;
            }
            brightnessSeekBar.setProgress(brightnessToProgress(savedBrightness));
        }
    }

    private void restoreAutoBrightness(){
        float savedBrightness = preferences.getFloat(context.getString(StringResourceIds.pref_key_brightness_float), -1);
        // Uses the same stored value as restoreBrightness: -1 ticks the auto box, and 0.4 clears
        // it.
        if(savedBrightness >= 0){
            brightnessAutoCheck.setChecked(false);
        }else{
            brightnessAutoCheck.setChecked(true);
        }
    }

    private void setupSeeMore(){
        seeMoreLayout.setOnClickListener(new SettingsClickListener(this));
    }

    private void setupFontSizeSeekBar(){
        // Six font size steps, 0 to 5, stored as an int under the font size key.
        fontSizeSeekBar.setMax(5);
        fontSizeSeekBar.setOnSeekBarChangeListener(new FontSizeSeekBarListener(this));
    }

    private void restoreFontSize(){
        int savedFontSize = preferences.getInt(context.getString(StringResourceIds.pref_key_font_size_int), 1);
        // A negative stored size means automatic size; the bar then shows step 1, the same as the
        // default, so -1 gives progress 1.
        if(savedFontSize < 0){
            savedFontSize = 1;
        }
        fontSizeSeekBar.setProgress(savedFontSize);
    }

    private void restoreFontSizeAuto(){
        // Reads the same int as restoreFontSize into a float; a negative value means auto, so -1
        // ticks the box and 3 clears it.
        float savedFontSizeAuto = preferences.getInt(context.getString(StringResourceIds.pref_key_font_size_int), 1);
        if(savedFontSizeAuto >= 0){
            fontSizeAutoCheck.setChecked(false);
        }else{
            fontSizeAutoCheck.setChecked(true);
        }
    }

    private void setupPageTransitionSpinner(){
        // As with font type, the displayed options array and the values array searched in
        // restorePageTransition must line up by position.
        ArrayAdapter<CharSequence> pageTransitionAdapter = ArrayAdapter.createFromResource(context, ArrayIds.setting_screen_category_page_transition_dialog_options, android.R.layout.simple_spinner_item);
        pageTransitionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pageTransitionSpinner.setAdapter(pageTransitionAdapter);
        pageTransitionSpinner.setOnItemSelectedListener(new PageTransitionSpinnerListener(this));
    }

    private void restorePageTransition(){
        // Falls back to the none value when nothing is stored.
        String currentPageTransition = preferences.getString(context.getString(StringResourceIds.pref_key_screen_category_page_transition_string), context.getString(StringResourceIds.setting_screen_category_page_transition_value_none));
        String[] anchorPageTransitions = context.getResources().getStringArray(ArrayIds.setting_screen_category_page_transition_values);
        List<String> anchorList = new ArrayList<>(Arrays.asList(anchorPageTransitions));
        int position = anchorList.indexOf(currentPageTransition);
        pageTransitionSpinner.setSelection(position);
    }

    private void setupOrientationCheck(){
        orientationCheckBox.setOnCheckedChangeListener(new OrientationListener(this));
    }

    private void restoreOrientation(){
        boolean isOrientationBlocked = preferences.getBoolean(context.getString(StringResourceIds.pref_key_screen_category_orientation_blocked_boolean), false);
        // CompoundButton calls OrientationListener only when the state actually changes; that
        // listener commits without checking settingsReady, so a stored value that differs from the
        // box also sends onOrientationChanged again.
        orientationCheckBox.setChecked(isOrientationBlocked);
    }

    private void setupReadingModeListeners(){
        // The group's check listener runs for every check, including those from restoreReadingMode
        // and from the click listeners; each button's own click listener saves its mode on a tap.
        readingModeGroup.setOnCheckedChangeListener(new ReadingModeCheckListener(this));
        dayButton.setOnClickListener(new DayModeClickListener(this));
        nightButton.setOnClickListener(new NightModeClickListener(this));
        beigeButton.setOnClickListener(new BeigeModeClickListener(this));
    }

    private void restoreReadingMode(){
        // Defaults to day; a stored value that matches none of the three modes leaves the group's
        // current check as it is.
        String readingMode = preferences.getString(context.getString(StringResourceIds.pref_key_reading_mode_string),
                context.getResources().getString(StringResourceIds.setting_reading_mode_values_day));
        if(readingMode.equals(context.getResources().getString(StringResourceIds.setting_reading_mode_values_day))){
            readingModeGroup.check(ViewIds.viewer_settings_action_provider_reading_mode_day_button);
        }else if(readingMode.equals(context.getResources().getString(StringResourceIds.setting_reading_mode_values_night))){
            readingModeGroup.check(ViewIds.viewer_settings_action_provider_reading_mode_night_button);
        }else if(readingMode.equals(context.getResources().getString(StringResourceIds.setting_reading_mode_values_beige))){
            readingModeGroup.check(ViewIds.viewer_settings_action_provider_reading_mode_beige_button);
        }
    }
    /** UI Components initialization and  update END **/

    /** Auxiliary conversions BEGIN**/
    private int brightnessToProgress(float brightness){
        // Truncates toward zero: 0.456 gives 45, and 1.0 gives 100.
        return (int)(brightness*100);
    }

    /**
     * Package-private so the listeners in this package can turn progress back into brightness; 37
     * gives 0.37.
     */
    float progressToBrightness(int progress){
        return (float)progress/100;
    }
    /** Auxiliary conversions END**/
}
