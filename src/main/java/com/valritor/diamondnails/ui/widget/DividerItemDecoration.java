/*
 * Fixes the AndroidX list divider to vertical lists, so callers pass only a context.
 */
package com.valritor.diamondnails.ui.widget;

import android.content.Context;

public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
