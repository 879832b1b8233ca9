package com.fentanex.fantasyanimals.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens: lays out the screen, sets up the action bar, and offers the app's
 * navigation entries in the app bar's menu.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (!isToolbarEnabled()) {
                actionBar.hide();
            }
            actionBar.setDisplayHomeAsUpEnabled(isDetailActivity());
        }
    }

    protected abstract void setContentView();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * The app's navigation entries, as class names.
     */
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean isParentReachable() {
        return false;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Called when ads may load; the screens that show ads override it.
     */
    public void onDelayedAdLoad() {
    }

    protected void setToolbarTitle(int titleId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(titleId);
        }
    }

    /**
     * Lists every navigation entry but this screen; the item id is the entry's index.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isParentReachable()) {
            String[] classNames = getParentClassNamesArray();
            String[] titles = getResources().getStringArray(R.array.activity_000_titles);
            for (int i = 0; i < classNames.length; i++) {
                if (!classNames[i].equals(getClass().getName())) {
                    menu.add(Menu.NONE, i, i, titles[i]);
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Up goes back. A navigation entry that is an Activity is started; any other class is created
     * and its runIntent(Context) called.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        String[] classNames = getParentClassNamesArray();
        if (isParentReachable() && item.getItemId() >= 0 && item.getItemId() < classNames.length) {
            try {
                Class<?> target = Class.forName(classNames[item.getItemId()]);
                if (Activity.class.isAssignableFrom(target)) {
                    Navigator.start(this, new Intent(this, target));
                } else {
                    target.getMethod("runIntent", Context.class)
                            .invoke(target.getConstructor().newInstance(), this);
                }
                return true;
            } catch (ReflectiveOperationException e) {
                // not a class of this build, nothing to open
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tells whether a screen has somewhere else to go.
     */
    public static class ParentNavigation {
        /**
         * For the "material" style (entries in the app bar's menu): true when the screen's
         * navigation entries name another class of this package that exists.
         */
        public boolean isReachable(AndromoActivity activity, String style) {
            if (!"material".equals(style)) {
                return false;
            }
            String packagePrefix = AndromoActivity.class.getPackage().getName() + ".";
            for (String className : activity.getParentClassNamesArray()) {
                if (className.startsWith(packagePrefix) && !className.equals(activity.getClass().getName())) {
                    try {
                        Class.forName(className);
                        return true;
                    } catch (ClassNotFoundException e) {
                        // not part of this build
                    }
                }
            }
            return false;
        }
    }
}
