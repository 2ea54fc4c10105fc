/*
 * Adds a toolbar on top of whatever layout a subclass sets through either setContentView overload.
 * The toolbar is added to the same content container as the layout. The layout is pushed down by
 * the toolbar height through its top margin, and the toolbar becomes the support action bar. A
 * home item press leads to onBackPressed.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prilezo.s10launcher.s10plus.R;

public class BaseCompatActivity extends AppCompatActivity{

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
  
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // After going back, the item is still passed to the superclass, and its result is
        // returned.
        if (item.getItemId() == android.R.id.home){
        	onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The decor view serves only to build layout params; attachToRoot is false, so
        // addContentView does the attaching.
        View toolbarView = LayoutInflater.from(this).inflate(R.layout.base_compat_activity, (ViewGroup)getWindow().getDecorView(), false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        // The toolbar is added after the layout set above, into the same container, with top
        // gravity.
        addContentView(toolbarView, params);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        int toolbarHeight;
        // getMinimumHeight exists only from API 16; older versions use the appcompat minimum
        // action button height instead.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            toolbarHeight = toolbar.getMinimumHeight();
        } else {
            toolbarHeight = (int)getResources().getDimension(R.dimen.abc_action_button_min_height_material);
        }
        // Child 0 of the shared container is the layout set by super.setContentView, since the
        // toolbar was added after it.
        View contentView = ((ViewGroup)toolbarView.getParent()).getChildAt(0);
        if (contentView != null) {
            ViewGroup.LayoutParams p = contentView.getLayoutParams();
            // Only margin params can be shifted; with other params the content stays under the
            // toolbar. The += keeps any existing margin, e.g. 8 px plus a 56 px toolbar gives 64.
            if(p != null && p instanceof ViewGroup.MarginLayoutParams){
                ViewGroup.MarginLayoutParams params_t = (ViewGroup.MarginLayoutParams)p;
                params_t.topMargin += toolbarHeight;
                contentView.setLayoutParams(p);
            }
        }
        // As the support action bar, the toolbar's items reach onOptionsItemSelected.
        setSupportActionBar(toolbar);
    }

    @Override
    public void setContentView(View view) {
        // Same steps as the layout-id overload, for a view built in code.
        super.setContentView(view);
        View toolbarView = LayoutInflater.from(this).inflate(R.layout.base_compat_activity, (ViewGroup)getWindow().getDecorView(), false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        addContentView(toolbarView, params);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        int toolbarHeight;
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            toolbarHeight = toolbar.getMinimumHeight();
        } else {
            toolbarHeight = (int)getResources().getDimension(R.dimen.abc_action_button_min_height_material);
        }
        View contentView = ((ViewGroup)toolbarView.getParent()).getChildAt(0);
        if (contentView != null) {
            ViewGroup.LayoutParams p = contentView.getLayoutParams();
            if(p != null && p instanceof ViewGroup.MarginLayoutParams){
                ViewGroup.MarginLayoutParams params_t = (ViewGroup.MarginLayoutParams)p;
                params_t.topMargin += toolbarHeight;
                contentView.setLayoutParams(p);
            }
        }
        setSupportActionBar(toolbar);
    }
}
