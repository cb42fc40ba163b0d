/*
 * Common activity base that turns on AppCompat vector drawables from resources once, when the
 * class loads, and wraps each activity's base context in AppContextWrapper.
 */
package com.valritor.diamondnails.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import unnamed.AppContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {
	static {
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	@Override
	public final void attachBaseContext(Context newBase) {
		super.attachBaseContext(new AppContextWrapper(newBase));
	}
}
