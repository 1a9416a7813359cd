package com.beldaza.reader.activities;

/**
 * The Class ActivityHolder.
 */
class ActivityHolder {
    /**
     * owner is final; activity is protected and can be reassigned.
     */
    final LoginActivity owner;

    /** The activity. */
    protected LoginActivity activity;

    /**
     * Instantiates a new activity holder.
     * 
     * @param owner the outer LoginActivity
     * @param activity the activity
     */
    public ActivityHolder(LoginActivity owner, LoginActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }
}
