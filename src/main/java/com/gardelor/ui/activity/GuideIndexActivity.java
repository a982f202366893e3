/*
 * Uses a GuideView built in code as the whole content and, on every resume, posts a
 * GuideFocusPointRunnable to a Handler on the main thread so that it runs after onResume has
 * returned.
 */
package com.gardelor.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.gardelor.widget.GuideView;

public class GuideIndexActivity extends Activity
{
    GuideView guideView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        guideView = new GuideView(this);
        setContentView(guideView);
    }

    @Override
    protected void onResume()
    {
        try
        {
            new Handler().post(new GuideFocusPointRunnable(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onResume();
    }
}
